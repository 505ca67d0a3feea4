/*
 * First onboarding page, which greets the current user by handle. onCreateView fills the welcome
 * text from a format string and sets the status bar color. The continue button logs an action and
 * moves to the next page, and becoming visible logs a page view.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment

import com.matchlatam.ourtimeapp.R

class WelcomeFragmentV2 : SelfQuestionFragment() {
    @BindView(R.id.welcome_user)
    lateinit var mUserView: TextView

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            PageViewTracker.trackPageView("_Android_onboarding_helloworld_viewed")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflateView(inflater, container, R.layout.fragment_newonboarding_welcome_v2)

        val displayTitle = getString(R.string.pc_welcome_user)
        val profile = CurrentUserHelper.getCurrentUser()

        // With no current user the handle argument is null, which String.format renders as the
        // text "null".
        val hello = String.format(displayTitle, profile?.handle)
        // mUserView is lateinit, so inflateView must have bound it by this point or this line
        // throws.
        mUserView.text = hello

        setStatusBarColor(R.color.primary)

        return v
    }

    @OnClick(R.id.continue_button)
    fun onContinueClicked() {
        PageViewTracker.trackUserAction("_Android_onboarding_helloworld_Continue")
        advanceToNextPage()
    }

    companion object {
        @JvmStatic
        fun newInstance(): WelcomeFragmentV2 {
            return WelcomeFragmentV2()
        }
    }
}
