/*
 * Shows a bottom sheet of sort choices, pre-checks the radio button that matches the order stored
 * in the shared SearchSettingsViewModel, and saves a new choice as soon as one is tapped. The
 * stored order is read from settingsValues.radius and written through setRadius, with each
 * SortOrder entry mapped to one radio button id in both directions. A tap saves the value, asks
 * the target fragment to refresh if it implements FeedRefresher, then closes the sheet. The Done
 * text closes the sheet without saving anything.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SortOrder
import com.matchlatam.ourtimeapp.R

class SearchSortSettingsDialog : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val contentView = View.inflate(context, R.layout.fragment_search_settings_sort, null)
        dialog.setContentView(contentView)

        // contentView.parent is the sheet container that setContentView placed around the content,
        // so this lookup has to come after the content is set.
        val behavior = BottomSheetBehavior.from(contentView.parent as View)

        if (behavior != null) {
            // Opens the sheet at full height instead of its initial partial height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The view model is scoped to the activity, so the value read here is the one the
        // activity's other search settings screens share; the !! throws if the fragment is
        // detached.
        val viewModel: SearchSettingsViewModel = ViewModelProviders.of(activity!!, SearchSettingsViewModel.SearchSettingsViewModelFactory(activity!!.application)).get(SearchSettingsViewModel::class.java)

        val selection = viewModel.settingsValues.radius

        // A stored value that matches no SortOrder entry leaves every button unchecked.
        when (selection) {
            SortOrder.OriginalOrder.value -> contentView.findViewById<RadioGroup>(R.id.sortRadioGroup).check(R.id.match_picks)
            SortOrder.ActivityDate.value -> contentView.findViewById<RadioGroup>(R.id.sortRadioGroup).check(R.id.activity_date)
            SortOrder.NewestFirst.value -> contentView.findViewById<RadioGroup>(R.id.sortRadioGroup).check(R.id.newest_first)
            SortOrder.Age.value -> contentView.findViewById<RadioGroup>(R.id.sortRadioGroup).check(R.id.age)
            SortOrder.Photos.value -> contentView.findViewById<RadioGroup>(R.id.sortRadioGroup).check(R.id.photoCount)
            SortOrder.Distance.value -> contentView.findViewById<RadioGroup>(R.id.sortRadioGroup).check(R.id.distance)
            SortOrder.MutualMatchRank.value -> contentView.findViewById<RadioGroup>(R.id.sortRadioGroup).check(R.id.mutualMatch)
            SortOrder.ReverseMatchRank.value -> contentView.findViewById<RadioGroup>(R.id.sortRadioGroup).check(R.id.reverseMatch)
        }

        // A refresh happens only when the target fragment (the feed that opened it) implements FeedRefresher. Otherwise the
        // order is still saved and the sheet still closes.
        val refresher = if (targetFragment is SearchSettingsFragment.FeedRefresher) {
            targetFragment as SearchSettingsFragment.FeedRefresher
        } else {
            null
        }

        // The listener is attached only after the initial check above, because RadioGroup.check
        // fires it; attached earlier, pre-selecting the stored order would save it again, refresh
        // the feed and close the sheet at once.
        contentView.findViewById<RadioGroup>(R.id.sortRadioGroup).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.match_picks -> {
                    viewModel.setRadius(SortOrder.OriginalOrder.value)
                    notifyRefresher(refresher)
                }
                R.id.activity_date -> {
                    viewModel.setRadius(SortOrder.ActivityDate.value)
                    notifyRefresher(refresher)
                }
                R.id.newest_first -> {
                    viewModel.setRadius(SortOrder.NewestFirst.value)
                    notifyRefresher(refresher)
                }
                R.id.age -> {
                    viewModel.setRadius(SortOrder.Age.value)
                    notifyRefresher(refresher)
                }
                R.id.photoCount -> {
                    viewModel.setRadius(SortOrder.Photos.value)
                    notifyRefresher(refresher)
                }
                R.id.distance -> {
                    viewModel.setRadius(SortOrder.Distance.value)
                    notifyRefresher(refresher)
                }
                R.id.mutualMatch -> {
                    viewModel.setRadius(SortOrder.MutualMatchRank.value)
                    notifyRefresher(refresher)
                }
                R.id.reverseMatch -> {
                    viewModel.setRadius(SortOrder.ReverseMatchRank.value)
                    notifyRefresher(refresher)
                }
            }
        }

        // The stored order stays unchanged here, since only a new radio choice writes it.
        contentView.findViewById<AppCompatTextView>(R.id.done).setOnClickListener { dismiss() }

        return dialog
    }

    /**
     * The feed is asked to refresh before the sheet closes; with a null refresher the sheet only
     * closes.
     */
    private fun notifyRefresher(refresher: SearchSettingsFragment.FeedRefresher?) {
        refresher?.refreshFeed()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
