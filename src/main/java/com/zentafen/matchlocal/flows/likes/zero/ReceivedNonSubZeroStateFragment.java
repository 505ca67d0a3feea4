/*
 * Shows a fixed zero-state screen for received likes with a button leading to subscription.
 * onCreateView inflates the layout and binds zeroStateLayout. onViewCreated then sets this
 * fragment as the button's listener and logs an open event. A click logs a second event and starts
 * SubscriptionActivity.
 */
package com.zentafen.matchlocal.flows.likes.zero;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.matchlatam.ourtimeapp.R;

public class ReceivedNonSubZeroStateFragment extends BaseFragment implements ZeroStateLayout.CtaClickListener {
    public static final String TAG = ReceivedNonSubZeroStateFragment.class.getSimpleName();

    @BindView(R.id.zeroStateLayout)
    ZeroStateLayout zeroStateLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_received_nonsub_zero_state, container, false);
        // Binding must happen here, because onViewCreated uses zeroStateLayout, which stays null
        // until bound.
        ButterKnife.bind(this, inflatedView);

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        zeroStateLayout.setCtaClickListener(this);
        // Logged each time the view is created, not only once per fragment.
        PageViewTracker.trackUserAction("_LIKES_REC_NON_SUB_ZERO_STATE_OPEN");
    }

    @Override
    public void onCtaClicked(View view) {
        PageViewTracker.trackUserAction("_LIKES_REC_NON_SUB_ZERO_STATE_SUBSCRIPTION_CTA");
        // The intent carries no extras, so the subscription screen opens in its default state.
        Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
        startActivity(intent);
    }
}
