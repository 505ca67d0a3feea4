/*
 * Shows the landing page of the seek section. Continue moves to the next page, and skip jumps past
 * the seek pages by a count worked out from the activity's page total and this page's number. Each
 * action is tracked first.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek.global;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;
import com.matchlatam.ourtimeapp.R;

public class SeekLandingFragment extends BaseOnboardingProfileFragment {

    /**
     * Only the page number is set; the page needs no question.
     */
    public static SeekLandingFragment newInstance(int pageNumber) {
        SeekLandingFragment seekLandingFragment = new SeekLandingFragment();
        seekLandingFragment.pageNumber = pageNumber;
        return seekLandingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.fragment_newonboarding_seek_landing);
    }

    /**
     * The bare annotation carries no id; the binding class attaches this to continue_button.
     */
    @OnClick
    public void onContinue() {
        PageViewTracker.trackUserAction("_ONBOARDING_WYT_OK_TAPPED");
        advanceToNextPage();
    }


    @OnClick
    public void onSkipButtonClicked() {
        PageViewTracker.trackUserAction("_ONBOARDING_WYT_SKIP_TAPPED");
        // Works from absolute positions. For example, with 12 pages and this at page 3, the jump
        // below is 12 - 3 - 4 = 5 pages.
        NewOnboardingActivity activity = getOnboardingActivity();

        // Skips the seek profile pages that follow this landing page.
        activity.advanceBy(activity.getPageCount() - this.pageNumber - 4);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            PageViewTracker.trackPageView("_ONBOARDING_WYT_VIEWED");
            // Recolours the status bar only while this page is visible.
            setStatusBarColor(R.color.blue_purple);
        }
    }
}
