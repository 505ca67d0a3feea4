/*
 * Opens the first-name tutorial. It records the page view and the usernameToFirstname interstitial
 * view, and on continue it requests the first-name rules over the default EventBus. When a
 * successful rules response arrives on the main thread, it hides the progress animation and asks
 * the parent tutorial fragment to show a FirstnameDialogFragment built from those rules.
 */
package com.zentafen.matchlocal.flows.tutorials.firstname;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zentafen.android.networklib.model.response.LengthRulesResponse;
import com.zentafen.matchlocal.analytics.InterstitialRequests;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseDialogFragment;
import com.zentafen.matchlocal.events.FirstnameConstraintRequestEvent;
import com.zentafen.matchlocal.events.FirstnameConstraintResponseEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UsernameIntroductionDialogFragment extends BaseDialogFragment {

    public static final String TAG = "UsernameIntroductionDialogFragment";

    @BindView(R.id.progress_bar)
    LottieAnimationView progressbar;

    private UsernameTutorialFragment flowListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageViewTracker.trackPageView("_username_page_viewed");
        InterstitialRequests.postViewEvent("usernameToFirstname");
        flowListener = (UsernameTutorialFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_dialog_username_interstitial);
    }

    @OnClick(R.id.continue_button)
    void onContinueButtonClicked() {
        progressbar.setVisibility(View.VISIBLE);
        // The progress animation stays visible until a FirstnameConstraintResponseEvent reaches
        // this instance.
        EventBus.getDefault().post(new FirstnameConstraintRequestEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FirstnameConstraintResponseEvent responseEvent) {
        progressbar.setVisibility(View.GONE);

        // On failure only the progress animation is hidden, so continue stays available for
        // another try. The response model is cast to LengthRulesResponse, so any other model type
        // throws ClassCastException here.
        if (responseEvent.isSuccess()) {
            flowListener.showDialog(FirstnameDialogFragment.newInstance((LengthRulesResponse) responseEvent.getResponseModel()), FirstnameDialogFragment.TAG);
        }
    }
}
