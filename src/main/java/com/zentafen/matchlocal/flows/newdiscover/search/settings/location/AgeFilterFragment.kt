/*
 * Shows a bottom sheet where the user picks an age range for search. It reads the stored minimum
 * and maximum from the activity-scoped SearchSettingsViewModel and sets the range bar to them.
 * After that, AgeRangeListener writes each range change back into the view model. Two LiveData
 * observers keep a "min-max" label in step with the view model. However the sheet closes,
 * onDismiss logs a non-Done close only when doneTapped is still false, and it asks any attached
 * feed refresher to refresh.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.location

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newdiscover.search.settings.SearchSettingsFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.zentafen.matchlocal.widget.rangebar.RangeBarView
import com.matchlatam.ourtimeapp.R

/**
 * Bottom sheet for the age range, which asks the feed that opened it to refresh when it closes.
 */
class AgeFilterFragment : BottomSheetDialogFragment() {

    /**
     * Holds the opener when it implements FeedRefresher; it stays null otherwise.
     */
    private var feedRefresher: SearchSettingsFragment.FeedRefresher? = null
    /**
     * The Done handler sets this before calling dismiss(), so onDismiss can tell a Done close from
     * any other close.
     */
    private var doneTapped = false

    //region Inheritance
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a target fragment (the feed that opened it) that implements FeedRefresher gets
        // refresh calls; otherwise feedRefresher stays null and refreshFeed is skipped.
        if (targetFragment is SearchSettingsFragment.FeedRefresher) {
            feedRefresher = targetFragment as SearchSettingsFragment.FeedRefresher
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_settings_age, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PageViewTracker.trackInformation("_Discover_search_agequickfilter_viewed")
        // activity!! throws if the fragment is not attached. The activity scope means other
        // fragments that fetch the view model this way get the same instance.
        val viewModel = ViewModelProviders.of(activity!!, SearchSettingsViewModel.SearchSettingsViewModelFactory(activity!!.application)).get(SearchSettingsViewModel::class.java)

        val minAge = viewModel.settingsValues.ageMin
        val maxAge = viewModel.settingsValues.ageMax

        // Starts the bar at the stored range, so it opens on the current settings rather than on
        // the bar's defaults.
        view.findViewById<RangeBarView>(ViewIds.ageRangeBar).setValues(minAge, maxAge)

        // Both observers ignore their emitted value and rebuild the label from both LiveData
        // values. For example, ageMin 25 and ageMax 40 give "25-40", so a change to either end
        // redraws the whole label.
        viewModel.settingsLiveData.ageMin.observe(this, Observer {
            val age = requireView().findViewById<TextView>(ViewIds.age)
            age.text = "${viewModel.settingsLiveData.ageMin.value.toString()}-${viewModel.settingsLiveData.ageMax.value.toString()}"
        })

        viewModel.settingsLiveData.ageMax.observe(this, Observer {
            val age = requireView().findViewById<TextView>(ViewIds.age)
            age.text = "${viewModel.settingsLiveData.ageMin.value.toString()}-${viewModel.settingsLiveData.ageMax.value.toString()}"
        })

        view.findViewById<RangeBarView>(ViewIds.ageRangeBar).setRangeChangeListener(AgeRangeListener(viewModel))
        view.findViewById<AppCompatTextView>(ViewIds.done).setOnClickListener {
            doneTapped = true
            PageViewTracker.trackUserAction("_Discover_search_agequickfilter_done_tapped")
            dismiss()
            feedRefresher?.refreshFeed()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any close that did not go through Done, such as tapping outside, is logged here as the
        // outside-drawer action.
        if ( doneTapped == false ) {
            PageViewTracker.trackUserAction("_Discover_search_agequickfilter_outsidedrawer_tapped")
        }
        feedRefresher?.refreshFeed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
