/*
 * Runs the discover screen: a two-page pager with a tab strip, a boost button with progress bar
 * and countdown, floating heart animations, a rush-hour banner and a search tooltip. onViewCreated
 * takes two view models scoped to the activity and observes their LiveData, turning each state
 * into view visibility, animations or activity launches. The selected page index, changed by
 * swipes or by an EventBus NavigationEvent, drives page-view tracking and whether TrackingQueue is
 * enabled. The boost countdown needs boostStatus to have set remainingBoostSeconds before a Ready
 * state starts the timer. navigateToSearch stacks a SearchFeedFragment over this one, which
 * reports back through the NewDiscoverRefresh methods.
 */
package com.zentafen.matchlocal.flows.newdiscover

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.core.widget.ImageViewCompat
import androidx.transition.Slide
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.zentafen.android.networklib.util.ApiDateUtils
import com.zentafen.matchlocal.abtest.provider.AbTests
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.TrackingQueue
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.di.MapViewModelFactory
import com.zentafen.matchlocal.events.NoticeEvent
import com.zentafen.matchlocal.flows.boost.BoostResultsActivity
import com.zentafen.matchlocal.flows.landing.DiscoverTutorialViewModel
import com.zentafen.matchlocal.flows.landing.NavigationEvent
import com.zentafen.matchlocal.flows.newdiscover.profile.DiscoverProfileInfo
import com.zentafen.matchlocal.flows.newdiscover.profile.DiscoverProfileListener
import com.zentafen.matchlocal.flows.newdiscover.search.SearchFeedFragment
import com.zentafen.matchlocal.flows.newdiscover.state.Dismissed
import com.zentafen.matchlocal.flows.newdiscover.state.Empty
import com.zentafen.matchlocal.flows.newdiscover.state.Failed
import com.zentafen.matchlocal.flows.newdiscover.state.Hidden
import com.zentafen.matchlocal.flows.newdiscover.state.Inactive
import com.zentafen.matchlocal.flows.newdiscover.state.Loading
import com.zentafen.matchlocal.flows.newdiscover.state.NewDiscoverViewModel
import com.zentafen.matchlocal.flows.newdiscover.state.Ready
import com.zentafen.matchlocal.flows.newdiscover.state.Shown
import com.zentafen.matchlocal.flows.newdiscover.state.Started
import com.zentafen.matchlocal.flows.newdiscover.state.SubscribeTapped
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity
import com.zentafen.matchlocal.flows.topspot.TopSpotPurchaseView
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_new_discover.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives profile callbacks (like, dislike, scroll) and search-feed callbacks, each of which
 * hides the boost overlays or adjusts tooltip state.
 */
class NewDiscoverFragment : BaseFragment(),
        DiscoverProfileListener,
        SearchFeedFragment.NewDiscoverRefresh {

    companion object {
        /**
         * Lives in the companion, so one timer is shared by every instance of this fragment; other
         * classes can read it but only this class replaces it, and onDestroyView cancels and
         * clears it.
         */
        var boostTimer: CountDownTimer? = null
            private set
        /**
         * Also shared across instances; startRushHourCountdown cancels any running timer before
         * replacing it, so at most one runs.
         */
        private var rushHourTimer: CountDownTimer?  = null
        private var logTag = "NewDiscoverFragment"
    }

    private lateinit var viewModel: NewDiscoverViewModel
    private lateinit var landingActivityViewModel: DiscoverTutorialViewModel

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private var pagerAdapter: DiscoverPagerAdapter? = null

    /**
     * Index of the selected pager page, used to look up PageViewTracker.discoverViewEvents, so it
     * must stay a valid index there; page 1 is the one that enables TrackingQueue.
     */
    private var discoverIndex = 0
    /**
     * Guards setUserVisibleHint, which can run before onViewCreated has initialized viewModel; it
     * is set once and never reset here.
     */
    private var viewCreated = false
    /**
     * True from a Loading boost state until the next Started or Ready state; refreshFeedView and
     * setUserVisibleHint only act on boost when it is set.
     */
    private var boostActive = false
    /**
     * Set from the profile status in onViewCreated and read by the Hidden boost state to decide
     * whether the counter is shown.
     */
    private var isApproved = false
    /**
     * Starts at one hour, the same 3600 used as the full scale in the countdown's progress
     * formula; boostStatus overwrites it with the seconds left in the latest activation.
     */
    private var remainingBoostSeconds: Double = 3600.00

    private val animationSet = AnimationSet(true)
    private var heartsAnimation: AnimatorSet? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before any later
        // lifecycle step uses it.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
            layoutInflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = layoutInflater.inflate(R.layout.fragment_new_discover, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true

        // Both view models are scoped to the activity, so they outlive this view and are shared
        // with other fragments of the same activity.
        viewModel =
                ViewModelProviders.of(
                        requireActivity(),
                        viewModelFactory
                ).get(NewDiscoverViewModel::class.java)

        landingActivityViewModel =
                ViewModelProviders.of(
                        requireActivity(),
                        viewModelFactory
                ).get(DiscoverTutorialViewModel::class.java)

        // context!! throws if the fragment is detached; setting offscreenPageLimit to the page
        // count keeps every page alive instead of recreating pages on swipe.
        pagerAdapter = DiscoverPagerAdapter(context!!, childFragmentManager)
        viewPager.apply {
            addOnPageChangeListener(pageChangeListener)
            adapter = pagerAdapter
            offscreenPageLimit = pagerAdapter!!.count
        }

        // Tracks the initial page, index 0, because the page listener only fires on later changes.
        updateDiscoverTab()
        tabLayout.setViewPager(viewPager)
        val currentUser = CurrentUserHelper.getCurrentUser()

        // If there is no user or no status, isApproved stays false and the boost views keep their
        // layout visibility.
        currentUser?.profileStatus?.let {
            isApproved = it == "Approved" || it == "ModifiedPending"
            when (it) {
                "Approved", "ModifiedPending" -> updateBoostVisibility(true)
                else -> updateBoostVisibility(false)
            }
        }

        searchIcon.setSafeClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_SearchIcon_Clicked")
            navigateToSearch()
        }

        boostIconImageView.setOnClickListener(View.OnClickListener {
            // Page 0 is treated as the list view when reporting the boost click.
            val isListView = viewPager.currentItem == 0
            viewModel.onBoostClicked(isListView)
        })

        viewModel.rushHourEvent.observe(viewLifecycleOwner,
                Observer { event ->
                    when (event) {
                        is Dismissed -> {
                            // Only the exact status "Approved" shows the banner here, unlike the
                            // "ModifiedPending" case accepted above; once shown it hides itself
                            // after the 30-second rush-hour timer.
                            if (currentUser?.profileStatus == "Approved") {
                                if (!viewModel.searchTooltipDismissed) {
                                    rushHourGroup.visibility = View.VISIBLE
                                    startRushHourCountdown()
                                }
                            }
                        }
                        is Shown -> {
                            rushHourGroup.visibility = View.GONE
                        }
                    }
                })

        // Maps the boost outcome to a screen: Failed opens boost results, Empty opens the top-spot
        // purchase screen with the over24hours flag false, SubscribeTapped opens subscriptions.
        viewModel.navigationEvents.observe(viewLifecycleOwner,
                Observer { event ->
                    when (event) {
                        is Failed -> startActivity(Intent(context, BoostResultsActivity::class.java))
                        is Empty -> {
                            val intent = Intent(context, TopSpotPurchaseView::class.java)
                            intent.putExtra("over24hours", false)
                            startActivity(intent)
                        }
                        is SubscribeTapped -> startActivity(Intent(context, SubscriptionActivity::class.java))
                    }
                })

        viewModel.boostAnimation.observe(
                viewLifecycleOwner,
                Observer {
                    // Loading pulses the boost count and marks the boost active; Started fills the
                    // bar and hides the hearts; Ready empties the bar, starts the countdown and
                    // hearts; Hidden picks which icon to show.
                    when (it) {
                        Loading -> {
                            hideFloatingHearts()
                            animateBoostBackground()
                            boostActive = true
                            boostIconImageView.setImageResource(R.drawable.ic_boost)
                            boostIconImageView.imageTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(requireContext(), R.color.style_guide_magenta))
                        }
                        Started -> {
                            boostProgressBar?.progress = 100
                            floatingLeftHeartImageView.visibility = View.GONE
                            floatingRightHeartImageView.visibility = View.GONE
                            boostActive = false
                            resetBoostIconTint()
                        }
                        Ready -> {
                            boostProgressBar?.progress = 0
                            startBoostCountdown()
                            animateHearts()
                            boostActive = false
                            resetBoostIconTint()
                        }
                        Hidden ->
                            run {
                                when {
                                    // Verified users and boost-nudge variant 0 take this branch;
                                    // everyone else gets the subscribe icon in the else branch.
                                    CurrentUserHelper.isUserVerified() || AbTests.getBoostNudgeVariant() == 0 -> {
                                        // Verified users and the control group see the counter, but only when profile approved
                                        if (isApproved) {
                                            boostProgressBar.visibility = View.VISIBLE

                                            boostIconImageView.setImageResource(R.drawable.ic_boost)
                                            boostIconImageView.imageTintList = ColorStateList.valueOf(
                                                    ContextCompat.getColor(requireContext(), R.color.style_guide_magenta))
                                            boostIconImageView.setPadding(DimensionUtils.dpToPixels(10))
                                            boostIconImageView.visibility = View.VISIBLE
                                        }

                                        // Do not show to other users.
                                    }
                                    else -> {
                                        // Unverified users outside the control group see the Subscribe icon
                                        boostProgressBar.visibility = View.GONE

                                        boostIconImageView.setImageResource(R.drawable.ic_subscribe)
                                        boostIconImageView.setPadding(DimensionUtils.dpToPixels(6))
                                        boostIconImageView.imageTintList = ColorStateList.valueOf(
                                                ContextCompat.getColor(requireContext(), R.color.style_guide_blue))
                                        boostIconImageView.visibility = View.VISIBLE

                                        PageViewTracker.trackInformation("_Recommended_SubscribeIcon_displayed")
                                    }
                                }
                            }
                        // Inactive leaves the views as they are.
                        Inactive -> Unit
                    }
                })

        viewModel.boostStatus.observe(
                viewLifecycleOwner,
                Observer { boostinessData ->
                    try {
                        // Seconds left are the end date minus now, truncated by integer division;
                        // an end date 10 minutes ahead gives 600, and a past end date gives a
                        // negative value.
                        val boostinessSettings = boostinessData.mostRecentActivation

                        val endDate = ApiDateUtils.parseUtc(boostinessSettings.endDateText)
                        val now = Date()
                        val time = (endDate.time - now.time) / 1000

                        remainingBoostSeconds = time.toDouble()
                    } catch (ex: java.lang.Exception) {
                        // On a parse or lookup failure the previous remainingBoostSeconds is kept,
                        // but the count text below is still updated.
                        AppLogger.logInfo(logTag, "Failed to update boost: ${ex.message}")
                    }
                    // Shows free plus purchased boosts as one number, for example 1 free and 2
                    // purchased shows "3".
                    boostNumberTextView.text = "${boostinessData.remainingFree + boostinessData.remainingPurchased}"
                })

        viewModel.tooltipVisible.observe(
                viewLifecycleOwner,
                Observer {
                    searchTooltipGroup.visibility = if (it) View.VISIBLE else View.GONE
                })

        landingActivityViewModel.result.observe(
                viewLifecycleOwner,
                Observer {
                    // A null result is skipped; false means the tutorial did not show the tooltip,
                    // so it is requested here.
                    if (it == null) {
                        return@Observer
                    }
                    viewModel.searchTooltipShown = it
                    if (!it) {
                        viewModel.showSearchTooltip()
                    }
                })
    }

    /**
     * Shows the left heart at once and the right heart 1.5 seconds later, each rising 70 pixels
     * while fading from magenta to white, repeating every 3 seconds until hideFloatingHearts or
     * onDestroyView cancels the set.
     */
    private fun animateHearts() {
        val magentaColor = ContextCompat.getColor(requireContext(), R.color.style_guide_magenta)
        val whiteColor = ContextCompat.getColor(requireContext(), R.color.style_guide_white)

        val colorUpdateRight = createColorAnimator(floatingRightHeartImageView, magentaColor, whiteColor)
        val colorUpdateLeft = createColorAnimator(floatingLeftHeartImageView, magentaColor, whiteColor)

        val translationRight = createTranslationAnimator(floatingRightHeartImageView, 0F, -70F)
        val translationLeft = createTranslationAnimator(floatingLeftHeartImageView, 0F, -70F)

        floatingLeftHeartImageView.visibility = View.VISIBLE
        floatingRightHeartImageView.visibility = View.GONE

        // Cancels any earlier set first so repeated Ready states do not stack two animations on
        // the same views.
        heartsAnimation?.cancel()
        val animation = AnimatorSet()
        heartsAnimation = animation
        animation.play(translationLeft).with(colorUpdateLeft)
        // The right heart's animators start 1500 ms after the left pair, matching the delayed
        // visibility change below.
        animation.play(translationRight).with(colorUpdateRight).after(1500L)

        // This makes the heart appear later
        Handler().postDelayed(
                {
                    // The safe call makes the callback do nothing if the view lookup returns null
                    // by the time it runs.
                    floatingRightHeartImageView?.visibility = View.VISIBLE
                },
                1500L)

        animation.start()
    }

    private fun createColorAnimator(imageView: AppCompatImageView, fromColor: Int, toColor: Int): ValueAnimator {
        // ofArgb interpolates each colour channel, so the tint passes through blended colours
        // rather than jumping.
        val animator = ValueAnimator.ofArgb(fromColor, toColor)
        animator.addUpdateListener({ valueAnimator ->
            ImageViewCompat.setImageTintList(
                    imageView,
                    ColorStateList.valueOf(valueAnimator.getAnimatedValue() as Int)
            )
        })
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 3000L

        return animator
    }

    private fun createTranslationAnimator(imageView: AppCompatImageView, fromValue: Float, toValue: Float): ValueAnimator {
        val animator: ValueAnimator = ValueAnimator.ofFloat(fromValue, toValue)
        animator.duration = 3000L
        animator.repeatCount = ValueAnimator.INFINITE
        // translationY is in pixels, so the 70 used by animateHearts is a pixel distance, not dp.
        animator.addUpdateListener({ valueAnimator ->
            imageView.translationY = valueAnimator.animatedValue as Float
        })

        return animator
    }

    /**
     * Pops the boost count: it becomes visible, grows to full size over 300 ms starting at 500 ms,
     * then shrinks to zero over 300 ms starting at 1800 ms, ending invisible though still VISIBLE.
     */
    private fun animateBoostBackground() {
        try {
            boostNumberTextView?.visibility = View.VISIBLE
            Handler().postDelayed({
                // The delayed callbacks recheck the view because it can be gone once the delay
                // ends.
                if (boostNumberTextView != null) {
                    boostNumberTextView.animate()
                            .setDuration(300)
                            .scaleY(1.0f)
                            .scaleX(1.0f)
                            .start()
                }
            }, 500)

            Handler().postDelayed({
                if (boostNumberTextView != null) {
                    boostNumberTextView.animate()
                            .setDuration(300)
                            .scaleY(0.0f)
                            .scaleX(0.0f)
                            .start()
                }
            }, 1800)
        } catch (e: Exception) {
            AppLogger.logVerbose(logTag, "animateBoostBackground failed")
            boostNumberTextView?.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NavigationEvent) {
        // The search destination takes priority over any tab index carried by the same event.
        if (event.destination == "DISCOVER_SEARCH") {
            AppLogger.logInfo(logTag, "NavigateInLandingEvent.DISCOVER_SEARCH -> navigateToSearch")
            navigateToSearch()
        } else if (event.discoverTabIndex != -1) {
            AppLogger.logInfo(logTag, "NavigateInLandingEvent -> discoverIndex = ${event.discoverTabIndex}")

            discoverIndex = event.discoverTabIndex
            viewPager.currentItem = event.discoverTabIndex
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NoticeEvent) {
        // The event's content is not used; the current page is tracked again.
        updateDiscoverTab()
    }

    private fun updateDiscoverTab() {
        PageViewTracker.trackPageView(PageViewTracker.discoverViewEvents[discoverIndex])

        // Tracking stays enabled only while page 1 is selected and is turned off on every other
        // page.
        TrackingQueue.setEnabled(discoverIndex == 1)
    }

    /**
     * Called by the search feed; repeats the count pop only while a boost is loading.
     */
    override fun refreshFeedView() {
        if (boostActive) {
            animateBoostBackground()
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // The refreshing flag is copied straight into searchTooltipDismissed, which the rush-hour
        // observer reads before showing the banner.
        viewModel.searchTooltipDismissed = isRefreshing
    }

    /**
     * Called on like, dislike, profile scroll, selecting page 1 and opening search.
     */
    private fun hideBoostOverlays() {
        rushHourGroup.visibility = View.GONE
        searchTooltipGroup.visibility = View.GONE
    }

    override fun onLike(profileInfo: DiscoverProfileInfo) {
        hideBoostOverlays()
    }

    override fun onDislike(profileInfo: DiscoverProfileInfo) {
        hideBoostOverlays()
    }

    override fun onProfileScrolled() {
        hideBoostOverlays()
    }

    // Ignores clicks that follow the previous one within minIntervalMillis
    class SafeClickListener(private var minIntervalMillis: Int = 1000, private val onSafeClick: (View) -> Unit) : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            // lastClickTime only moves on accepted clicks: clicks at 5000 and 5600 ms elapsed pass
            // the first and drop the second, and a click at 6100 ms passes because 1100 ms have
            // gone by since 5000.
            if (SystemClock.elapsedRealtime() - lastClickTime < minIntervalMillis) { return }
            lastClickTime = SystemClock.elapsedRealtime()
            onSafeClick(v)
        }
    }

    /**
     * Declared inside the fragment, so it is only callable within it; it always uses the 1000 ms
     * default interval.
     */
    fun View.setSafeClickListener(onSafeClick: ((View) -> Unit)) {
        val safeClickListener = SafeClickListener {
            onSafeClick(it)
        }
        setOnClickListener(safeClickListener)
    }

    /**
     * Cancels the shared timer before creating a new one, so only one countdown updates the
     * progress bar at a time.
     */
    private fun startBoostCountdown() {
        boostTimer?.cancel()
        boostTimer =
                object : CountDownTimer(TimeUnit.MINUTES.toMillis(remainingBoostSeconds.toLong()), TimeUnit.SECONDS.toMillis(1)) {
                    override fun onFinish() {
                        boostProgressBar?.progress = 100
                        hideFloatingHearts()
                    }

                    override fun onTick(millisUntil: Long) {
                        // Each one-second tick takes one second off the count and maps it to
                        // progress as the distance from 100; 2700 seconds left gives |75 - 100| =
                        // 25.
                        remainingBoostSeconds--
                        val value = Math.abs((remainingBoostSeconds / 3600.0) * 100.0 - 100.0)
                        boostProgressBar?.progress = value.toInt()
                        // Ends the countdown once the count reaches zero, hiding the hearts and
                        // cancelling the timer.
                        if (remainingBoostSeconds <= 0.00) {
                            hideFloatingHearts()
                            boostTimer?.cancel()
                        }
                    }
                }
        boostTimer?.start()
    }

    /**
     * Only onFinish matters: the rush-hour banner hides 30 seconds after it was shown.
     */
    private fun startRushHourCountdown() {
        rushHourTimer?.cancel()
        rushHourTimer =
            object : CountDownTimer(TimeUnit.SECONDS.toMillis(30), TimeUnit.SECONDS.toMillis(1)) {
                override fun onFinish() {
                    rushHourGroup?.visibility = View.GONE
                }

                override fun onTick(millisUntil: Long) {

                }
            }
        rushHourTimer?.start()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes boost status and asks for the search tooltip each time the fragment resumes.
        viewModel.refreshBoostStatus()
        viewModel.showSearchTooltip()
    }

    override fun onDestroyView() {
        // Cancels the heart animation and the shared boost timer so neither updates views after
        // the view is destroyed.
        heartsAnimation?.cancel()
        heartsAnimation = null
        boostTimer?.cancel()
        boostTimer = null
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The viewCreated check keeps this from touching viewModel before onViewCreated has run.
        if (isVisibleToUser && viewCreated) {
            if (boostActive) {
                viewModel.refreshBoostStatus()
            }
            viewModel.showSearchTooltip()
        }
    }

    private fun resetBoostIconTint() {
        // Switches to the list-style boost icon after a boost starts or becomes ready, keeping the
        // magenta tint.
        boostIconImageView.setImageResource(R.drawable.ic_boost_list)
        boostIconImageView.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.style_guide_magenta))
    }

    private fun updateBoostVisibility(isApproved: Boolean) {
        // Shows or hides the progress bar and boost icon together from the profile approval
        // result.
        boostProgressBar.visibility = if (isApproved) View.VISIBLE else View.GONE
        boostIconImageView.visibility = if (!isApproved) View.GONE else View.VISIBLE
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) = Unit
        override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
        ) = Unit

        override fun onPageSelected(position: Int) {
            // Updates the index before tracking, since updateDiscoverTab reads it; selecting page
            // 1 also clears the overlays.
            discoverIndex = position
            updateDiscoverTab()
            if (position == 1) {
                hideBoostOverlays()
            }
        }
    }

    /**
     * Used by the countdown and the Loading state; cancelling the animator set first stops the
     * loops from running on hidden views.
     */
    fun hideFloatingHearts() {
        heartsAnimation?.cancel()
        floatingLeftHeartImageView?.apply {
            visibility = View.GONE
            clearAnimation()
        }
        floatingRightHeartImageView?.apply {
            visibility = View.GONE
            clearAnimation()
        }
    }

    /**
     * Adds, rather than replaces, the search fragment over the discover container, so this
     * fragment stays underneath and back pops the search screen; if there is no fragment manager,
     * nothing is committed.
     */
    fun navigateToSearch() {
        hideBoostOverlays()
        // Marking the tooltip dismissed also stops the rush-hour banner from appearing on a later
        // Dismissed event.
        viewModel.searchTooltipDismissed = true
        val searchFeedFragment = SearchFeedFragment()
        searchFeedFragment.setTargetFragment(this, 0)
        val fragmentTransaction = getFragmentManager()?.beginTransaction()
        searchFeedFragment.setEnterTransition(Slide(Gravity.BOTTOM).setDuration(100L))
        searchFeedFragment.setExitTransition(Slide(Gravity.TOP).setDuration(100L))
        fragmentTransaction?.add(R.id.discoverRootContainer, searchFeedFragment, "SearchFeedFragment")
        fragmentTransaction?.addToBackStack("SearchFeedFragment")
        fragmentTransaction?.commit()
    }
}
