/*
 * Shows a zero-state screen for sent likes whose button leads to search. The layout is inflated
 * and bound in onCreateView. onViewCreated sets this fragment as the button listener and logs an
 * open event. A click logs a search event and posts a NavigationEvent on the default EventBus,
 * where a subscriber elsewhere performs the navigation.
 */
package com.zentafen.matchlocal.flows.likes.zero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.flows.landing.NavigationEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

public class SentZeroStateFragment extends BaseFragment implements ZeroStateLayout.CtaClickListener {
    public static final String TAG = SentZeroStateFragment.class.getSimpleName();

    @BindView(R.id.zeroStateLayout)
    ZeroStateLayout zeroStateLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_sent_zero_state, container, false);
        // Must bind here so zeroStateLayout is set before onViewCreated uses it.
        ButterKnife.bind(this, inflatedView);

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        zeroStateLayout.setCtaClickListener(this);
        PageViewTracker.trackUserAction("_LIKES_SENT_SUB_ZERO_STATE_OPEN");
    }

    @Override
    public void onCtaClicked(View view) {
        PageViewTracker.trackUserAction("_LIKES_SENT_SUB_ZERO_STATE_SEARCH_CTA");
        // Only a subscriber for NavigationEvent registered on the default bus reacts to this post;
        // the fragment itself never changes screens.
        EventBus.getDefault().post(new NavigationEvent("DISCOVER_SEARCH"));
    }
}
