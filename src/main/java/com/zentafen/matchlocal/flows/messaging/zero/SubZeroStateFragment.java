/*
 * Shows an empty state for messages. Its button records a go-to-search tap and posts a
 * NavigationEvent for "DISCOVER_SEARCH" on the default EventBus. onCreateView inflates and binds
 * the view. onViewCreated then registers the fragment as the button's listener, which relies on
 * the field that the bind filled.
 */
package com.zentafen.matchlocal.flows.messaging.zero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.landing.NavigationEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

public class SubZeroStateFragment extends Fragment implements ZeroStateLayout.CtaClickListener {

    @BindView(R.id.zeroStateLayout)
    ZeroStateLayout zeroStateLayout;

    public SubZeroStateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zero_messages_sub, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        zeroStateLayout.setCtaClickListener(this);
    }

    @Override
    public void onCtaClicked(View view) {
        PageViewTracker.trackUserAction("_Messaging_ZeroState_GoToSearchClicked");
        // The fragment does not navigate by itself. Subscribers on the default bus act on this
        // event.
        NavigationEvent navigationEvent = new NavigationEvent("DISCOVER_SEARCH");
        EventBus.getDefault().post(navigationEvent);
    }
}
