package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentafen.android.networklib.model.response.TalkItemsResponse;
import com.zentafen.matchlocal.events.WowProfilesRequestEvent;
import com.zentafen.matchlocal.events.WowProfilesResponseEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Interstitial page that advances itself 3000 ms after becoming visible. The profile count fetched
 * meanwhile decides where it goes.
 */
public class ThanksInfoFragment extends BaseOnboardingProfileFragment {
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            advanceToNextPage();
        }
    };
    private int profileCount = 0;

    public static ThanksInfoFragment newInstance(int pageNumber) {
        ThanksInfoFragment fragment = new ThanksInfoFragment();
        fragment.pageNumber = pageNumber;
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WowProfilesResponseEvent event) {
        // Expects the response model to be a TalkItemsResponse; any other type throws
        // ClassCastException.
        profileCount = ((TalkItemsResponse) event.getResponseModel()).getItems().size();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // request the profiles whose count picks the next page
        EventBus.getDefault().post(new WowProfilesRequestEvent(9, 9));

        return inflateView(inflater, container, R.layout.fragment_newonboarding_thanks_info);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        delayHandler.removeMessages(1);
        if (visible) {
            // Each visible report restarts the single delayed advance.
            delayHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @Override
    public void onDestroyView() {
        delayHandler.removeMessages(1);
        super.onDestroyView();
    }

    @Override
    protected void advanceToNextPage() {
        // More than 3 profiles takes the normal next page. Three or fewer, including 0 when no
        // response has arrived yet, calls goToPage(1).
        if (profileCount > 3) {
            super.advanceToNextPage();
        } else {
            goToPage(1);
        }
    }
}
