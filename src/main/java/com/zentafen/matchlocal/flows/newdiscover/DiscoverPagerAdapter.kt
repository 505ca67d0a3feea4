/*
 * Supplies a fixed list of two discover fragments to a view pager. It takes each tab title from
 * the fragment's DiscoverTab string resource.
 */
package com.zentafen.matchlocal.flows.newdiscover

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zentafen.matchlocal.flows.newdiscover.recommended2.RecommendedFragment
import com.zentafen.matchlocal.flows.newdiscover.whatif.WhatIfFragment

class DiscoverPagerAdapter(
    private val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    /**
     * List order sets the tab positions: 0 is RecommendedFragment and 1 is WhatIfFragment.
     */
    private val fragments = ArrayList<Fragment>().apply {
        // add RecommendedFragment
        add(RecommendedFragment())
        // add WhatIfFragment
        add(WhatIfFragment())
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        // Each fragment must implement DiscoverTab, or this cast throws.
        val tab = getItem(position) as DiscoverTab
        return context.getString(tab.titleResId)
    }

    override fun getCount() = fragments.size
}
