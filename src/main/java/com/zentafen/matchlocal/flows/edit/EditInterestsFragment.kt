/*
 * Shows the interests answers from the user's self profile in interestView and saves a new
 * selection when the user leaves the screen. Profile data comes from an EditProfileViewModel that
 * is shared through the activity. Each emission replaces allAnswers, copies the selected answers
 * into selectedAnswers, and passes a sorted copy to the view. Back press and the home button both
 * call saveSelectedInterests. That method compares the view's selection with the copy and saves
 * only when they differ.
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
import com.zentafen.android.networklib.model.Answer
import com.zentafen.android.networklib.model.EditProfileSection
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.newonboarding.QuestionIndexMap
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_edit_interests.*

/**
 * Fragment for editing the user's interests
 */
class EditInterestsFragment : BaseFragment(), AvailabilityCheck {
    companion object {
        /** factory method for creating instance of this fragment  */
        fun newInstance(encryptedUserID: String): EditInterestsFragment {
            val f = EditInterestsFragment()
            val args = Bundle()
            // The user id is stored in the arguments Bundle under "ENCRYPTED_USER", the same key
            // onCreate reads back.
            args.putString("ENCRYPTED_USER", encryptedUserID)
            f.arguments = args
            return f
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var editProfileViewModel: EditProfileViewModel
    private lateinit var encryptedUserId: String
    private val allAnswers = ArrayList<Answer>()
    // Holds the answers that were selected at load time; saveSelectedInterests compares against
    // this list.
    private val selectedAnswers = ArrayList<Answer>()
    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        encryptedUserId = arguments?.getString("ENCRYPTED_USER") ?: ""
        // Because the ViewModel is scoped to requireActivity(), other fragments of the same
        // activity share this EditProfileViewModel.
        val vm = ViewModelProviders.of(requireActivity(), viewModelFactory)
        editProfileViewModel = vm[EditProfileViewModel::class.java]
        // Reading profileResult calls repository.refreshSurvey() through its getter, and the
        // returned LiveData is not kept.
        editProfileViewModel.profileResult
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_interests, container, false)
    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfInterests_Viewed")
        // Runs on each emission while the view exists. filterSelectedAnswers must run after
        // applyEditProfileResult so that the saved selection matches the answers just shown.
        editProfileViewModel.profileData.observe(viewLifecycleOwner, Observer { editProfileResult ->
            applyEditProfileResult(editProfileResult)
            filterSelectedAnswers(allAnswers)
            // sortedBy builds a new list ordered by answerText, so allAnswers keeps its original
            // order.
            interestView.setAnswers(requireContext(), allAnswers.sortedBy { it.answerText })
        })
    }

    /**
     * {@inheritDoc}
     */
    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so that viewModelFactory is set before onCreate
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        // Ends the page view that trackPageView started in onViewCreated.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }

    override fun handleBackPressed(): Boolean {
        saveSelectedInterests()
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                saveSelectedInterests()
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cache selected answer-list
     */
    private fun filterSelectedAnswers(allAnswers: List<Answer>) {
        // Cleared first so that repeated emissions don't keep selections from earlier data.
        selectedAnswers.clear()
        for (answer in allAnswers) {
            if (answer.isSelected) {
                selectedAnswers.add(answer)
            }
        }
    }

    /**
     * Save any changes
     */
    private fun saveSelectedInterests() {
        val newSelections = interestView.selectedAnswers
        // Counts as changed when the sizes differ or any new answer is not found in the saved list
        // by contains. For example, saved [A, B] against new [B, A] is unchanged, while saved [A,
        // B] against new [A, C] is changed.
        val changed = selectedAnswers.size != newSelections.size || newSelections.any { !selectedAnswers.contains(it) }
        if (changed) {
            val saveList = ArrayList<Int>()
            for (answer in newSelections) {
                // Only answers still flagged isSelected are sent, each as its answerValue
                // converted to Int.
                if (answer.isSelected) {
                    saveList.add(answer.answerValue.toInt())
                }
            }
            // The question index is looked up in QuestionIndexMap under the "interests" key.
            editProfileViewModel.saveAnswers(QuestionIndexMap.getIndex("interests"), saveList)
        }
    }

    /**
     * Collects the answers of the interests question of the self section
     *
     * @param response EditProfileSectionsResponse
     */
    private fun applyEditProfileResult(response: EditProfileSectionsResponse) {
        // If there is no payload or no interests question, allAnswers keeps whatever it held
        // before.
        val sectionList = response.payload
        if (sectionList != null) {
            for (section in sectionList) {
                if (section.sectionType == EditProfileSection.SectionType.SELF) {
                    if (section.subSections != null) {
                        for (subSection in section.subSections) {
                            if (subSection.questionList != null) {
                                for (question in subSection.questionList) {
                                    if ("interests" == question.formKey) {
                                        // Replacing the contents instead of appending stops
                                        // duplicates across emissions. break only leaves the
                                        // question loop, so a later subsection that matches
                                        // overwrites an earlier one.
                                        allAnswers.clear()
                                        allAnswers.addAll(question.answerList as List<Answer>)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
