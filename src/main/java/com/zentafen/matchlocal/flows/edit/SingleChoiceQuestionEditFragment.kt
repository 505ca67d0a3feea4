/*
 * Lets the user edit one single-choice profile question, picked by three indices into an
 * edit-profile response held by an activity-scoped view model. Creation reads the indices from the
 * arguments and gets the shared view models. Once the activity exists, each profile emission sets
 * the activity header, rebuilds the answer list and remembers which answer was already selected. A
 * page-view event is sent the first time data arrives. Leaving by back or by the home button
 * compares the adapter's selection with that remembered value, and only when it differs passes the
 * new answer id to the edit view model for saving.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.newonboarding.QuestionIndexMap
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_edit_profile_single_choice.*

class SingleChoiceQuestionEditFragment : BaseFragment(), AvailabilityCheck {

    // Supplied by Dagger in onAttach, which must run before onCreate builds the view models with
    // it.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var profileViewModel: ProfileG4ViewModel
    private lateinit var editProfileViewModel: EditProfileViewModel
    private lateinit var questionAdapter: SingleChoiceAdapter
    // Holds the last profile emission, and every lookup of the current question walks it with the
    // three indices: for example, indices 1, 0, 2 pick payload[1].subSections[0].questionList[2].
    private lateinit var editProfileNbe: EditProfileSectionsResponse

    private var encryptedUser: String = ""
    private var sectionIndex: Int = 0
    private var subSectionIndex: Int = 0
    private var questionIndex: Int = 0
    // Holds the value of the answer that was selected when the list was last built, and
    // saveSelectedAnswer treats it as the unchanged baseline. It keeps its old value when no
    // answer is marked selected.
    private var selectedAnswerValue: String = ""
    // Limits the view event to once per fragment instance. It is not reset in onDestroyView, so a
    // recreated view does not send the event again.
    private var hasShownView = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed for onOptionsItemSelected to receive the home button.
        setHasOptionsMenu(true)

        arguments?.let {
            encryptedUser = it.getString(ENCRYPTED_USER) ?: ""
            sectionIndex = it.getInt(SECTION_INDEX)
            subSectionIndex = it.getInt(SUBSECTION_INDEX)
            questionIndex = it.getInt(QUESTION_INDEX)
        }
        // Both view models come from the activity's store, so other fragments in the same activity
        // get the same instances and data.
        profileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileG4ViewModel::class.java)
        editProfileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EditProfileViewModel::class.java)

        editProfileViewModel.profileResult
    }

    companion object {
        private const val ENCRYPTED_USER = "ENCRYPTED_USER"
        private const val SECTION_INDEX = "SECTION_INDEX"
        private const val SUBSECTION_INDEX = "SUBSECTION_INDEX"
        private const val QUESTION_INDEX = "QUESTION_INDEX"

        /**
         * The indices go into the arguments Bundle so they are restored when the system recreates
         * the fragment.
         */
        fun newInstance(
            encryptedUserID: String,
            sectionIndex: Int,
            subSectionIndex: Int,
            questionIndex: Int
        ): SingleChoiceQuestionEditFragment {
            val fragment = SingleChoiceQuestionEditFragment()
            val args = Bundle()
            args.putString(ENCRYPTED_USER, encryptedUserID)
            args.putInt(SECTION_INDEX, sectionIndex)
            args.putInt(SUBSECTION_INDEX, subSectionIndex)
            args.putInt(QUESTION_INDEX, questionIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_profile_single_choice, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The observer is tied to the view's lifecycle and runs on every emission of profile
        // data, not just the first.
        editProfileViewModel.profileData.observe(viewLifecycleOwner, Observer { editProfileResult ->
            editProfileNbe = editProfileResult
            // A null anywhere along this chain gives an empty header rather than a crash.
            val headerText =
                editProfileNbe.payload?.get(sectionIndex)?.subSections?.get(subSectionIndex)?.questionList?.get(questionIndex)?.displayTitle
            (activity as QuestionAnswerActivity).setHeaderText(headerText ?: "")
            // Rebuilt on each emission, so the baseline selection follows the latest data.
            setupRecyclerView()

            if (!hasShownView) {
                hasShownView = true
                trackQuestionViewed()
            }
        })
    }

    private fun trackQuestionViewed() {
        val formKey = editProfileNbe.payload?.get(sectionIndex)?.subSections?.get(subSectionIndex)?.questionList?.get(questionIndex)?.formKey
        // Matching is case-sensitive, and unmatched or null keys send no event.
        when (formKey) {
            "religion" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfFaith_Viewed")
            "edu" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfEduLevel_Viewed")
            "drink" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfDrink_Viewed")
            "smoke" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfSmoke_Viewed")
            "wantKids" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfWantKids_Viewed")
            "haskids" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfHasKids_Viewed")
            "marital" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfMarital_Viewed")
            "Politic" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfPolitic_Viewed")
            "bodyType" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfBodyType_Viewed")
            "selfExercise" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfExercise_Viewed")
        }
    }

    private fun setupRecyclerView() {
        questionsRecyclerView.setHasFixedSize(true)
        questionsRecyclerView.layoutManager = LinearLayoutManager(context)
        // Unlike the header lookup, a null anywhere in this chain throws because of the !!.
        val questionAnswerPair =
            editProfileNbe.payload?.get(sectionIndex)?.subSections?.get(subSectionIndex)?.questionList?.get(questionIndex)?.answerList?.toList()!!
        // The value comparison has no effect on the result: every answer is kept.
        val answers = questionAnswerPair.filter {
            it.answerValue.equals("223")
            true
        }

        // For example, if answers "2" and "5" arrive with "5" marked selected, the baseline
        // becomes "5".
        val selectedAnswer = answers.find { it.isSelected == true }
        if (selectedAnswer != null) {
            selectedAnswerValue = selectedAnswer.answerValue
        }

        questionAdapter = SingleChoiceAdapter(requireContext(), answers)
        questionsRecyclerView.adapter = questionAdapter

    }

    // Saves before the back navigation goes ahead, and false leaves the press unconsumed.
    override fun handleBackPressed(): Boolean {
        saveSelectedAnswer()
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Returning false leaves the event unconsumed, so the activity can still handle the
            // navigation.
            item.itemId == android.R.id.home -> {
                saveSelectedAnswer()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Stops at the first selected answer that differs from the baseline. With baseline "5" and the
    // user now on "2", it saves [2] under the index QuestionIndexMap gives for the form key. If
    // "5" is still the selection, nothing is saved.
    private fun saveSelectedAnswer() {
        var selectedIdsList: MutableList<Int>
        for (answer in questionAdapter.answers) {
            if (answer.isSelected && answer.answerValue != selectedAnswerValue) {
                selectedIdsList = mutableListOf()
                answer.answerValue?.let { selectedIdsList.add(it.toInt()) }
                val formKey =
                    editProfileNbe.payload?.get(sectionIndex)?.subSections?.get(subSectionIndex)?.questionList?.get(questionIndex)?.formKey
                // The list is empty only when the chosen answer has a null value.
                if (selectedIdsList.count() > 0) {
                    editProfileViewModel.saveAnswers(QuestionIndexMap.getIndex(formKey), selectedIdsList)
                }
                break
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so the factory is ready when onCreate runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Runs when the fragment itself is destroyed, not when only its view is.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }
}
