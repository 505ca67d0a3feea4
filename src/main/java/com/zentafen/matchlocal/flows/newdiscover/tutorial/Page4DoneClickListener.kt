/*
 * Logs the Done tap as a user action, then dismisses the tutorial when actions is not null.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial

import android.view.View
import com.zentafen.matchlocal.analytics.PageViewTracker

class Page4DoneClickListener(
    private val actions: DiscoverTutorialActions?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PageViewTracker.trackUserAction("_NewDiscover_Tutorial_Done_Clicked")
        actions?.onDismiss()
    }
}
