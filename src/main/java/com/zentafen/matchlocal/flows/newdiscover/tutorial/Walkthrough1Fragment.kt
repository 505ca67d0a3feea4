/*
 * First tutorial page, which greets the current user by handle and advances the enclosing tutorial
 * when the start-tour button is pressed.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.config.AppPreferences
import com.matchlatam.ourtimeapp.R

class Walkthrough1Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover_walkthrough1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userProfile = AppPreferences.getCurrentUserProfile()
        // With no saved profile, the title keeps the text from the layout.
        if(userProfile != null) {
            // The string resource is a format string whose placeholder receives the user's handle.
            view.findViewById<AppCompatTextView>(ViewIds.titleTextView).text = String.format(getString(R.string.discover_tutorial_p1_text1), userProfile.handle)
        }
        // This is null when the page is not a child of a DiscoverTutorialActions fragment, and
        // then the button only records the page view.
        val actions: DiscoverTutorialActions? = parentFragment as? DiscoverTutorialActions
        view.findViewById<AppCompatButton>(ViewIds.startTourButton).setOnClickListener {
            // Records page 2 as viewed before moving to it.
            PageViewTracker.trackPageView("_NewDiscover_TutorialPage2_Viewed")
            actions?.onNextPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
