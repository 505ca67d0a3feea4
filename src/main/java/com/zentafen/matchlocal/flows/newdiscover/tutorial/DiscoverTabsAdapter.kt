/*
 * Pager adapter for a fixed pair of Discover tabs, the placeholder Recommended tab and the what-if
 * tab, with each title read from the fragment's DiscoverTab.titleResId.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zentafen.matchlocal.flows.newdiscover.DiscoverTab
import com.zentafen.matchlocal.flows.newdiscover.whatif.WhatIfFragment

class DiscoverTabsAdapter(private val context: Context, fm:FragmentManager) : FragmentPagerAdapter(fm) {

    private val discoverFragmentsList = ArrayList<Fragment>()

    /**
     * Fragments are built once here, so getItem returns the same instances and the list order sets
     * the tab order.
     */
    init {
        discoverFragmentsList.add(FakeRecommendFragment())
        discoverFragmentsList.add(WhatIfFragment())
    }

    override fun getItem(position: Int): Fragment {
        return discoverFragmentsList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Every fragment in the list must implement DiscoverTab, or this cast throws.
        val tab = getItem(position) as DiscoverTab
        return context.getString(tab.titleResId)
    }

    override fun getCount(): Int {
        return discoverFragmentsList.size
    }
}
