/*
 * Supplies one page fragment per interstitial layout to a ViewPager and passes each fragment its
 * index through a Bundle argument. The page count is read once from the page fragment's layout
 * array.
 */
package com.zentafen.matchlocal.flows.tutorials.smartinbox

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SmartInboxInterstitialAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    companion object {
        val count = SmartInboxInterstitialPageFragment.getLayouts().size
        private val TAG = SmartInboxInterstitialAdapter::class.java.simpleName

        fun getPageCount(): Int {
            return count
        }
    }

    override fun getCount(): Int {
        return count
    }

    override fun getItem(i: Int): Fragment {
        val smartInboxInterstitialPageFragment = SmartInboxInterstitialPageFragment()
        val args = Bundle()
        // Any index outside 0 to count minus one falls back to page 0.
        val pagePossibleValue = if ((i in 0..(count - 1))) i else 0
        args.putInt(SmartInboxInterstitialPageFragment.getPageNumberKey(), pagePossibleValue)
        smartInboxInterstitialPageFragment.arguments = args
        return smartInboxInterstitialPageFragment
    }
}
