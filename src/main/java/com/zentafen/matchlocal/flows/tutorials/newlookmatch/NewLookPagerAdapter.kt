/*
 * Supplies the tour's two outer pages: position 0 builds NewLookWelcomeFragment and any other
 * position builds NewLookTutorialFragment.
 */
package com.zentafen.matchlocal.flows.tutorials.newlookmatch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class NewLookPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return NewLookWelcomeFragment()
            else -> return NewLookTutorialFragment()
        }
    }

    override fun getCount(): Int {
        // Fixed at two, so getItem only receives positions 0 and 1.
        return 2
    }

    companion object
}
