/*
 * Shows a full-screen filter dialog whose expandable checklist holds the Ethnicity, Languages,
 * Faith and Education groups. It reads the view model's selected answers into the shared key set,
 * so earlier picks appear checked. It then hands the list to the base class, which saves each
 * check or uncheck to the activity-scoped SearchSettingsViewModel. The back arrow only dismisses,
 * because changes are already saved by then.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import com.zentafen.matchlocal.attributes.Education
import com.zentafen.matchlocal.attributes.Ethnicity
import com.zentafen.matchlocal.attributes.Faith
import com.zentafen.matchlocal.attributes.Languages
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.zentafen.matchlocal.flows.newdiscover.search.settings.SettingsAdapter
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.matchlatam.ourtimeapp.R

class BackgroundSettingsFragment : BaseSettingsFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_background_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel: SearchSettingsViewModel = ViewModelProviders.of(activity!!, SearchSettingsViewModel.SearchSettingsViewModelFactory(activity!!.application)).get(SearchSettingsViewModel::class.java)
        // Adds the stored answers to the key set that both the adapter and the click handler use.
        selectedKeys.addAll(viewModel.settingsValues.selectedAnswers)

        val adapter = SettingsAdapter(context!!, getItems(), selectedKeys)
        val expandableList = requireView().findViewById<ExpandableListView>(R.id.expandableList)
        expandableList.setAdapter(adapter)
        bindChildClicks(expandableList, adapter, viewModel)

        requireView().findViewById<AppCompatImageView>(R.id.backArrow).setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val fullItems: List<ResultGroup> = listOf(Ethnicity(), Languages(), Faith(), Education())
        private val reducedItems: List<ResultGroup> = listOf(Ethnicity(), Languages(), Education())

        /**
         * Returns fullItems, so all four groups are listed.
         */
        fun getItems(): List<ResultGroup> {
            return fullItems
        }
    }
}
