/*
 * Shows the last tutorial step over the Discover tabs, with the second tab active, and hands the
 * parent to listeners so the Done dialog or any tab touch dismisses the tutorial. Once visible,
 * the arrow is moved under the second tab.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.fragment_discover_walkthrough4.*

class DiscoverWalkthrough4Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_discover_walkthrough4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the parent is not DiscoverTutorialActions, so the listeners then only track.
        val actions = parentFragment as? DiscoverTutorialActions

        discoverDialogView3.setOnClickListener(Page4DoneClickListener(actions))

        viewPager.adapter = DiscoverTabsAdapter(requireContext(), childFragmentManager)

        // TabLayout stuff
        tabLayout.setViewPager(viewPager)
        tabLayout.setPageAtIndexActive(1)

        // Any touch on a tab ends the tutorial
        tabLayout.tabStrip.forEach {
            it.setOnTouchListener(Page4TabTouchListener(actions))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Runs after layout so width is measured; a tab at x 160, width 90 puts the arrow at
            // 160 + 30 = 190.
            tabLayout.post {
                val intArray = IntArray(2)
                tabLayout.tabStrip.getChildAt(1).getLocationOnScreen(intArray)
                val widthDeltaDivided = tabLayout.tabStrip.getChildAt(1).width / 3
                dialogArrowUpImageView.x = intArray[0].toFloat() + widthDeltaDivided
            }
        }
    }

    companion object
}
