/*
 * Bottom sheet that lets the user pick a height range on a slider. When its view is created it
 * reads the stored range from the activity-scoped SearchSettingsViewModel and shows it on the
 * slider and in a text label. From then on, every slider change updates the two height fields, the
 * label and the view model together. The done button and a tap outside both dismiss the sheet.
 * onDismiss tells them apart through doneTapped for tracking, then asks the target fragment, if it
 * implements FeedRefresher, to refresh the feed.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newdiscover.search.settings.SearchSettingsFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsStore.HeightFormatter
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.zentafen.matchlocal.widget.rangebar.RangeBarView
import com.matchlatam.ourtimeapp.R

internal class HeightFilterDialog : BottomSheetDialogFragment() {
    private var feedRefresher: SearchSettingsFragment.FeedRefresher? = null

    /**
     * Set when the done button was tapped, so that the resulting dismissal won't cause
     * the 'heightquickfilter_outsidedrawer_tapped' event to be triggered.
     */
    private var doneTapped = false

    /**
     * Starting values only; applyViewModelState replaces both from the view model in onViewCreated
     * before the label or slider reads them.
     */
    private var minHeight = 36
    private var maxHeight = 96

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a target fragment (the feed that opened it) implementing FeedRefresher is
        // refreshed. With any other target, dismissal refreshes nothing.
        if (targetFragment is SearchSettingsFragment.FeedRefresher) {
            feedRefresher = targetFragment as SearchSettingsFragment.FeedRefresher
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_height_dialog_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PageViewTracker.trackInformation("_Discover_search_heightquickfilter_viewed")

        // Fetched through the activity's provider, so every fragment of the same activity asking
        // for this class gets one shared instance; activity!! throws if the fragment is not
        // attached.
        val viewModel = ViewModelProviders.of(activity!!, SearchSettingsViewModel.
                SearchSettingsViewModelFactory(activity!!.application)).get(SearchSettingsViewModel::class.java)
        applyViewModelState(viewModel)

        // The view model is written on every change, not only on done, so a range picked before
        // tapping outside is kept too.
        requireView().findViewById<RangeBarView>(ViewIds.heightRangeBar).setRangeChangeListener(object : RangeBarView.RangeListener {
            override fun onRangeChanged(start: Int, end: Int) {
                minHeight = start
                maxHeight = end
                val heightRangeText = formatHeightRange(minHeight, maxHeight)
                requireView().findViewById<TextView>(ViewIds.heightTextView).text = heightRangeText
                viewModel.setHeightRange(minHeight, maxHeight)
            }
        })

        requireView().findViewById<AppCompatTextView>(ViewIds.done).setOnClickListener(closeOnClickListener)
    }

    /**
     * Grab values since last time settings sheet was opened so slider starts in the correct place.
     */
    @SuppressLint("SetTextI18n")
    private fun applyViewModelState(viewModel: SearchSettingsViewModel) {
        minHeight = viewModel.settingsValues.heightMin // height min
        maxHeight = viewModel.settingsValues.heightMax // height max

        val heightRangeText = formatHeightRange(minHeight, maxHeight)
        requireView().findViewById<TextView>(ViewIds.heightTextView).text = heightRangeText
        requireView().findViewById<RangeBarView>(ViewIds.heightRangeBar).setValues(minHeight, maxHeight)
    }

    /**
     * Fills the x_to_y string's two placeholders with the bounds, formatted by
     * HeightFormatter.formatHeightCm when SiteUtils.isLatinAmerica() is true and by
     * formatFeetInches otherwise.
     */
    private fun formatHeightRange(minHeight: Int, maxHeight: Int): String {
        val lowercaseTo = getString(R.string.x_to_y)
        return if (SiteUtils.isLatinAmerica()) String.format(lowercaseTo, HeightFormatter.formatHeightCm(minHeight),
                HeightFormatter.formatHeightCm(maxHeight)) else String.format(lowercaseTo,
                HeightFormatter.formatFeetInches(minHeight), HeightFormatter.formatFeetInches(maxHeight))
    }

    /**
     * Runs for every dismissal, whichever way it came; the outside-tap event is tracked only when
     * done was not tapped, and the feed refresh happens in both cases.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!doneTapped) {
            PageViewTracker.trackUserAction("_Discover_search_heightquickfilter_outsidedrawer_tapped")
        }

        feedRefresher?.refreshFeed()
    }

    private val closeOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // Set before dismiss() so that onDismiss, which the dismissal triggers, already sees
            // it and skips the outside-tap event.
            doneTapped = true
            PageViewTracker.trackUserAction("_Discover_search_heightquickfilter_done_tapped")
            this@HeightFilterDialog.dismiss()
        }
    }
}
