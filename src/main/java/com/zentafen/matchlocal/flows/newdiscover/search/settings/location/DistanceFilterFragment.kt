/*
 * Shows a bottom sheet for the search distance. It reads the stored distance from the
 * activity-scoped SearchSettingsViewModel and places the seek bar at it. DistanceSeekBarListener
 * then writes each move back to the view model. The number shown follows the view model's
 * distanceLive LiveData. The unit label reads miles or kilometres according to the unit system
 * that MeasurementUnits reports.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.zentafen.matchlocal.flows.newonboarding.MeasurementUnits
import com.matchlatam.ourtimeapp.R

class DistanceFilterFragment : BottomSheetDialogFragment() {

    //region Inheritance
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_settings_distance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = ViewModelProviders.of(activity!!, SearchSettingsViewModel.SearchSettingsViewModelFactory(activity!!.application)).get(SearchSettingsViewModel::class.java)
        val distance = viewModel.settingsValues.distance

        // Seek bar progress starts at 0 while distance starts at 1, so a stored distance of 10
        // sets progress 9. DistanceSeekBarListener adds the 1 back.
        view.findViewById<AppCompatSeekBar>(ViewIds.distanceBar).setProgress(distance - 1)

        // The text shows the emitted value itself. For example, a distance of 25 displays "25".
        viewModel.settingsLiveData.distanceLive.observe(this, Observer {
            val distance = requireView().findViewById<TextView>(ViewIds.distanceTextView)
            distance.text = it.toString()
        })

        view.findViewById<AppCompatSeekBar>(ViewIds.distanceBar).setOnSeekBarChangeListener(DistanceSeekBarListener(viewModel))

        // Only the label depends on the unit system; the number is shown as stored, with no
        // conversion here.
        if (MeasurementUnits.getUnitSystem(context) == MeasurementUnits.UnitSystem.Imperial) {
            view.findViewById<TextView>(ViewIds.distanceLabel).text = resources.getString(R.string.search_settings_distance_miles)
        } else {
            view.findViewById<TextView>(ViewIds.distanceLabel).text = resources.getString(R.string.search_settings_distance_kilometers)
        }

        // Done only closes the sheet. This fragment keeps no feed refresher, so nothing asks a
        // feed to refresh.
        view.findViewById<AppCompatTextView>(ViewIds.done).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
