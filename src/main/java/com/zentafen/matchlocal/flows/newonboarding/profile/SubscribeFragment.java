/*
 * Shows the marketing page of the onboarding flow: a fixed list of feature rows and two buttons
 * that end onboarding. Join and skip each record a user action. When the host is a
 * NewOnboardingActivity, they then call its onOnboardingComplete, with true for join and false for
 * skip. A page view is recorded whenever the page becomes visible.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.matchlatam.ourtimeapp.R;

public class SubscribeFragment extends BaseOnboardingProfileFragment {
    private View rootView;

    @BindView(R.id.listRecylerView)
    RecyclerView mListRecyclerView;

    @BindView(R.id.joinButton)
    Button joinButton;

    @BindView(R.id.skip)
    TextView skip;

    private SubscribeItemsAdapter adapter;

    /**
     * Stores the page position in the inherited pageNumber field before the fragment is handed
     * out.
     */
    public static SubscribeFragment newInstance(int pageNumber) {
        SubscribeFragment fragment = new SubscribeFragment();
        fragment.pageNumber = pageNumber;
        return fragment;
    }

    public SubscribeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflateView(inflater, container, R.layout.fragment_newonboarding_subscribe);

        // This runs after inflateView because setupRecyclerView uses mListRecyclerView straight
        // away.
        setupRecyclerView();

        return rootView;
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        if (visible) {
            PageViewTracker.trackPageView("_New_Onboarding_Seek_Marketing_Viewed");
        }
    }

    private void setupRecyclerView() {
        mListRecyclerView.setHasFixedSize(true);
        // The layout manager uses the application context, while the adapter below gets the
        // fragment's context for inflating rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mListRecyclerView.setLayoutManager(layoutManager);
        adapter = new SubscribeItemsAdapter(getContext());
        mListRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.joinButton)
    void onContinueButtonClicked() {
        PageViewTracker.trackUserAction("_New_Onboarding_Seek_Marketing_Join");
        FragmentActivity host = getActivity();
        // A null activity, as when the fragment is detached, also fails this check, so the click
        // is only tracked and onboarding does not end.
        if (host instanceof NewOnboardingActivity) {
            ((NewOnboardingActivity) host).onOnboardingComplete(true);
        }
    }

    @OnClick(R.id.skip)
    void onSkipClicked() {
        PageViewTracker.trackUserAction("_New_Onboarding_Seek_Marketing_Skip");
        FragmentActivity host = getActivity();
        if (host instanceof NewOnboardingActivity) {
            ((NewOnboardingActivity) host).onOnboardingComplete(false);
        }
    }
}
