/*
 * Hosts a MissedConnectionFragment in a single-fragment activity and records an analytics event on
 * creation. It injects dependencies, sends one event, then sets the layout and toolbar. The
 * tracker is flushed when the activity is destroyed.
 */
package com.zentafen.matchlocal.flows.missedconnection

import android.os.Bundle
import android.view.View
import dagger.android.AndroidInjection
import com.zentafen.matchlocal.analytics.Tracker
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.browse.SingleFragmentActivity
import com.matchlatam.ourtimeapp.R
import javax.inject.Inject

/**
 * Missed Connections:
 * This class serves as the host activity of MissedConnectionFragment
 */
class NearbyActivity : SingleFragmentActivity() {
    @Inject
    lateinit var trackingUtils : Tracker

    lateinit var rootLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject everything
        AndroidInjection.inject(this)
        // Injection runs before super.onCreate so trackingUtils is set before anything else in the
        // activity uses it.
        super.onCreate(savedInstanceState)

        // Sent on every onCreate, so a recreated activity records this event again.
        trackingUtils.trackEvent("_Android_nearby")

        setLayout(R.layout.activity_single_fragment)
        setupToolbar()
    }

    override fun getFragment(): BaseFragment {
        return MissedConnectionFragment()
    }

    override fun onDestroy() {
        // Flushes before super.onDestroy, while the injected tracker is still in use by this
        // activity.
        trackingUtils.flush()
        super.onDestroy()
    }
}
