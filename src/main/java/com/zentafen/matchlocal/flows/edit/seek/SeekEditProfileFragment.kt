/*
 * Fragment for editing one multiple-choice "seek" question, plus a switch. observeProfile records
 * a baseline: the switch state and the integer values of the answers already selected. It then
 * preselects the no-preference answer when nothing is selected and binds the adapter.
 * submitAnswers compares the current selection and switch against that baseline and saves through
 * the view model only when something differs, so setup must run before submitting.
 */
package com.zentafen.matchlocal.flows.edit.seek

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.edit.MultipleChoiceAdapter
import com.zentafen.matchlocal.flows.newonboarding.QuestionIndexMap
import com.matchlatam.ourtimeapp.R

class SeekEditProfileFragment : BaseEditSeekFragment() {

    /**
     * Assigned only in observeProfile and only when the question has an answer list; submitAnswers
     * reads it, so submitting needs that setup to have found answers.
     */
    private lateinit var questionAdapter: MultipleChoiceAdapter
    /**
     * Baseline of selected answer values at load, taken before the no-preference preselection;
     * submitAnswers compares the current selection against it.
     */
    private val selectedValues = ArrayList<Int>()
    /**
     * Switch state when the screen loaded or when it was last set through setMustHave.
     */
    private var loadedSwitchChecked = false

    companion object {
        fun newInstance(editProfileQuestion: EditProfileQuestionParcelable) =
                SeekEditProfileFragment().apply {
                    arguments = BaseEditSeekFragment.createArgs(editProfileQuestion)
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_seek_edit_profile_multiple_choice, container, false)

        // Both labels stay hidden for every question this fragment shows.
        view.findViewById<TextView>(ViewIds.ownsView).visibility = View.GONE
        view.findViewById<TextView>(ViewIds.likesView).visibility = View.GONE

        return view
    }

    override fun setupViews() {
        observeProfile()
    }

    override fun trackScreenView() {
        trackSeekViewed(editProfileQuestion.formKey ?: "")
    }

    override fun setMustHave(mustHave: Boolean) {
        // Updating the baseline together with the switch keeps this programmatic change from
        // counting as an edit in submitAnswers.
        requireView().findViewById<Switch>(ViewIds.switchView).isChecked = mustHave
        loadedSwitchChecked = mustHave
    }

    override fun submitAnswers(encryptedUserID: String) {
        // Answers whose value does not parse as an integer are left out of both the saved list and
        // the comparison.
        val answers = ArrayList<Int>()
        for (answer in questionAdapter.getAnswers()) {
            if (answer.isSelected) {
                answer.answerValue.toIntOrNull()?.let { answers.add(it) }
            }
        }

        // A change is a different count, any current value missing from the baseline, or a flipped
        // switch. For example, if nothing was selected at load and the preselected no-preference
        // answer has value 3, the sizes are 1 and 0, so it saves.
        val hasChanges = selectedValues.size != answers.size || answers.any { !selectedValues.contains(it) } ||
                requireView().findViewById<Switch>(ViewIds.switchView).isChecked != loadedSwitchChecked

        if (hasChanges) {
            // Nothing is saved when formKey is null; getSeekValue(true) yields 11 with the switch
            // on and 10 with it off.
            editProfileQuestion.formKey?.let {
                val seekSmoke = getSeekValue(true)
                editProfileViewModel.saveIndexedAnswers(QuestionIndexMap.getIndex(it), seekSmoke, answers)
            }
        }
    }

    private fun trackSeekViewed(formKey: String) {
        // Keys not listed, including the empty string passed for a null formKey, track nothing.
        when (formKey) {
            "seekHaveKids" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekHaveKids_Viewed")
            "seekWantKids" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekWantKids_Viewed")
            "seekMarital" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekMarital_Viewed")
            "seekBodyType" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekBodyType_Viewed")
            "seekExercise" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekExercise_Viewed")
            "seekDrink" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekDrink_Viewed")
            "seekLanguage" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekLanguages_Viewed")
            "seekSmoke" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekSmoke_Viewed")
            "seekEthnicity" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekEthnic_Viewed")
            "seekEducation" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekEduLevel_Viewed")
            "seekReligion" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekFaith_Viewed")
        }
    }

    private fun observeProfile() {
        // Taken before any user input, so it serves as the switch baseline.
        loadedSwitchChecked = requireView().findViewById<Switch>(ViewIds.switchView).isChecked
        requireView().findViewById<RecyclerView>(ViewIds.questionsRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(ViewIds.questionsRecyclerView).layoutManager =
                LinearLayoutManager(context)

        val answerList = editProfileQuestion.answerList
        if (answerList != null) {

            selectedValues.clear()
            for (answer in answerList) {
                if (answer.isSelected) {
                    answer.answerValue.toIntOrNull()?.let { selectedValues.add(it) }
                }
            }

            // With nothing selected yet, preselect the "no preference" answer
            if (answerList.none { it.isSelected }) {
                for (answer in answerList) {
                    // Case-insensitive match against the localized no-preference text, so every
                    // answer with that text becomes selected.
                    if (answer.answerText.toLowerCase() == getString(R.string.profile_edit_no_preference).toLowerCase()) {
                        answer.isSelected = true
                    }
                }
            }

            questionAdapter = MultipleChoiceAdapter(requireContext(), answerList)
            requireView().findViewById<RecyclerView>(ViewIds.questionsRecyclerView).adapter = questionAdapter
        }
    }

    private fun getSeekValue(boolean: Boolean): Int {
        // The checked switch wins over the argument: 11 when checked, otherwise 10 for true and 5
        // for false.
        return if (requireView().findViewById<Switch>(ViewIds.switchView).isChecked) {
            11
        } else {
            if (boolean) {
                10
            } else {
                5
            }
        }
    }

    override fun onDestroy() {
        // Removes the tracker's current page-view event before the base teardown runs.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }
}
