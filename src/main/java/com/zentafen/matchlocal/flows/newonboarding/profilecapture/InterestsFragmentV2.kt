/*
 * Shows a multi-select interests question and saves the chosen answers as one comma-separated
 * attribute. onCreateView hands the question's answers to InterestsLinearLayoutV2 and registers a
 * listener that recounts the selections after every toggle. The save button shows a progress text
 * until MAX_INTERESTS answers are selected, and only then becomes enabled with a save label. Save
 * goes through completeAndProceed, while skip calls proceed. The overridden beforeProceed hook
 * posts the selected values under the key "interests".
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newonboarding.profile.AnswerStateListener
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment
import com.matchlatam.ourtimeapp.R

class InterestsFragmentV2 : SelfQuestionFragment() {

    @BindView(R.id.saveButton)
    lateinit var mSaveButton: Button

    @BindView(R.id.questionHeader)
    lateinit var mQuestionView: TextView

    @BindView(R.id.questionTitle)
    lateinit var questionTitle: TextView

    @BindView(R.id.interestView)
    lateinit var mLayout: InterestsLinearLayoutV2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mQuestion = OnboardingSurveyCache.getSurveyQuestion(questionIndex)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val rootView: View = inflateView(inflater, container, R.layout.fragment_newonboarding_interests_v2)

        // The listener ignores its arguments and recounts the layout's selected answers on every
        // change.
        mLayout.setMOnAnswerStateChangedListener(object : AnswerStateListener {
            override fun onAnswerStateChanged(selected: Boolean, answerValue: String) {
                updateSaveButton()
            }
        })

        mQuestionView.text = mQuestion.questionText
        questionTitle.text = mQuestion.displayTitle

        val answerList = mQuestion.answerList
        mLayout.setAnswers(requireContext(), answerList)

        // Called once here so the button starts disabled and shows the count text before any
        // toggle.
        updateSaveButton()

        return rootView
    }

    private fun updateSaveButton() {
        val size = mLayout.selectedAnswers.size

        // Example: with 2 selected, the string resource is formatted with 2 and 5 and the button
        // is disabled. With 5 or more selected, it shows the save text and is enabled.
        if (size < MAX_INTERESTS) {
            val addText = getString(R.string.text_item_selected_v2)
            val addedText = String.format(addText, size, MAX_INTERESTS)

            mSaveButton.text = addedText
        } else {
            mSaveButton.text = getString(R.string.text_save_continue)
        }

        mSaveButton.isEnabled = size >= MAX_INTERESTS
    }

    @OnClick
    fun onSkipViewClicked() {
        PageViewTracker.trackUserAction("_Android_onboarding_self_interest_skip")
        proceed()
    }

    @OnClick
    fun onSaveAndContinue() {
        PageViewTracker.trackUserAction("_Android_onboarding_self_interest_continue")
        completeAndProceed()
    }

    override fun beforeProceed() {
        val selectedAnswers = mLayout.selectedAnswers

        // Joins answerValue for entries whose isSelected is true, so three selected entries with
        // values 12, 7 and 30 give "12, 7, 30". An empty selection posts an empty string.
        val selectedIds = StringBuilder()
        val size = selectedAnswers.size
        for (i in 0 until size) {
            val answer = selectedAnswers[i]

            if (answer.isSelected) {
                selectedIds.append(answer.answerValue)
                if (i < size - 1) {
                    selectedIds.append(", ")
                }
            }
        }

        BaseOnboardingProfileFragment.postAttributes("interests", selectedIds.toString())
    }

    public override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            PageViewTracker.trackPageView("_Android_onboarding_self_interest_viewed")
        }
    }

    companion object {
        /**
         * Number of selections at which the save button is enabled and its label switches to the
         * save text.
         */
        private const val MAX_INTERESTS = 5

        @JvmStatic
        fun newInstance(qIndex: Int, position: Int): InterestsFragmentV2 {
            // Stores the index and the page number; onCreate re-reads the question from the cache
            // with this index.
            val question = OnboardingSurveyCache.getSurveyQuestion(qIndex)

            val fragment = InterestsFragmentV2()

            fragment.questionIndex = qIndex
            fragment.mQuestion = question
            fragment.pageNumber = position

            return fragment
        }
    }
}
