/*
 * Shows the lifestyle search filters as an expandable list. It copies the stored selected answers
 * from the activity-scoped SearchSettingsViewModel into selectedKeys. It then builds a
 * SettingsAdapter over a fixed list of attribute groups together with those keys. Finally,
 * bindChildClicks links child taps in the list with the adapter and view model. The back arrow
 * dismisses the screen.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.attributes.Drink
import com.zentafen.matchlocal.attributes.ExerciseFrequency
import com.zentafen.matchlocal.attributes.HasKids
import com.zentafen.matchlocal.attributes.MaritalStatus
import com.zentafen.matchlocal.attributes.PoliticalViews
import com.zentafen.matchlocal.attributes.Smoking
import com.zentafen.matchlocal.attributes.WantsKids
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.zentafen.matchlocal.flows.newdiscover.search.settings.SettingsAdapter
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.matchlatam.ourtimeapp.R

class LifestyleSettingsFragment : BaseSettingsFragment() {

    //region Inheritance
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_lifestyle_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = ViewModelProviders.of(activity!!, SearchSettingsViewModel.SearchSettingsViewModelFactory(activity!!.application)).get(SearchSettingsViewModel::class.java)
        // The adapter is given this collection as answerIDs, so its shown selection starts from
        // the stored answers.
        selectedKeys.addAll(viewModel.settingsValues.selectedAnswers)
        // context!! throws if the fragment is not attached.
        val adapter: SettingsAdapter = SettingsAdapter(context = context !!, items = getItems(), answerIDs = selectedKeys)
        view.findViewById<ExpandableListView>(ViewIds.expandableList).setAdapter(adapter)
        // Called after setAdapter, so the click binding works on a list that already holds this
        // adapter.
        bindChildClicks(view.findViewById<ExpandableListView>(ViewIds.expandableList), adapter, viewModel)
        view.findViewById<AppCompatImageView>(ViewIds.backArrow).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion

    companion object {

        //region Logic
        private val defaultItems: List<ResultGroup> = listOf(Smoking(), Drink(), ExerciseFrequency(), MaritalStatus(), PoliticalViews(), HasKids(), WantsKids())
        private val alternateItems: List<ResultGroup> = listOf(ExerciseFrequency(), MaritalStatus(), PoliticalViews(), HasKids(), WantsKids())

        /**
         * Always returns the seven default groups in this order: Smoking, Drink,
         * ExerciseFrequency, MaritalStatus, PoliticalViews, HasKids, WantsKids. That order is the
         * order the adapter receives.
         */
        fun getItems() : List<ResultGroup> {
            return defaultItems
        }
        //endregion
    }

}
