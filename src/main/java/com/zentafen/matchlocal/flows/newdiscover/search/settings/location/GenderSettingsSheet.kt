/*
 * Shows a bottom sheet where the user picks their own gender and the gender they seek, and keeps
 * that choice in a SearchSettingsViewModel held by the hosting activity. When the view is created,
 * the stored gender codes preselect the two radio groups. After that, any checked change in either
 * group re-reads both groups and sends the matching pair of codes to the view model. The Done text
 * only closes the sheet.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.Gender
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.matchlatam.ourtimeapp.R

class GenderSettingsSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.fragment_search_settings_gender, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the activity, not this fragment, so it outlives the sheet
        // and is the same instance that anything else gets from that activity. activity!! throws
        // if the sheet is not attached.
        val viewModel: SearchSettingsViewModel = ViewModelProviders.of(
            activity!!,
            SearchSettingsViewModel.SearchSettingsViewModelFactory(activity!!.application)
        ).get(
            SearchSettingsViewModel::class.java
        )

        val seekGender = viewModel.settingsValues.seekGender
        val selfGender = viewModel.settingsValues.selfGender

        // Only the four male and female combinations preselect anything. If either code is Unknown
        // (0) or any other value, no branch matches and both groups stay as inflated.
        when {
            (selfGender == Gender.Female.getGenderCode()) && (seekGender == Gender.Male.getGenderCode()) -> {
                view.findViewById<RadioGroup>(ViewIds.selfGenderGroup).check(R.id.selfWoman)
                view.findViewById<RadioGroup>(ViewIds.seekGenderGroup).check(R.id.seekMan)
            }
            (selfGender == Gender.Male.getGenderCode()) && (seekGender == Gender.Male.getGenderCode()) -> {
                view.findViewById<RadioGroup>(ViewIds.selfGenderGroup).check(R.id.selfMan)
                view.findViewById<RadioGroup>(ViewIds.seekGenderGroup).check(R.id.seekMan)
            }
            (selfGender == Gender.Female.getGenderCode()) && (seekGender == Gender.Female.getGenderCode()) -> {
                view.findViewById<RadioGroup>(ViewIds.selfGenderGroup).check(R.id.selfWoman)
                view.findViewById<RadioGroup>(ViewIds.seekGenderGroup).check(R.id.seekWoman)
            }
            (selfGender == Gender.Male.getGenderCode()) && (seekGender == Gender.Female.getGenderCode()) -> {
                view.findViewById<RadioGroup>(ViewIds.selfGenderGroup).check(R.id.selfMan)
                view.findViewById<RadioGroup>(ViewIds.seekGenderGroup).check(R.id.seekWoman)
            }
        }

        // Passes the sought gender first, then the user's own gender.
        fun syncGenderSelection() {
            // This reads the current state of the buttons rather than the listener arguments, so a
            // change in either group produces the full pair. For example, self Man with seek Woman
            // sends (Female, Male). If one group has nothing checked, no branch matches and
            // nothing is sent.
            if (view.findViewById<RadioButton>(ViewIds.selfMan).isChecked && view.findViewById<RadioButton>(
                    ViewIds.seekWoman
                ).isChecked
            ) {
                viewModel.updateGenderSettings(
                    Gender.Female.getGenderCode(),
                    Gender.Male.getGenderCode()
                )
            } else if (view.findViewById<RadioButton>(ViewIds.selfWoman).isChecked && view.findViewById<RadioButton>(
                    ViewIds.seekMan
                ).isChecked
            ) {
                viewModel.updateGenderSettings(
                    Gender.Male.getGenderCode(),
                    Gender.Female.getGenderCode()
                )
            } else if (view.findViewById<RadioButton>(ViewIds.selfWoman).isChecked && view.findViewById<RadioButton>(
                    ViewIds.seekWoman
                ).isChecked
            ) {
                viewModel.updateGenderSettings(
                    Gender.Female.getGenderCode(),
                    Gender.Female.getGenderCode()
                )
            } else if (view.findViewById<RadioButton>(ViewIds.selfMan).isChecked && view.findViewById<RadioButton>(
                    ViewIds.seekMan
                ).isChecked
            ) {
                viewModel.updateGenderSettings(
                    Gender.Male.getGenderCode(),
                    Gender.Male.getGenderCode()
                )
            }

        }

        // One lambda serves both groups. Its arguments are ignored because syncGenderSelection
        // inspects both groups itself.
        val changeListener =
            { _: RadioGroup, _: Int -> syncGenderSelection() }

        // The listeners are attached after the preselection above, so those initial check calls do
        // not send an update back to the view model.
        view.findViewById<RadioGroup>(ViewIds.selfGenderGroup)
            .setOnCheckedChangeListener(GenderCheckedListener(changeListener))

        view.findViewById<RadioGroup>(ViewIds.seekGenderGroup)
            .setOnCheckedChangeListener(GenderCheckedListener(changeListener))

        // Nothing is saved here, because each change has already been passed to the view model as
        // it happened.
        view.findViewById<AppCompatTextView>(ViewIds.genderSeekDone).setOnClickListener {
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
