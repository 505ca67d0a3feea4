/*
 * Routes taps on the boost button to the right screen or action, based on the profile's approval
 * status and the activation credits last stored here. Callers store those credits with
 * setTopSpotStatus before onBoostTapped can act, and the private checks isTimerActive and
 * canViewResults read that same shared state. Each tap branch logs one user action, then opens
 * results, opens the post-purchase screen, posts a start-request event or opens the purchase view.
 * The paid-access test picks both the action name and the results screen. getTimeRemaining turns
 * an API end date into a countdown pair.
 */
package com.zentafen.matchlocal.flows.boost

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import com.zentafen.android.networklib.model.ActivationCredits
import com.zentafen.android.networklib.model.SessionUser
import com.zentafen.android.networklib.util.ApiDateUtils
import com.zentafen.matchlocal.abtest.provider.AbTests
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.events.TopSpotStartRequestEvent
import com.zentafen.matchlocal.events.TopSpotStatusResponseEvent
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles
import com.zentafen.matchlocal.flows.topspot.TopSpotLive
import com.zentafen.matchlocal.flows.topspot.TopSpotPostPurchase
import com.zentafen.matchlocal.flows.topspot.TopSpotPurchaseView
import com.matchlatam.ourtimeapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Manager class for Boost Button interaction functionality
 */
object BoostManager {

    private val TAG = BoostManager::class.java.simpleName

    private var statusResponse: TopSpotStatusResponseEvent? = null
    /**
     * Every tap check reads this. It stays null until setTopSpotStatus runs, and while it is null
     * a tap from an approved profile does nothing.
     */
    private var topSpotStatus: ActivationCredits? = null

    fun setTopSpotStatus(status: ActivationCredits) {
        topSpotStatus = status
    }

    /**
     * Keeps only the most recent response, and EventBus delivers it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(response: TopSpotStatusResponseEvent) {
        this.statusResponse = response
    }

    /**
     * Open the boost results screen
     */
    fun openBoostResults(activity: Activity) {
        // With paid access this opens the in-app results list; otherwise it opens the live
        // top-spot screen.
        if (AbTests.hasPaidAccess()) {
            val intent = Intent(activity, BoostResultsActivity::class.java)
            activity.startActivity(intent)
        } else {
            TopSpotLive.start(activity)
        }
    }

    /**
     * Open the post purchase screen
     */
    fun openPostPurchaseScreen(activity: Activity) {
        // Same paid-access split as openBoostResults, but the fallback is the post-purchase
        // screen.
        if (AbTests.hasPaidAccess()) {
            val intent = Intent(activity, BoostResultsActivity::class.java)
            activity.startActivity(intent)
        } else {
            TopSpotPostPurchase.start(activity)
        }
    }

    /**
     * Returns only the minutes and seconds left after whole days and hours are taken out; for
     * example, 1 h 5 min 30 s remaining gives (5, 30).
     */
    fun getTimeRemaining(endDate: String?): Pair<Int, Int> {
        val date = ApiDateUtils.parseUtcMillis(endDate)
        // A null parse result becomes epoch 0, which is always in the past, so the result is (0,
        // 0).
        val endMillis = date?.time ?: 0L
        val millis = endMillis - Date().time

        // An expired boost reports zeros rather than negative values.
        if (millis < 0) {
            return Pair(0, 0)
        }

        var time = millis
        val days = TimeUnit.MILLISECONDS.toDays(time)
        time -= TimeUnit.DAYS.toMillis(days)

        val hours = TimeUnit.MILLISECONDS.toHours(time)
        time -= TimeUnit.HOURS.toMillis(hours)

        val minutes = TimeUnit.MILLISECONDS.toMinutes(time)
        time -= TimeUnit.MINUTES.toMillis(minutes)

        val seconds = TimeUnit.MILLISECONDS.toSeconds(time)

        return Pair(minutes.toInt(), seconds.toInt())
    }

    private fun isTimerActive(): Boolean {
        return topSpotStatus?.mostRecentActivation?.isRunning ?: false
    }

    private fun canViewResults(): Boolean {
        // Results are viewable only when the boost ends within a day and has already run; hasRun
        // is not consulted otherwise.
        val isEndingWithinDay = topSpotStatus?.mostRecentActivation?.isEndingWithinDay ?: false

        if (!isEndingWithinDay) {
            return false
        }

        return topSpotStatus?.mostRecentActivation?.hasRun() ?: false
    }

    fun onBoostTapped(activity: Activity, profile: SessionUser?, source: String) {
        // Only approved or modified-pending profiles can use boosts. A pending first submission,
        // any other status or a null profile gets a dialog instead.
        if (profile != null && (profile.profileStatus == "Approved" || profile.profileStatus == "ModifiedPending")) {
            if(topSpotStatus != null) {
                // A running timer wins over results and credits, so a live boost always opens its
                // results.
                if (isTimerActive()) {
                    if (AbTests.hasPaidAccess()) {
                        PageViewTracker.trackUserAction("_Boost_ViewedMe_TimerTapped")
                    } else {
                        PageViewTracker.trackUserAction("_ViewsTopSpotRedeeming")
                    }
                    openBoostResults(activity)
                } else {
                    if (canViewResults()) {
                        if (AbTests.hasPaidAccess()) {
                            PageViewTracker.trackUserAction("_Boost_ViewedMe_Tapped")
                        } else {
                            PageViewTracker.trackUserAction("_ViewsSeeTopSpotResults")
                        }
                        openPostPurchaseScreen(activity)
                    } else {
                        // Missing counts are treated as zero. Any free or purchased credit left
                        // starts a new boost through a request event; otherwise the purchase
                        // screen opens with the tap source.
                        val gotFree = topSpotStatus?.remainingFree ?: 0
                        val gotPurchased = topSpotStatus?.remainingPurchased ?: 0

                        if (gotFree + gotPurchased > 0) {
                            if (AbTests.hasPaidAccess()) {
                                PageViewTracker.trackUserAction("_Boost_ViewedMe_Tapped")
                            } else {
                                PageViewTracker.trackUserAction("_ViewsTopSpotGoAgain")
                            }
                            EventBus.getDefault().post(TopSpotStartRequestEvent())
                        } else {
                            TopSpotPurchaseView.start(activity, false, source)
                        }
                    }
                }
            }
        } else if (profile != null && profile.profileStatus == "FirstTimeSubmissionPending") {
            // The profile awaits its first approval, and the paid-access test picks the message
            // wording.
            AlertDialog.Builder(activity)
                    .setMessage(activity.getString(if (!AbTests.hasPaidAccess()) R.string.you_can_purchase_topspot_after_profile_approved else R.string.you_can_purchase_boost_after_profile_approved))
                    .setPositiveButton("OK", DismissListener)
                    .show()
        } else {
            // With no usable profile, this offers to start profile onboarding or to dismiss.
            AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.topspot_you_need_profile))
                    .setPositiveButton(activity.getString(R.string.topspot_you_need_profile_ok), OpenProfileListener(activity))
                    .setNegativeButton(activity.getString(R.string.topspot_you_need_profile_later), CancelListener)
                    .show()
        }
    }

    /**
     * Keeps the activity so the positive button can launch onboarding from it.
     */
    private class OpenProfileListener(private val activity: Activity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, id: Int) {
            OnboardingProfileFiles.startOnboarding(activity)
        }
    }

    private object CancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, id: Int) {
            //no-op
        }
    }

    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, id: Int) {
            //no-op
        }
    }
}
