/*
 * Shows one static tutorial slide, chosen by the page number that newInstance stores in its
 * arguments.
 */
package com.zentafen.matchlocal.flows.tutorials.newlookmatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.matchlatam.ourtimeapp.R

class NewLookPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        // Missing arguments fall back to page 0. The index must be 0, 1 or 2 to fit PAGE_LAYOUTS,
        // which matches the three positions of NewLookTutorialPagerAdapter.
        val pagePosition = args?.getInt(ARG_PAGE) ?: 0
        return inflater.inflate(PAGE_LAYOUTS[pagePosition], container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Slide layouts in page order: index 0 is the profile tab, 1 is nearby and 2 is like.
         */
        private val PAGE_LAYOUTS = intArrayOf(R.layout.fragment_new_look_profile_tab, R.layout.fragment_new_look_nearby, R.layout.fragment_new_look_like)


        private val ARG_PAGE = "page number"

        /**
         * Create new PageFragment instance, called by the pager adapter
         */
        fun newInstance(page: Int): NewLookPageFragment {
            val fragment = NewLookPageFragment()
            val args = Bundle()
            // Keeping the page in arguments rather than in a field lets a fragment that the system
            // recreates read it back.
            args.putInt(ARG_PAGE, page)
            fragment.arguments = args
            return fragment
        }
    }
}
