/*
 * Runs the two-page "new look" tour: page 0 is a welcome screen and page 1 is a three-slide
 * tutorial. The activity is the welcome page's NewLookListener, and here the outer pager moves to
 * page 1 only through onWhatsNewClicked. Page view tracking state is saved in onCreate and
 * restored in onDestroy, so the two calls bracket the activity's whole life.
 */
package com.zentafen.matchlocal.flows.tutorials.newlookmatch

import android.os.Bundle
import android.view.View
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.widget.NoPagingViewPager
import com.matchlatam.ourtimeapp.R

class NewLookActivity : BaseActivity(), NewLookListener {

    private lateinit var pagerAdapter: NewLookPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PageViewTracker.savePageViewEventState()

        setContentView(R.layout.activity_new_look)

        pagerAdapter = NewLookPagerAdapter(supportFragmentManager)

        val viewPagerNewLook = findViewById<View>(ViewIds.viewPagerNewLook) as NoPagingViewPager
        viewPagerNewLook.adapter = pagerAdapter
    }

    override fun onDestroy() {
        PageViewTracker.restorePageViewEventState()
        super.onDestroy()
    }

    override fun onWhatsNewClicked() {
        PageViewTracker.trackUserAction("_NEWMATCH_PAGE1_TAPPED")
        PageViewTracker.trackPageView("_NEWMATCH_PAGE2_VIEWED")
        val viewPagerNewLook = findViewById<View>(ViewIds.viewPagerNewLook) as NoPagingViewPager
        // Index 1 is NewLookTutorialFragment in NewLookPagerAdapter; the tap on page 1 and the
        // view of page 2 are logged before the smooth scroll starts.
        viewPagerNewLook.setCurrentItem(1, true)
    }
}
