/*
 * Shows a full-screen tutorial dialog that hosts a four-page pager, and its child pages drive it
 * through DiscoverTutorialActions. Injection in onAttach supplies the factory that onViewCreated
 * uses to get an activity-scoped DiscoverTutorialViewModel. Its result is set true when the view
 * is built and false when onDismiss closes the dialog. Children call onNextPage to step forward
 * one page.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.di.MapViewModelFactory
import com.zentafen.matchlocal.flows.landing.DiscoverTutorialViewModel
import com.zentafen.matchlocal.widget.NoPagingViewPager
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DiscoverTutorialDialogFragment : DialogFragment(), DiscoverTutorialActions {

    /**
     * Shared with the host activity and its other fragments, because it comes from the activity's
     * ViewModelProvider.
     */
    private lateinit var landingActivityViewModel: DiscoverTutorialViewModel

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracker state is saved here and restored in onResume, and the first tutorial page view
        // is recorded.
        PageViewTracker.savePageViewEventState()
        PageViewTracker.trackPageView("_NewDiscover_TutorialPage1_Viewed")
        landingActivityViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get<DiscoverTutorialViewModel>(DiscoverTutorialViewModel::class.java)

        landingActivityViewModel.result.value = true
        val viewPager =  view.findViewById<NoPagingViewPager>(ViewIds.discoverTutorialViewPager)
        // Using childFragmentManager makes this dialog the parentFragment of each page, which is
        // how the pages reach DiscoverTutorialActions.
        val adapter: TutorialPagerAdapter = TutorialPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses are swallowed, so the back button cannot close the tutorial.
        return object : Dialog(activity!!, theme) {
            public override fun onBackPressed() {
                // when called does nothing.
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.DiscoverTutorialTheme
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is set before
        // onViewCreated reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        PageViewTracker.restorePageViewEventState()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Stretches the dialog window to fill the screen in both directions, and the window
            // must exist here or the non-null assertion throws.
            it.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onNextPage() {
        val viewPager =  requireView().findViewById<NoPagingViewPager>(ViewIds.discoverTutorialViewPager)
        // Moves exactly one page forward with smooth scrolling turned off.
        viewPager.setCurrentItem(viewPager.currentItem + 1, false)
    }

    override fun onDismiss() {
        // Clears result before dismissing so that observers see the tutorial as finished.
        landingActivityViewModel.result.value = false
        this@DiscoverTutorialDialogFragment.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
