/*
 * Edit screen for the pets profile question, built on MultipleChoiceFragment. It supplies the
 * layout, a fixed header, page tracking and the save call, and forwards submitted answers to
 * editProfileViewModel.saveAnswers.
 */
package com.zentafen.matchlocal.flows.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.flows.edit.seek.BaseEditSeekFragment
import com.zentafen.matchlocal.flows.edit.seek.EditProfileQuestionParcelable
import com.zentafen.matchlocal.flows.edit.seek.MultipleChoiceFragment
import com.matchlatam.ourtimeapp.R

class PetsEditFragment : MultipleChoiceFragment(), AvailabilityCheck {

    companion object {
        fun newInstance(editProfileQuestion: EditProfileQuestionParcelable): PetsEditFragment {
            val fragment = PetsEditFragment()
            // The question travels in the arguments bundle built by createArgs.
            fragment.arguments = BaseEditSeekFragment.createArgs(editProfileQuestion)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_self_edit_profile_multiple_choice, container, false)
    }

    public override fun submitAnswers(singleSelectedAnswerId: Int, answerIds: List<Int>) {
        editProfileViewModel.saveAnswers(singleSelectedAnswerId, answerIds)
    }

    /**
     * Ignores headerTitle and always shows the pets question string. The cast requires the host to
     * be QuestionAnswerActivity.
     */
    override fun setHeaderTitle(headerTitle: String) {
        (activity as QuestionAnswerActivity).setHeaderText(getString(R.string.edit_profile_pets_question))
    }

    override fun trackScreenView() {
        PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfPets_Viewed")
    }

    /**
     * Clears the page view event that trackScreenView recorded.
     */
    override fun onDestroy() {
        PageViewTracker.removeCurrentPageViewEvent()

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
