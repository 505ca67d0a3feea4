/*
 * Provides the three tutorial slides, each a NewLookPageFragment whose pager position is also its
 * page number.
 */
package com.zentafen.matchlocal.flows.tutorials.newlookmatch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class NewLookTutorialPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // The position is passed straight through, so it must stay within NewLookPageFragment's
        // three layouts.
        return NewLookPageFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return 3 // three slides
    }

}
