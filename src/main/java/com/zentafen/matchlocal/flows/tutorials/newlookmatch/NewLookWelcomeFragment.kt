/*
 * First page of the tour: logs its page view when its view is built and forwards taps on
 * buttonWhatsNew to the hosting NewLookListener. The listener is picked up in onAttach, which runs
 * before onCreateView, so it is set before any click can arrive.
 */
package com.zentafen.matchlocal.flows.tutorials.newlookmatch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.matchlatam.ourtimeapp.R

class NewLookWelcomeFragment : Fragment() {
    /**
     * Assigned only when the attached context implements NewLookListener; with any other host it
     * stays uninitialized, and a click then throws.
     */
    lateinit var listener: NewLookListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Logged in onCreateView, so the event repeats each time the pager rebuilds this page's
        // view.
        PageViewTracker.trackPageView("_NEWMATCH_PAGE1_VIEWED")
        return inflater.inflate(R.layout.fragment_new_look_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(ViewIds.buttonWhatsNew).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onWhatsNewClicked()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NewLookListener) {
            listener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
