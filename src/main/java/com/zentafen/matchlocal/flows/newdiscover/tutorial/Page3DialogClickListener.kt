/*
 * Logs the page-4 view, then asks the tutorial to show the next page, skipping that call when
 * actions is null.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial

import android.view.View
import com.zentafen.matchlocal.analytics.PageViewTracker

class Page3DialogClickListener(
    private val actions: DiscoverTutorialActions?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PageViewTracker.trackPageView("_NewDiscover_TutorialPage4_Viewed")
        actions?.onNextPage()
    }
}
