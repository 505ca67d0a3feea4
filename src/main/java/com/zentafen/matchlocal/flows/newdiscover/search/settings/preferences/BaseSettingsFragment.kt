/*
 * Provides the shared behaviour of the search filter dialogs: a full-screen themed window, an
 * expandable list that keeps at most one group open, and child clicks that toggle a row's checkbox
 * and save the result. Subclasses fill selectedKeys from the view model, build a SettingsAdapter
 * on that set and call bindChildClicks. Each tap then changes the set and sends the whole set to
 * SearchSettingsViewModel.updateAnswers.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.preferences

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ExpandableListView
import androidx.fragment.app.DialogFragment
import com.facebook.stetho.R as StethoR
import com.zentafen.matchlocal.flows.newdiscover.search.settings.SettingsAdapter
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.matchlatam.ourtimeapp.R

abstract class BaseSettingsFragment : DialogFragment() {
    /**
     * -1 means no group has been expanded yet; collapsing a group by hand does not reset it.
     */
    private var expandedGroup = -1
    /**
     * Holds the answer keys that are currently checked; because this is a set, adding a key twice
     * or removing an absent key changes nothing.
     */
    protected val selectedKeys = mutableSetOf<String>()

    override fun getTheme(): Int {
        return R.style.SearchSettingsDialogTheme
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The layout is set in onStart, once the dialog and its window exist, so the dialog
            // fills the screen instead of wrapping its content.
            it.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ExpandableListView>(R.id.expandableList)?.apply {
            // Keep only one group expanded at a time.
            setOnGroupExpandListener {
                // Example: group 2 is open and group 0 is expanded, so group 2 collapses and 0 is
                // remembered; expanding 0 again collapses nothing.
                if (expandedGroup != -1 && it != expandedGroup) {
                    collapseGroup(expandedGroup)
                }

                expandedGroup = it
            }
        }
    }

    protected fun bindChildClicks(
        expandableListView: ExpandableListView,
        adapter: SettingsAdapter,
        viewModel: SearchSettingsViewModel
    ) {
        expandableListView.setOnChildClickListener { _, childView, groupPosition, childPosition, _ ->
            val checkbox = childView.findViewById<CheckBox>(StethoR.id.checkbox)
            checkbox.toggle()

            if (checkbox.isChecked) {
                // The key is the second element of the adapter's answer pair, converted to a
                // string.
                addKey(adapter.getAnswer(groupPosition, childPosition).second.toString(), viewModel)
            } else {
                removeKey(adapter.getAnswer(groupPosition, childPosition).second.toString(), viewModel)
            }

            // Redraws the rows so they reflect the changed set; returning true marks the click as
            // handled.
            adapter.notifyDataSetChanged()
            true
        }
    }

    /**
     * Both helpers send the full set to the view model, not just the key that changed.
     */
    private fun removeKey(key: String, viewModel: SearchSettingsViewModel) {
        selectedKeys.remove(key)
        viewModel.updateAnswers(selectedKeys)
    }

    private fun addKey(key: String, viewModel: SearchSettingsViewModel) {
        selectedKeys.add(key)
        viewModel.updateAnswers(selectedKeys)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
