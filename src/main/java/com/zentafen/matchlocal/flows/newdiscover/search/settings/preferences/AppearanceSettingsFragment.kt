/*
 * Shows a full-screen filter dialog with one expandable checklist group (BodyType) and a height
 * range bar, both backed by the activity-scoped SearchSettingsViewModel. Checked answers start
 * from the view model's selected answers and are saved through the base class's child-click
 * handling. The range bar starts at the stored heightMin and heightMax and writes every change
 * back through setHeightRange. The label above the bar is rebuilt from the two height fields,
 * using formatHeightCm when SiteUtils.isLatinAmerica() is true and formatFeetInches otherwise.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.preferences

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.attributes.BodyType
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.zentafen.matchlocal.flows.newdiscover.search.settings.SettingsAdapter
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsStore
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.zentafen.matchlocal.widget.rangebar.RangeBarView
import com.matchlatam.ourtimeapp.R

class AppearanceSettingsFragment : BaseSettingsFragment() {
    /**
     * bindRangeValues replaces these with the stored range before anything is shown, so these
     * starting values only matter until then.
     */
    private var minHeight: Int = 36
    private var maxHeight: Int = 96

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_appearance_settings, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel: SearchSettingsViewModel = ViewModelProviders.of(activity!!, SearchSettingsViewModel.SearchSettingsViewModelFactory(activity!!.application)).get(SearchSettingsViewModel::class.java)
        // Seeds the shared key set so answers saved earlier show as checked and further taps add
        // to them.
        selectedKeys.addAll(viewModel.settingsValues.selectedAnswers)

        val adapter = SettingsAdapter(context!!, items, selectedKeys)
        val expandableList = requireView().findViewById<ExpandableListView>(R.id.expandableList)
        expandableList.setAdapter(adapter)
        bindChildClicks(expandableList, adapter, viewModel)

        requireView().findViewById<AppCompatImageView>(R.id.backArrow).setOnClickListener { dismiss() }
        bindRangeValues(viewModel)

        // Each change updates both fields before formatRange runs, because the label is built from
        // them, and then saves the new pair.
        requireView().findViewById<RangeBarView>(R.id.heightRangeBar).setRangeChangeListener { leftValue, rightValue ->
            minHeight = leftValue
            maxHeight = rightValue
            val heightTextView: TextView = requireView().findViewById<TextView>(R.id.heightTextView)
            heightTextView.text = formatRange()
            viewModel.setHeightRange(minHeight, maxHeight)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun bindRangeValues(viewModel: SearchSettingsViewModel) {
        minHeight = viewModel.settingsValues.heightMin
        maxHeight = viewModel.settingsValues.heightMax

        val heightTextView: TextView = requireView().findViewById<TextView>(R.id.heightTextView)
        heightTextView.text = formatRange()
        requireView().findViewById<RangeBarView>(R.id.heightRangeBar).setValues(minHeight, maxHeight)
    }

    /**
     * Both ends go through the same formatter, chosen by region, into the x_to_y string.
     */
    private fun formatRange(): String {
        val rangeFormatString = getString(R.string.x_to_y)
        val formatter = SearchSettingsStore.HeightFormatter
        return if (SiteUtils.isLatinAmerica()) {
            String.format(rangeFormatString, formatter.formatHeightCm(minHeight), formatter.formatHeightCm(maxHeight))
        } else {
            String.format(rangeFormatString, formatter.formatFeetInches(minHeight), formatter.formatFeetInches(maxHeight))
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * There is only one group, so the base class's one-expanded-group rule never collapses
         * anything on this screen.
         */
        val items: List<ResultGroup> = listOf(BodyType())
    }
}
