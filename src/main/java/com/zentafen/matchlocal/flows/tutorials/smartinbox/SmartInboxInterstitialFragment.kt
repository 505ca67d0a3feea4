/*
 * Shows the smart inbox tutorial as a dialog with swipeable pages, a circle indicator and a button
 * that records the tutorial as seen. onCreateView tracks the page view, binds the views, and
 * attaches the adapter before the indicator. onDestroyView removes the tracked page view event
 * before the base class tears the view down.
 */
package com.zentafen.matchlocal.flows.tutorials.smartinbox

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseDialogFragment
import com.zentafen.matchlocal.config.AppPreferences
import com.matchlatam.ourtimeapp.R
import com.viewpagerindicator.CirclePageIndicator

class SmartInboxInterstitialFragment : BaseDialogFragment() {

    companion object {
        private val TAG = SmartInboxInterstitialFragment::class.java.simpleName

        fun getTag(): String {
            return SmartInboxInterstitialFragment.TAG
        }
    }

    /**
     * These are nullable, so every use goes through a safe call that does nothing if the view was
     * not bound.
     */
    @BindView(R.id.smart_inbox_view_pager)
    @JvmField
    var mInterstitialViewPager: ViewPager? = null
    @BindView(R.id.smart_inbox_pager_indicator)
    @JvmField
    var mCirclePageIndicator: CirclePageIndicator? = null
    @BindView(R.id.smart_inbox_action_button)
    @JvmField
    var mActionButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        PageViewTracker.trackPageView("_SMARTINBOX_INTERSTITIAL_VIEWED")
        val view = inflateAndBind(inflater, container, R.layout.smart_inbox_interstitial_activity)
        ButterKnife.bind(view)

        // The limit equals the page count, so every page stays alive offscreen and no page
        // fragment is recreated while swiping.
        mInterstitialViewPager?.offscreenPageLimit = SmartInboxInterstitialAdapter.getPageCount()
        mInterstitialViewPager?.adapter = SmartInboxInterstitialAdapter(childFragmentManager)
        // This indicator's setViewPager expects the pager to already have an adapter, which is why
        // it runs after the adapter is set.
        mCirclePageIndicator?.setViewPager(mInterstitialViewPager)
        // A transparent window background replaces the default dialog background behind the
        // layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return view
    }

    @OnClick(R.id.smart_inbox_action_button)
    fun onGotItClicked() {
        // Stores the acknowledgement before tracking and dismissing.
        AppPreferences.setSmartInboxInterstitialShown(true)
        PageViewTracker.trackUserAction("_SMARTINBOX_INTERSTITIAL_GOTITTAPPED")
        dismiss()
    }


    override fun onDestroyView() {
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroyView()
    }
}
