/*
 * Shows a pager of discover profiles passed in through the launching intent, colors the top bar,
 * title, close icon and status bar from that intent, and posts a search-impression event on the
 * EventBus for each profile shown. Like and dislike arrive through DiscoverProfileListener. A like
 * posts a rating event and opens the post-like nudge, whose send, skip and cancel results come
 * back through NudgeScreenActions. Dislike, a sent message and a skip all go to showNextProfile,
 * which on the last page shows an all-done stub and finishes with RESULT_OK two seconds later.
 * Views are looked up once and kept in a cache keyed by id.
 */
package com.zentafen.matchlocal.flows.newdiscover.whatif

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.ViewStub
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.ViewPager

import com.zentafen.android.networklib.model.TopSpotEntry
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.ProfileConstants.ProfileEntryPoint
import com.zentafen.matchlocal.analytics.ProfileConstants.RatingStatus
import com.zentafen.matchlocal.events.LikeUserRequestEvent
import com.zentafen.matchlocal.events.TrackSearchImpressionsRequestEvent
import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent
import com.zentafen.matchlocal.flows.newdiscover.profile.DiscoverProfileInfo
import com.zentafen.matchlocal.flows.newdiscover.profile.DiscoverProfileListener
import com.zentafen.matchlocal.flows.newdiscover.profile.DiscoverProfileViewPager
import com.zentafen.matchlocal.flows.newdiscover.profile.ProfilesPagerAdapter
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverProfile
import com.zentafen.matchlocal.flows.newdiscover.whatif.data.WhatIfData
import com.zentafen.matchlocal.flows.nudge.NudgeFragment
import com.zentafen.matchlocal.flows.nudge.NudgeProfileInfo
import com.zentafen.matchlocal.flows.nudge.NudgeScreenActions
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity
import com.matchlatam.ourtimeapp.R

import org.greenrobot.eventbus.EventBus

class WhatIfActivity: AppCompatActivity(), NudgeScreenActions, DiscoverProfileListener {
    override fun onProfileScrolled() {
        //NO-OP
    }
    /**
     * Filled lazily by findViewByIdCached and kept for the activity's lifetime, so each entry
     * belongs to the content view set in onCreate.
     */
    private val viewCache = HashMap<Int, View>()
    /**
     * Assigned in onCreate from the "whatif_data" extra. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var whatIfData: WhatIfData

    /**
     * Returns the cached view for the id, or calls findViewById and stores the result. The cast to
     * T is unchecked, so asking for the wrong view type fails only where the result is used as
     * that type.
     */
    fun <T: View> findViewByIdCached(id: Int): T {
        return (viewCache[id] ?: findViewById<T>(id).also { viewCache[id] = it }) as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_what_if)

        // The color extras hold color resource ids, not color ints, because every use passes them
        // through ContextCompat.getColor. The defaults apply only when an extra is absent.
        val backgroundColor     = intent.getIntExtra("background_color", R.color.style_guide_blue)
        val foregroundColor     = intent.getIntExtra("foreground_color", R.color.style_guide_white)
        val isLightStatusBar    = intent.getBooleanExtra("light_background",false)
        val whatIfData          = intent.getParcelableExtra<Parcelable>("whatif_data")
        // A missing extra, or one of another Parcelable type, makes this cast throw, so every
        // launcher must supply a WhatIfData.
        this.whatIfData = whatIfData as WhatIfData

        applyStatusBarStyle(backgroundColor,isLightStatusBar)

        val topBarBackground: AppCompatImageView = findViewByIdCached(ViewIds.topBarBackground)
        topBarBackground.setBackgroundColor(ContextCompat.getColor(this, backgroundColor))

        val whatIfLabel: AppCompatTextView = findViewByIdCached(ViewIds.whatifTitleLabel)
        whatIfLabel.setTextColor(ContextCompat.getColor(this, foregroundColor))

        val crossIcon: AppCompatImageView = findViewByIdCached(ViewIds.crossIcon)
        // mutate() gives the cross icon its own drawable state, so the tint does not spread to
        // other users of the same drawable resource.
        DrawableCompat.setTint(crossIcon.drawable.mutate(), ContextCompat.getColor(this, foregroundColor))

        val profiles = whatIfData.profiles
        // With no profiles the activity shows a toast and finishes. The return stops the pager
        // setup and the impression post for a first profile that does not exist.
        if(profiles.isEmpty()) {
            Toast.makeText(this, getString(R.string.whatif_failed_to_load), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val viewPager: DiscoverProfileViewPager = findViewByIdCached(ViewIds.profileViewPager)
        viewPager.adapter = ProfilesPagerAdapter(supportFragmentManager, profiles)

        val firstProfile = profiles.first()
        // The first page gets its impression here because ViewPager does not call onPageSelected
        // for the page it shows first. Later pages report through the listener attached next.
        EventBus.getDefault().post(TrackSearchImpressionsRequestEvent(firstProfile.type, firstProfile.callID, listOf(TopSpotEntry(firstProfile.userID, firstProfile.isTopSpot))))
        viewPager.addOnPageChangeListener(PageChangeListener(profiles))

        crossIcon.setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_WhatIf_X_Clicked")
            this.onBackPressed()
        }
    }

    /**
     * Sets the status bar color from a color resource. On API 23 and up it also sets or clears
     * only the light-status-bar bit, keeping the other systemUiVisibility flags. This gives dark
     * icons on a light background and light icons otherwise. Below API 23 only the color changes.
     */
    private fun applyStatusBarStyle(backgroundColor: Int,isLightStatusBar:Boolean) {
        window.statusBarColor = ContextCompat.getColor(this,backgroundColor)
        var flags = window.decorView.systemUiVisibility
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if(isLightStatusBar) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.decorView.systemUiVisibility = flags
            } else {
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                window.decorView.systemUiVisibility = flags
            }
        }
    }

    /**
     * Posts one impression per selected page. The size check skips any position past the end of
     * the list.
     */
    class PageChangeListener(private val profiles: List<DiscoverProfile>): ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
            // No-OP
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // No-OP
        }

        override fun onPageSelected(position: Int) {
            if (profiles.size > position) {
                val profile = profiles[position]
                EventBus.getDefault().post(TrackSearchImpressionsRequestEvent(profile.type, profile.callID, listOf(TopSpotEntry(profile.userID, profile.isTopSpot))))
            }
        }
    }

    /**
     * Posts a YES rating and opens the nudge, but does not move the pager. The move happens later,
     * in onMessageSent or onSkipped, so the liked profile stays visible under the nudge.
     */
    override fun onLike(profileInfo: DiscoverProfileInfo) {
        PageViewTracker.trackUserAction("_NewDiscover_WhatIf_LikeFAB_Clicked_".plus(whatIfData.searchType))
        EventBus.getDefault().post(LikeUserRequestEvent(profileInfo.userId, RatingStatus.YES, ProfileEntryPoint.WHATIF, profileInfo.trackingId))

        val nudgeProfileInfo = NudgeProfileInfo(profileInfo.userId,profileInfo.handle,profileInfo.photoUrl)
        val nudgeFragment = NudgeFragment.NudgeFragmentFactory.newInstance(nudgeProfileInfo, true, true, canSendMessage = profileInfo.canSendMessage)
        nudgeFragment.show(supportFragmentManager,"PostLikeNudgeFragment")
        PageViewTracker.trackUserAction("_Android_Discover_WhatIf_PostLikeNudgeDisplayed")
    }

    /**
     * Unlike onLike, a dislike shows no nudge and moves to the next profile right away.
     */
    override fun onDislike(profileInfo: DiscoverProfileInfo) {
        PageViewTracker.trackUserAction("_NewDiscover_WhatIf_DislikeFAB_Clicked_".plus(whatIfData.searchType))
        EventBus.getDefault().post(LikeUserRequestEvent(profileInfo.userId, RatingStatus.NO, ProfileEntryPoint.WHATIF,profileInfo.trackingId))
        showNextProfile()
    }


    /**
     * Verified users have the message posted and move to the next profile after 150 ms. Other
     * users are sent to SubscriptionActivity and stay on the current profile.
     */
    override fun onMessageSent(userId: String, message: String) {
        PageViewTracker.trackUserAction("_Android_Discover_WhatIf_PostLikeNudgeSent")
        if(CurrentUserHelper.isUserVerified()) {
            val messageRequest = MessagePostRequestEvent(userId, message, 83)
            EventBus.getDefault().post(messageRequest)
            Handler().postDelayed({
                showNextProfile()
            }, 150L)
        } else {
            val intent = Intent(this, SubscriptionActivity::class.java)
            startActivity(intent)
        }
    }
    /**
     * Skipping the nudge moves to the next profile after the same 150 ms delay used after a sent
     * message.
     */
    override fun onSkipped() {
        PageViewTracker.trackUserAction("_NewDiscover_WhatIf_NextProfile_Clicked")
        Handler().postDelayed({
            showNextProfile()
        }, 150L)
    }

    /**
     * Dismissing the nudge is only tracked, so the pager stays on the liked profile.
     */
    override fun onCancelled() {
        PageViewTracker.trackUserAction("_Android_Discover_WhatIf_PostLikeNudgeDismissed")
    }

    /**
     * With 3 profiles: on index 0 or 1 the pager moves to the next index. On index 2, the last
     * one, the adapter is cleared, the all-done stub is shown, and after 2000 ms the activity
     * finishes with RESULT_OK. The count check relies on the adapter set in onCreate.
     */
    private fun showNextProfile() {
        val viewPager: DiscoverProfileViewPager = findViewByIdCached(ViewIds.profileViewPager)
        val currentProfileIndex = viewPager.currentItem
        val viewPager2: DiscoverProfileViewPager = findViewByIdCached(ViewIds.profileViewPager)
        if (currentProfileIndex < viewPager2.adapter!!.count - 1) {
            val viewPager3: DiscoverProfileViewPager = findViewByIdCached(ViewIds.profileViewPager)
            val viewPager4: DiscoverProfileViewPager = findViewByIdCached(ViewIds.profileViewPager)
            viewPager3.currentItem = viewPager4.currentItem + 1
        } else {
            val viewPager: DiscoverProfileViewPager = findViewByIdCached(ViewIds.profileViewPager)
            // Removing the adapter drops the profile pages, so only the all-done view remains for
            // the final two seconds.
            viewPager.adapter = null
            val stub: ViewStub = findViewById(ViewIds.whatIfAllDoneStub)
            // Making a ViewStub visible inflates its layout in place of the stub.
            stub.visibility = View.VISIBLE
            Handler().postDelayed({
                setResult(Activity.RESULT_OK)
                finish()
            }, 2000)
        }
    }


    companion object
}
