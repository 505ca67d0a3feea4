/*
 * Shows recommended profiles as pages of a ViewPager fed by an activity-scoped
 * RecommendedViewModel, and switches the loading, retry and zero-state views from its LiveData.
 * Card actions post rating events on EventBus, notify the parent fragment when it is a
 * DiscoverProfileListener, and then advance the pager. A like may first open a post-like nudge
 * dialog, whose callbacks advance the pager later. Every advance ends in showNextProfile, which
 * moves forward one page or, on the last page, clears the adapter and asks for a reload.
 * sharedPreferenceHelper is set in onAttach and must exist before onLike runs.
 */
package com.zentafen.matchlocal.flows.newdiscover.recommended2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.transition.Slide
import androidx.viewpager.widget.ViewPager
import com.zentafen.android.networklib.model.TopSpotEntry
import com.zentafen.android.networklib.util.DataHelper
import com.zentafen.matchlocal.abtest.provider.AbTests
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.ProfileConstants
import com.zentafen.matchlocal.events.LikeUserRequestEvent
import com.zentafen.matchlocal.events.TrackSearchImpressionsRequestEvent
import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent
import com.zentafen.matchlocal.flows.edit.EditProfileActivity
import com.zentafen.matchlocal.flows.newdiscover.DiscoverTab
import com.zentafen.matchlocal.flows.newdiscover.profile.DiscoverProfileInfo
import com.zentafen.matchlocal.flows.newdiscover.profile.DiscoverProfileListener
import com.zentafen.matchlocal.flows.newdiscover.profile.ProfilesPagerAdapter
import com.zentafen.matchlocal.flows.newdiscover.recommended.RecommendedRepository
import com.zentafen.matchlocal.flows.newdiscover.recommended.RecommendedViewModel
import com.zentafen.matchlocal.flows.newdiscover.search.SearchFeedFragment
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverProfile
import com.zentafen.matchlocal.flows.newdiscover.state.LoadStatus
import com.zentafen.matchlocal.flows.newdiscover.state.SearchTooltipState
import com.zentafen.matchlocal.flows.nudge.NudgeFragment
import com.zentafen.matchlocal.flows.nudge.NudgeProfileInfo
import com.zentafen.matchlocal.flows.nudge.NudgeScreenActions
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.fragment_recommended.*
import org.greenrobot.eventbus.EventBus

/**
 * Discover tab presenting a list of recommended users that can be
 * liked, disliked, or skipped through profile cards.
 */
class RecommendedFragment : Fragment(),
                            NudgeScreenActions,
                            DiscoverTab,
                            DiscoverProfileListener {

    /**
     * Supplies the tab's title string, as the DiscoverTab interface requires.
     */
    override val titleResId: Int
        get() = R.string.discover_recommended_tab_title

    /**
     * Set in onActivityCreated and used by the observers, the retry button and showNextProfile.
     */
    private lateinit var recommendedViewModel: RecommendedViewModel

    /**
     * Holds the last list the items observer received, so onPageSelected can map a page index to a
     * profile. It is null before the first emission and again whenever a null list arrives.
     */
    private var profiles: List<DiscoverProfile>? = null

    /**
     * Holds the like counter that onLike reads and writes.
     */
    lateinit var sharedPreferenceHelper: DataHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recommended, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here, before any view exists, so the card callbacks always find it ready.
        sharedPreferenceHelper = DataHelper.getInstance(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val recommendedRepository = RecommendedRepository()
        val factory = RecommendedViewModel.RecommendedViewModelFactory(recommendedRepository)

        // The provider is scoped to the activity, so the factory is used only when no instance
        // exists yet. The view model then outlives this fragment's view. activity!! throws if the
        // fragment is not attached.
        recommendedViewModel = ViewModelProviders.of(activity!!, factory).get(RecommendedViewModel::class.java)

        profileViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
                //No implementation required.
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                //No implementation required.
            }

            // Posts an impression event for the profile now on screen. The size check skips any
            // page index beyond the stored list, including when the list is null.
            override fun onPageSelected(position: Int) {
                profiles?.let { profileList ->
                    if (profileList.size > position) {
                        with(profileList.get(position)) {
                            EventBus.getDefault().post(TrackSearchImpressionsRequestEvent(type, callID, listOf(TopSpotEntry(userID, isTopSpot))))
                        }
                    }
                }
            }
        })

        // The loading animation runs only during LOADING, and the retry container shows only on
        // FAILURE. Any other status hides both.
        recommendedViewModel.state.observe(viewLifecycleOwner, Observer { status ->
            if (status == LoadStatus.LOADING) {
                recommendedLoadingAnimation.visibility = View.VISIBLE
                recommendedLoadingAnimation.playAnimation()
            } else {
                recommendedLoadingAnimation.cancelAnimation()
                recommendedLoadingAnimation.visibility = View.GONE
            }

            if (status == LoadStatus.FAILURE) {
                retryContainer.visibility = View.VISIBLE
            } else {
                retryContainer.visibility = View.GONE
            }
        })

        // A null list clears profiles but leaves the current adapter in place. An empty list
        // removes the adapter, so the pager shows nothing. A non-empty list gets a fresh adapter.
        recommendedViewModel.items.observe(viewLifecycleOwner, Observer { items ->

            this.profiles = items

            items?.let { profiles ->
                if (profiles.isNotEmpty()) {
                    // Each new list replaces the whole adapter, so the pager starts again at the
                    // first profile.
                    profileViewPager.adapter = ProfilesPagerAdapter(childFragmentManager, profiles)
                    with(profiles.first()) {
                        //  If there are profiles, track the first profile result.
                        EventBus.getDefault().post(TrackSearchImpressionsRequestEvent(type, callID, listOf(TopSpotEntry(userID, isTopSpot))))
                    }
                } else {
                    profileViewPager.adapter = null
                }
            }
        })

        // Maps the tooltip state to the zero-state groups, so at most one group is visible at a
        // time. The display event is tracked each time COMPLETED or NO_MATCHES_AVAILABLE is
        // emitted, including repeats.
        recommendedViewModel.visibility.observe(viewLifecycleOwner, Observer { state ->


            when(state) {

                SearchTooltipState.HIDDEN -> {
                    recommendedZeroStateCompletedGroup.visibility = View.GONE
                    recommendedZeroStateNoResultsGroup.visibility = View.GONE
                }
                SearchTooltipState.COMPLETED -> {
                    PageViewTracker.trackInformation("_NewDiscover_Recommended_ZeroStateCompleted_Displayed")

                    recommendedZeroStateCompletedGroup.visibility = View.VISIBLE
                    recommendedZeroStateNoResultsGroup.visibility = View.GONE
                }
                SearchTooltipState.NO_MATCHES_AVAILABLE -> {
                    PageViewTracker.trackInformation("_NewDiscover_Recommended_ZeroStateNoResults_Displayed")

                    recommendedZeroStateCompletedGroup.visibility = View.GONE
                    recommendedZeroStateNoResultsGroup.visibility = View.VISIBLE
                }
                else -> {
                    recommendedZeroStateCompletedGroup.visibility = View.GONE
                    recommendedZeroStateNoResultsGroup.visibility = View.GONE
                }
            }
        })

        // Starts the first load with false, the same argument the retry button uses. Only
        // showNextProfile passes true.
        recommendedViewModel.loadRecommended(false)

        retryButton.setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_Recommended_Retry_Clicked")
            recommendedViewModel.loadRecommended(false)
        }

        // Opens search by replacing discoverRootContainer in the parent fragment's manager and
        // adding the step to the back stack, so back returns here. Without a parent fragment, the
        // transaction is null and the click only tracks.
        zeroStateCtaToSearch.setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_Recommended_ZeroStateCtaToSearch_Clicked")

            val searchFragment = SearchFeedFragment()
            val fragmentManager = parentFragment?.fragmentManager
            val fragmentTransaction = fragmentManager?.beginTransaction()
            // Both slides last 100 ms: the search screen enters from the bottom and exits toward
            // the top.
            val slideLeftIn = Slide(Gravity.BOTTOM).setDuration(100)
            val slideRightOut = Slide(Gravity.TOP).setDuration(100)
            searchFragment.enterTransition = slideLeftIn
            searchFragment.exitTransition = slideRightOut
            fragmentTransaction?.replace(R.id.discoverRootContainer, searchFragment)
            fragmentTransaction?.addToBackStack("SearchFeedFragment")
            fragmentTransaction?.commit()
        }

        // Both edit buttons track the same event name and open the current user's profile editor.
        zeroStateCtaToEdit.setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_Recommended_ZeroStateCtaToEdit_Clicked")
            EditProfileActivity.start(context, CurrentUserHelper.getEncryptedUserId())
        }

        zeroStateNoResultsCtaToEdit.setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_Recommended_ZeroStateCtaToEdit_Clicked")
            EditProfileActivity.start(context, CurrentUserHelper.getEncryptedUserId())
        }
    }

    //Card button actions
    override fun onLike(profileInfo: DiscoverProfileInfo) {
        (parentFragment as? DiscoverProfileListener)?.onLike(profileInfo)
        // The parent has already been told of the like. Then the click is tracked and a YES rating
        // is posted.
        PageViewTracker.trackUserAction("_NewDiscover_Recommended_LikeFAB_Clicked")
        EventBus.getDefault().post(LikeUserRequestEvent(
                profileInfo.userId,
                ProfileConstants.RatingStatus.YES,
                ProfileConstants.ProfileEntryPoint.ONEPUSHMOBILE,
                profileInfo.trackingId)
        )
        // The counter goes up before the variant check. For example, a stored 2 becomes 3, and 3 %
        // 3 == 0 shows the nudge.
        var likeCount = sharedPreferenceHelper.getInt("like_fab_count", 0)
        likeCount++
        sharedPreferenceHelper.putInt("like_fab_count", likeCount)

        // Variant 2 shows the nudge only on every third like
        if (AbTests.getBoostNudgeVariant() == 2) {
            // In variant 2, likes 1 and 2 of each cycle of three just advance after 150 ms. The
            // third like shows the nudge, and the nudge's callbacks do the advancing instead.
            if (likeCount % 3 == 0) {
                val likeMessageFragment = NudgeFragment.NudgeFragmentFactory
                        .newInstance(
                                NudgeProfileInfo(profileInfo.userId,
                                        profileInfo.handle,
                                        profileInfo.photoUrl), true, true, profileInfo.canSendMessage)
                // Sets this fragment as the nudge's target. This fragment implements
                // NudgeScreenActions, whose callbacks call showNextProfile.
                likeMessageFragment.setTargetFragment(this,0)
                // With no fragment manager, no dialog appears and nothing advances the pager for
                // this like.
                fragmentManager?.let {
                    likeMessageFragment.show(it, "PostLikeNudgeFragment")
                }
            } else {
                Handler().postDelayed({
                    showNextProfile()
                }, 150L)
            }
        } else {
            val likeMessageFragment = NudgeFragment.NudgeFragmentFactory
                    .newInstance(
                            NudgeProfileInfo(profileInfo.userId,
                                    profileInfo.handle,
                                    profileInfo.photoUrl), true, true, profileInfo.canSendMessage)
            likeMessageFragment.setTargetFragment(this,0)
            fragmentManager?.let {
                likeMessageFragment.show(it, "PostLikeNudgeFragment")
            }
        }

        val trackingPrefix = "_Android_Discover"
        val tabName = "_Recommended"
        val tabEventName = "_PostLikeNudgeDisplayed"
        // Matches the branches above: the nudge event is tracked whenever the nudge branch is
        // taken, even if the dialog could not be shown.
        if (AbTests.getBoostNudgeVariant() != 2 || likeCount % 3 == 0) {
            PageViewTracker.trackUserAction("${trackingPrefix}${tabName}${tabEventName}")
        }
    }

    /**
     * A dislike advances at once, with no 150 ms delay, after posting a NO rating and notifying
     * the parent.
     */
    override fun onDislike(profileInfo: DiscoverProfileInfo) {
        PageViewTracker.trackUserAction("_NewDiscover_Recommended_DislikeFAB_Clicked")
        EventBus.getDefault().post( LikeUserRequestEvent(
                profileInfo.userId,
                ProfileConstants.RatingStatus.NO,
                ProfileConstants.ProfileEntryPoint.ONEPUSHMOBILE,
                profileInfo.trackingId)
        )
        (parentFragment as? DiscoverProfileListener)?.onDislike(profileInfo)
        showNextProfile()
    }

    /**
     * A skip sends no rating. It only tracks the click and advances after 150 ms.
     */
    override fun onSkipped() {
        PageViewTracker.trackUserAction("_NewDiscover_Recommended_NextProfile_Clicked")
        Handler().postDelayed({
            showNextProfile()
        }, 150L)
    }

    override fun onProfileScrolled() {
        // Pass on scrolled profile callback
        (parentFragment as? DiscoverProfileListener)?.onProfileScrolled()
    }

    //Post like nudge callbacks
    override fun onMessageSent(userID: String, message: String) {
        // Tracks the send before the verification check, so unverified users are tracked too.
        val trackingPrefix = "_Android_Discover"
        val tabName = "_Recommended"
        val tabEventName = "_PostLikeNudgeSent"
        PageViewTracker.trackUserAction("${trackingPrefix}${tabName}${tabEventName}")

        // A verified user's message is posted and the pager advances. An unverified user is sent
        // to the subscription screen, and the pager stays on the same profile.
        if (CurrentUserHelper.isUserVerified()) {
            EventBus.getDefault().post(MessagePostRequestEvent(
                    userID,
                    message,
                    82))

            Handler().postDelayed({
                showNextProfile()
            }, 150L)
        } else {
            startActivity(Intent(context, SubscriptionActivity::class.java))
        }
    }

    /**
     * Dismissing the nudge advances after 150 ms, the same as a like that shows no nudge.
     */
    override fun onCancelled() {
        Handler().postDelayed({
            showNextProfile()
        }, 150L)

        val trackingPrefix = "_Android_Discover"
        val tabName = "_Recommended"
        val tabEventName = "_PostLikeNudgeDismissed"
        PageViewTracker.trackUserAction("${trackingPrefix}${tabName}${tabEventName}")
    }

    /**
     * Show the next profile in the queue, or reload once the last one is reached.
     */
    private fun showNextProfile() {
        // The synthetic view is null once the fragment's view is gone, for example when a delayed
        // callback fires after it. In that case nothing happens. Without an adapter, the method
        // returns early.
        profileViewPager?.let {
            val adapter = profileViewPager.adapter ?: return
            // With 5 pages, item 3 moves to 4. At item 4, the adapter is cleared and
            // loadRecommended(true) runs. The items observer then installs the new list.
            if (profileViewPager.currentItem < adapter.count - 1) {
                profileViewPager.currentItem = profileViewPager.currentItem + 1
            } else {
                profileViewPager.adapter = null
                recommendedViewModel.loadRecommended(true)
            }
        }
    }

    companion object {

    }
}
