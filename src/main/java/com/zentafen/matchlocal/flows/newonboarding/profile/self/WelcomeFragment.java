/*
 * First onboarding page: it greets the signed-in user by handle and moves to the next page when
 * continue is tapped. It colors the status bar with the primary color. The continue tap is
 * recorded as a user action before the page advances.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment;

public class WelcomeFragment extends BaseOnboardingProfileFragment {

    @BindView(com.matchlatam.ourtimeapp.R.id.hiUser)
    TextView mUserView;

    @BindView(com.matchlatam.ourtimeapp.R.id.continue_button)
    Button mContinueButton;

    private View rootView;

    /**
     * Returns a new fragment.
     */
    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateView(inflater, container, com.matchlatam.ourtimeapp.R.layout.fragment_newonboarding_welcome);
        // Colors the status bar with the primary color while this page is shown.
        setStatusBarColor(com.matchlatam.ourtimeapp.R.color.primary);

        showUserGreeting();
        return rootView;
    }

    private void showUserGreeting() {
        SessionUser currentUser = CurrentUserHelper.getCurrentUser();
        // With no current user, the greeting keeps whatever text the layout defines.
        if (currentUser != null) {
            // The handle fills the placeholder in the text_welcome_user format string.
            mUserView.setText(String.format(getString(com.matchlatam.ourtimeapp.R.string.text_welcome_user), currentUser.getHandle()));
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onContinueClicked() {
        // The action is recorded before advancing, so it is sent even if the next page changes the
        // screen.
        PageViewTracker.trackUserAction("_New_Onboarding_WelcomeScreen_LetsGetStarted");
        advanceToNextPage();
    }

}
