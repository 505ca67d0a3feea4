/*
 * Builds the four tutorial pages by position, creating a new fragment on every getItem call.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TutorialPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Position 3, and any position outside 0..2, falls through to the fourth page.
        when(position) {
            0 -> return Walkthrough1Fragment()
            1 -> return Walkthrough2Fragment()
            2 -> return DiscoverWalkthrough3Fragment()
            else -> return DiscoverWalkthrough4Fragment()
        }
    }

    override fun getCount(): Int {
        return 4
    }
}
