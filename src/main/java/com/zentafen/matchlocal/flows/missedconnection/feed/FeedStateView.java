package com.zentafen.matchlocal.flows.missedconnection.feed;

import android.view.View;

import com.matchlatam.ourtimeapp.R;

/**
 * The loading state of the missed-connection feed: its progress indicator, shown while a page
 * is being fetched.
 */
class FeedStateView {
    private final View progressView;

    FeedStateView(View rootView) {
        progressView = rootView.findViewById(R.id.feedProgress);
    }

    void show() {
        progressView.setVisibility(View.VISIBLE);
    }

    void hide() {
        progressView.setVisibility(View.GONE);
    }
}
