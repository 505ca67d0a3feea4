/*
 * Hosts a two-page pager of likes lists under a tab strip and keeps the chosen tab in step with
 * events from the default EventBus. onViewCreated builds the pager adapter on the child fragment
 * manager and binds the tab strip to the pager. onAttach and onDetach bracket the bus
 * registration, so the handlers run only while the fragment is attached. A NavigationEvent moves
 * the pager to a tab and records a page view for it. A PromptEvent only records a page view again
 * for the tab last stored by selectTab.
 */
package com.zentafen.matchlocal.flows.chooseorlose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.events.PromptEvent
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.LikesYouFragment
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.NonSubLikesYouFragment
import com.zentafen.matchlocal.flows.chooseorlose.youlike.YouLikeFragment
import com.zentafen.matchlocal.flows.landing.NavigationEvent
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.fragment_choose_or_lose.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseOrLoseFragment : Fragment() {
    /**
     * Index last stored by selectTab, starting at 0. It also picks the entry of
     * PageViewTracker.likesYouEvents that refreshSelectedTab reports.
     */
    private var selectedTab : Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_choose_or_lose, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val context = getContext()
        val fragmentManager = childFragmentManager
        // Using the child fragment manager ties the page fragments to this fragment's lifecycle.
        // getContext() may be null here, which only makes getPageTitle return null titles.
        val pagerAdapter = ChooseOrLosePagerAdapter(context, fragmentManager)
        chooseOrLoseViewPager.adapter = pagerAdapter
        tabLayout.setViewPager(chooseOrLoseViewPager)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers the @Subscribe handlers below; the matching unregister is in onDetach(), before
        // super.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NavigationEvent) {
        // selectTab ignores an index of -1, so an event carrying it changes nothing.
        selectTab(event.getLikesTabIndex())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PromptEvent) {
        refreshSelectedTab()
    }

    private fun refreshSelectedTab() {
        // selectedTab indexes likesYouEvents directly, so a tab number beyond that list's size
        // throws here.
        PageViewTracker.trackPageView(PageViewTracker.likesYouEvents[selectedTab])
    }

    fun selectTab(tab: Int) {
        // -1 means no tab. It leaves the pager, selectedTab and tracking all untouched.
        if (tab != -1) {
            selectedTab = tab
            // With ?., the page switch is skipped when the view is absent, such as before
            // onViewCreated. selectedTab is still stored and the page view still tracked.
            chooseOrLoseViewPager?.currentItem = tab
            refreshSelectedTab()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Supplies the two pages and their titles. Position 0 is the likes-received page and position
     * 1 is YouLikeFragment.
     */
    class ChooseOrLosePagerAdapter(private val context: Context?, fm: FragmentManager) : FragmentPagerAdapter(fm) {
        companion object {
            /**
             * Holds the titles for positions 0 and 1. getPageTitle indexes this array directly.
             */
            private val TAB_TITLES = intArrayOf(R.string.likes_you, R.string.you_like)
        }

        /**
         * Return the Fragment associated with a specified position.
         */
        override fun getItem(i: Int): Fragment =
            when (i) {
                // FragmentPagerAdapter calls getItem only when the manager has no fragment yet for
                // that position. The verified check therefore decides the page type once, and a
                // kept page stays as it was built.
                0 -> if (CurrentUserHelper.isUserVerified()) LikesYouFragment() else NonSubLikesYouFragment()
                1 -> YouLikeFragment()
                else -> throw IllegalArgumentException("Invalid index")
            }

        /**
         * Return the title to be shown on the tab
         */
        override fun getPageTitle(position: Int): CharSequence? = context?.getString(TAB_TITLES[position])

        /**
         * Must match TAB_TITLES' size and the cases in getItem(); any other index throws.
         */
        override fun getCount(): Int = 2
    }
}
