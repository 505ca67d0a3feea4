/*
 * Shows one multiple-choice question from the edit-profile sections as a list and saves the chosen
 * answers when the user leaves. newInstance packs the question's section, subsection and question
 * indexes into arguments, which onCreate reads before getting view models scoped to the activity.
 * Each profileData emission sets the header, rebuilds the adapter and records the current
 * selections as a baseline. Back or the home button compares the adapter's selections with that
 * baseline and calls saveAnswers only when they differ.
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
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.AndroidSupportInjection
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.newonboarding.QuestionIndexMap
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.matchlatam.ourtimeapp.R
import javax.inject.Inject

open class MultipleChoiceFragment : BaseFragment(), AvailabilityCheck {
    lateinit private var editProfileResponse: EditProfileSectionsResponse
    private lateinit var questionAdapter: MultipleChoiceAdapter
    /**
     * Together with subSectionIndex and questionIndex, this picks the question as
     * payload[section].subSections[subSection].questionList[question].
     */
    private var sectionIndex = 0
    private var subSectionIndex = 0
    private var questionIndex = 0
    private var encryptedUser: String? = ""
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var editProfileViewModel: EditProfileViewModel
    private lateinit var sectionViewModel: ProfileG4ViewModel
    /**
     * Makes repeated profileData emissions track the page view only once per fragment instance.
     */
    private var titleSet = false

    companion object {
        fun newInstance(encryptedUserID: String, sectionIndex: Int, subSectionIndex: Int, questionIndex: Int): MultipleChoiceFragment {
            val fragment = MultipleChoiceFragment()
            val bundle = Bundle()
            bundle.putString("ENCRYPTED_USER", encryptedUserID)
            bundle.putInt("SECTION_INDEX", sectionIndex)
            bundle.putInt("SUBSECTION_INDEX", subSectionIndex)
            bundle.putInt("QUESTION_INDEX", questionIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing argument leaves the user as "" and each index as 0.
        encryptedUser = arguments?.getString("ENCRYPTED_USER") ?: ""
        sectionIndex = arguments?.getInt("SECTION_INDEX") ?: 0
        subSectionIndex = arguments?.getInt("SUBSECTION_INDEX") ?: 0
        questionIndex = arguments?.getInt("QUESTION_INDEX") ?: 0
        // Scoping to requireActivity gives every fragment of the same activity the same view model
        // instances; viewModelFactory is already injected because onAttach runs first.
        sectionViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileG4ViewModel::class.java)
        editProfileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EditProfileViewModel::class.java)
        editProfileViewModel.profileResult

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_edit_profile_multiple_choice, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        editProfileViewModel.profileData.observe(viewLifecycleOwner, object : Observer<EditProfileSectionsResponse> {

            override fun onChanged(t: EditProfileSectionsResponse) {

                editProfileResponse = t
                // A null anywhere in the chain leaves the header empty, but an index past a list's
                // end throws instead of yielding null.
                val title = editProfileResponse.payload?.get(sectionIndex)?.subSections?.get(subSectionIndex)?.questionList?.get(questionIndex)?.displayTitle
                (activity as QuestionAnswerActivity).setHeaderText(title ?: "")
                setupRecyclerView()

                if (!titleSet) {
                    titleSet = true
                    trackQuestionViewed()
                }
            }
        })
    }

    private fun trackQuestionViewed() {
        // Only the "Language" and "ethnic" form keys send a page view; any other key or a null key
        // sends nothing.
        val key = editProfileResponse.payload?.get(sectionIndex)?.subSections?.get(subSectionIndex)?.questionList?.get(questionIndex)?.formKey
        key?.run {
            when(this) {
                "Language" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfLanguages_Viewed")
                "ethnic" -> PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfEthnic_Viewed")
            }
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.questionsRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.questionsRecyclerView).layoutManager = LinearLayoutManager(context)
        val answerList = editProfileResponse.payload?.get(sectionIndex)?.subSections?.get(subSectionIndex)?.questionList?.get(questionIndex)?.answerList?.toList()
        // Rebuilds the baseline from the server's selected answers, e.g. selected values "3" and
        // "7" give [3, 7]; values that are not integers are skipped.
        selectedValues.clear()
        answerList?.filter { it.isSelected }?.forEach { answer -> answer.answerValue.toIntOrNull()?.let { selectedValues.add(it) } }
        questionAdapter = MultipleChoiceAdapter(requireContext(), answerList)
        requireView().findViewById<RecyclerView>(R.id.questionsRecyclerView).adapter = questionAdapter
    }

    override fun handleBackPressed(): Boolean {
        saveAnswersIfChanged()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returns false, so the home item is not reported as handled, after saving.
            android.R.id.home -> {
                saveAnswersIfChanged()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private val selectedValues = arrayListOf<Int>()
    /**
     * Saves nothing until setupRecyclerView has run, since questionAdapter and editProfileResponse
     * are lateinit.
     */
    private fun saveAnswersIfChanged() {
        // Leaving before the first emission saves nothing.
        if (!::questionAdapter.isInitialized) return
        val latestSelections = arrayListOf<Int>()
        questionAdapter.getAnswers().filter { it.isSelected }.forEach { answer -> answer.answerValue.toIntOrNull()?.let { latestSelections.add(it) } }
        // Ignores order, so baseline [3, 7] against [7, 3] saves nothing, while [3] differs in
        // size and triggers a save.
        if ((selectedValues.size != latestSelections.size) || (latestSelections.any { !selectedValues.contains(it) })) {
            editProfileResponse.payload?.get(sectionIndex)?.subSections?.get(subSectionIndex)?.questionList?.get(questionIndex)?.formKey?.run {
                // The form key is turned into a question index by QuestionIndexMap before saving.
                editProfileViewModel.saveAnswers(QuestionIndexMap.getIndex(this), latestSelections)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach makes viewModelFactory available to onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

    }

    override fun onDestroy() {
        // Clears the current page-view event when the fragment is destroyed.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }

}
