/*
 * Second tutorial page, where a tap on its root layout records the third page view and advances
 * the enclosing tutorial.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.matchlatam.ourtimeapp.R

class Walkthrough2Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover_walkthrough2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null unless the parent fragment implements DiscoverTutorialActions, in which
        // case a tap only records the page view.
        val parent = parentFragment as? DiscoverTutorialActions
        // The listener sits on the root layout, so a tap anywhere on the page not consumed by a
        // child view advances the tutorial.
        view.findViewById<ConstraintLayout>(ViewIds.discover_walkthrough_two_root).setOnClickListener {
            PageViewTracker.trackPageView("_NewDiscover_TutorialPage3_Viewed")
            parent?.onNextPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
