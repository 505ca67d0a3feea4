/*
 * Shows an empty state for messages. Its button records an upgrade tap and opens
 * SubscriptionActivity. onCreateView inflates and binds the view and registers the fragment as the
 * button's listener.
 */
package com.zentafen.matchlocal.flows.messaging.zero;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.matchlatam.ourtimeapp.R;

public class RegZeroStateFragment extends Fragment implements ZeroStateLayout.CtaClickListener {

    @BindView(R.id.zeroStateLayout)
    ZeroStateLayout zeroStateLayout;

    public RegZeroStateFragment() {
    }

    @Override
    public void onCtaClicked(View view) {
        PageViewTracker.trackUserAction("_Messaging_ZeroState_UpgradeClicked");
        // getActivity is used as the Intent's context, so the fragment must be attached when the
        // tap arrives.
        startActivity(new Intent(getActivity(), SubscriptionActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zero_messages_reg, container, false);
        ButterKnife.bind(this, view);

        // This runs after the bind because the bind is what fills zeroStateLayout.
        zeroStateLayout.setCtaClickListener(this);

        return view;
    }
}
