/*
 * Second page of the tour: a swipeable pager of three slides with a circle indicator and one
 * action button that steps through them. Selecting a slide logs a page view and relabels the
 * button. The click handler logs a tap for the current slide and moves one slide forward, and on
 * the last slide it finishes the host activity. The slides live in this fragment's child fragment
 * manager, so they are bound to this fragment rather than to the activity.
 */
package com.zentafen.matchlocal.flows.tutorials.newlookmatch

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.viewpagerindicator.CirclePageIndicator
import com.matchlatam.ourtimeapp.R

class NewLookTutorialFragment : Fragment() {

    private lateinit var pagerAdapter: NewLookTutorialPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_look_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child manager is used because the slides are nested inside this fragment, which is
        // itself a page of the outer pager.
        pagerAdapter = NewLookTutorialPagerAdapter(childFragmentManager)

        val viewPagerNewLookTutorial = requireView().findViewById<View>(ViewIds.viewPagerNewLookTutorial) as ViewPager
        viewPagerNewLookTutorial.adapter = pagerAdapter

        val pageIndicator = requireView().findViewById<View>(ViewIds.newLookCircleIndicator) as CirclePageIndicator

        // The indicator is bound to the same pager as the adapter, so its dots follow the current
        // slide and also page changes made by the button.
        pageIndicator.setViewPager(requireView().findViewById<View>(ViewIds.viewPagerNewLookTutorial) as ViewPager)

        (requireView().findViewById<View>(ViewIds.viewPagerNewLookTutorial) as ViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Slide 0 is logged as page 2 because page 1 is the welcome screen. Slide 1 sets the
            // label to next and shows the right-hand drawable (compoundDrawables order is left,
            // top, right, bottom, so index 2) at alpha 255. Slide 2 sets ok_got_it and hides that
            // drawable with alpha 0.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> PageViewTracker.trackPageView("_NEWMATCH_PAGE2_VIEWED")
                    1 -> {
                        PageViewTracker.trackPageView("_NEWMATCH_PAGE3_VIEWED")
                        val button3 = requireView().findViewById<View>(ViewIds.actionButton) as Button
                        button3.text = resources.getString(R.string.next)
                        var button4 = requireView().findViewById<View>(ViewIds.actionButton) as Button
                        var drawable: Drawable = button4.compoundDrawables[2]
                        drawable.alpha = 255
                    }
                    2 -> {
                        PageViewTracker.trackPageView("_NEWMATCH_PAGE4_VIEWED")
                        val button3 = requireView().findViewById<View>(ViewIds.actionButton) as Button
                        button3.text = resources.getString(R.string.ok_got_it)
                        var button4 = requireView().findViewById<View>(ViewIds.actionButton) as Button
                        var drawable: Drawable = button4.compoundDrawables[2]
                        drawable.alpha = 0
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })


        requireView().findViewById<View>(ViewIds.actionButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val viewPager = requireView().findViewById<View>(ViewIds.viewPagerNewLookTutorial) as ViewPager
                // Example: on slide 1 the tap is logged as page 3 and the pager moves to slide 2.
                // On slide 2 the tap is logged and the activity finishes, and ViewPager clamps the
                // requested index 3 to the last slide.
                val position = viewPager.currentItem
                when (position) {
                    0 -> PageViewTracker.trackUserAction("_NEWMATCH_PAGE2_TAPPED")
                    1 -> PageViewTracker.trackUserAction("_NEWMATCH_PAGE3_TAPPED")
                    2 -> {
                        PageViewTracker.trackUserAction("_NEWMATCH_PAGE4_TAPPED")
                        activity?.finish()
                    }
                }

                viewPager.setCurrentItem(position + 1, true)   // increment to next fragment
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
