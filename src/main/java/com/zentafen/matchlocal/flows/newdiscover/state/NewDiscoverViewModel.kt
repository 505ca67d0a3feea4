/*
 * Turns the repository's boost credits into discover screen state: an animation status, a rush
 * hour event, one-shot navigation results and tooltip visibility. Both derived LiveData map the
 * same boostStatus, so each new credits value recomputes them while they are observed.
 * onBoostClicked logs the tap and picks a result from the current status. isRushHourNow remembers
 * its last report in PreferenceStore, and showSearchTooltip reads the rush hour event after a
 * delay.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.zentafen.android.networklib.model.ActivationCredits
import com.zentafen.android.networklib.model.ActivationCredits.ActivationStatus
import com.zentafen.matchlocal.abtest.provider.AbTests
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.PreferenceStore
import com.zentafen.matchlocal.appbase.MatchApplication
import com.zentafen.matchlocal.logging.AppLogger
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class NewDiscoverViewModel(
    private val repository: NewDiscoverRepository,
    private val searchTooltipHelper: SearchTooltipHelper,
    application: MatchApplication
) : AndroidViewModel(application) {

    /**
     * Holds the repository's own LiveData object rather than a copy, so the derived values below
     * follow whatever is posted to it.
     */
    val boostStatus: MutableLiveData<ActivationCredits> = repository.liveData

    val navigationEvents = MutableLiveData<DiscoverResult>()

    val boostAnimation: LiveData<DiscoverStatus> =
        Transformations.map(boostStatus, this::updateAnimation)

    /**
     * updateRushHour writes to preferences, and Transformations.map runs it only while this result
     * has an active observer, so that write happens only then.
     */
    val rushHourEvent: LiveData<RushHourEvent> =
        Transformations.map(boostStatus, this::updateRushHour)

    val tooltipVisible = MutableLiveData<Boolean>()
    var searchTooltipShown: Boolean = false
    var searchTooltipDismissed: Boolean = false

    /**
     * Logs one of four tap events, chosen by whether a boost is active and which list was tapped,
     * then posts a navigation result. A null status logs a not-active event and posts nothing,
     * because the when falls to else.
     */
    fun onBoostClicked(recommended: Boolean) {
        val isBoostActive = boostStatus.value?.activationStatus == ActivationStatus.ACTIVE
        if (isBoostActive) {
            if (recommended) {
                PageViewTracker.trackUserAction("_NewDiscover_Recommended_BoostRunningTapped")
            } else {
                PageViewTracker.trackUserAction("_NewDiscover_WhatIf_BoostRunningTapped")
            }
        } else {
            if (recommended) {
                PageViewTracker.trackUserAction("_NewDiscover_Recommended_BoostTapped")
            } else {
                PageViewTracker.trackUserAction("_NewDiscover_WhatIf_BoostTapped")
            }
        }
        when (boostStatus.value?.activationStatus) {
            ActivationCredits.ActivationStatus.PURCHASABLE -> {
                // Verified users and variant 0 get Empty; everyone else gets an extra tap event
                // and SubscribeTapped.
                if (CurrentUserHelper.isUserVerified() || AbTests.getBoostNudgeVariant() == 0) {
                    navigationEvents.value = Empty
                } else {
                    if (recommended) {
                        PageViewTracker.trackUserAction("_Recommended_SubscribeIcon_tapped")
                    } else {
                        PageViewTracker.trackUserAction("_WhatIF_SubscribeIcon_tapped")
                    }
                    navigationEvents.value = SubscribeTapped
                }
            }
            ActivationCredits.ActivationStatus.REMAINING -> {
                val activationCredits = boostStatus.value
                if (activationCredits != null) {
                    // For example, remainingFree 1 and remainingPurchased 0 give 1, which
                    // refreshes the repository and posts Failed; 0 and 0 post Empty.
                    val boostCount: Int =
                        activationCredits.remainingFree + activationCredits.remainingPurchased
                    if (boostCount > 0) {
                        repository.refresh()
                        navigationEvents.value = Failed
                    } else {
                        navigationEvents.value = Empty
                    }
                }
            }
            ActivationCredits.ActivationStatus.ACTIVE -> {
                navigationEvents.value = Failed
            }
            ActivationCredits.ActivationStatus.RECENT -> {
                navigationEvents.value = Failed
            }
            else -> {
            }
        }
    }

    fun refreshBoostStatus() {
        repository.load()
    }

    companion object {
        val TAG = NewDiscoverViewModel::class.java.simpleName
    }

    /**
     * Handler() binds to the calling thread's Looper, and setting LiveData.value needs the main
     * thread, so this must be called there. The flags are read when the 2000 ms delay ends, not
     * when the call is posted.
     */
    fun showSearchTooltip() {
        val tooltipDelay = TimeUnit.SECONDS.toMillis(2)
        Handler().postDelayed({
            // rushHourEvent.value stays null until something observes rushHourEvent; while it is
            // null, the Dismissed argument is false.
            val searchTooltipData =
                searchTooltipHelper.evaluateTooltip(
                    searchTooltipShown,
                    rushHourEvent.value == Dismissed,
                    searchTooltipDismissed
                )
            AppLogger.logDebug(TAG, "searchTooltipData: $searchTooltipData")
            if (searchTooltipData.shouldShow) {
                tooltipVisible.value = true
                searchTooltipHelper.recordTooltipShown(searchTooltipData)
            } else {
                tooltipVisible.value = false
            }
        }, tooltipDelay)

    }

    /**
     * REMAINING with free plus purchased credits above 0 gives Loading and with 0 gives Inactive;
     * a status not listed also gives Inactive.
     */
    private fun updateAnimation(status: ActivationCredits): DiscoverStatus {
        return when (status.activationStatus) {
            ActivationCredits.ActivationStatus.PURCHASABLE -> Hidden
            ActivationCredits.ActivationStatus.REMAINING -> {
                val boostCount: Int = status.remainingFree + status.remainingPurchased
                if (boostCount > 0) {
                    Loading
                } else {
                    Inactive
                }
            }
            ActivationCredits.ActivationStatus.ACTIVE -> Ready
            ActivationCredits.ActivationStatus.RECENT -> Started
            else -> Inactive
        }
    }

    /**
     * ACTIVE always gives Shown without touching preferences; otherwise Dismissed only when
     * isRushHourNow reports a newly entered window.
     */
    private fun updateRushHour(status: ActivationCredits): RushHourEvent {
        return if (status.activationStatus == ActivationCredits.ActivationStatus.ACTIVE) {
            Shown
        } else {
            if (isRushHourNow()) {
                Dismissed
            } else {
                Shown
            }
        }
    }

    /**
     * Bounds are inclusive hours of the day, so 12 covers 12:00 to 12:59; the ranges match the
     * inRushTime test in isRushHourNow.
     */
    private fun rushHourWindowFor(value: Int): RushHourWindow {
        return if (11 <= value && 12 >= value) {
            RushHourWindow.Cleared
        } else if (14 <= value && 15 >= value) {
            RushHourWindow.Unspecified
        } else if (18 <= value && 21 >= value) {
            EveningRushWindow
        } else {
            OffPeakWindow
        }
    }

    /**
     * The first check inside a rush window stores the time under rush_hour_time and returns true;
     * later checks in that same window return false. A check outside the three ranges returns
     * false without writing.
     */
    private fun isRushHourNow(): Boolean {
        val preferences = PreferenceStore.getInstance(getApplication())

        val now = Date()
        val calendar = Calendar.getInstance()
        calendar.time = now
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val inRushTime =
            (11 <= currentHour && 12 >= currentHour) || (14 <= currentHour && 15 >= currentHour) || (18 <= currentHour && 21 >= currentHour)
        return if (inRushTime) {
            if (!preferences.contains("rush_hour_time")) {
                preferences.putLong("rush_hour_time", calendar.timeInMillis)
                true
            } else {
                val lastRushHourTime: Long = preferences.getLong("rush_hour_time", now.time)
                val lastRushHourDate = Calendar.getInstance()
                lastRushHourDate.time = Date(lastRushHourTime)
                val hours =
                    TimeUnit.MILLISECONDS.toHours(calendar.timeInMillis - lastRushHourDate.timeInMillis)
                val lastWindow = rushHourWindowFor(lastRushHourDate.get(Calendar.HOUR_OF_DAY))
                val currentWindow = rushHourWindowFor(currentHour)
                // A different window, or the same window more than 5 truncated hours later, counts
                // as new. Stored 18:30 and now 20:10 the same day: both are evening, 1 hour apart,
                // so false. Stored 12:10 and now 14:05: Cleared versus Unspecified, so it stores
                // and returns true. Stored 19:00 yesterday and now 19:30: 24 hours, so true.
                if (lastWindow != currentWindow || (lastWindow == currentWindow && hours > 5)) {
                    preferences.putLong("rush_hour_time", calendar.timeInMillis)
                    true
                } else {
                    false
                }
            }
        } else {
            false
        }
    }

}
