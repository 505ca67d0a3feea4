/*
 * Shows a fixed landing page in the onboarding pager and reports a page view each time it becomes
 * visible. Continue logs a tap and moves on through the base class's advanceToNextPage, while skip
 * logs a different tap and jumps several pages at once through the host activity.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.matchlatam.ourtimeapp.R

class SeekLandingFragmentV2 : BaseOnboardingProfileFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateView(inflater, container, R.layout.fragment_newonboarding_seek_landing_v2)
    }

    @OnClick
    fun onContinue() {
        PageViewTracker.trackUserAction("_ONBOARDING_WYT_OK_TAPPED")
        advanceToNextPage()
    }

    @OnClick
    fun onSkipButtonClicked() {
        PageViewTracker.trackUserAction("_ONBOARDING_WYT_SKIP_TAPPED")
        // The jump size depends on where this page sits: with pageCount 12 and pageNumber 5 it
        // advances by 12 - 5 - 4 = 3 pages.
        onboardingActivity.advanceBy(onboardingActivity.pageCount - pageNumber - 4)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) PageViewTracker.trackPageView("_ONBOARDING_WYT_VIEWED")
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int) = SeekLandingFragmentV2().apply { pageNumber = position }
    }

}
