/*
 * Shows one multi-choice survey question, taken from OnboardingSurveyCache by index, as a header,
 * a title and a RecyclerView of answers, and keeps the save button enabled only while the adapter
 * reports at least one selected answer. newInstance must set the question, index and page number
 * before the view is built, because onCreateView reads mQuestion straight away. Save runs
 * completeAndProceed and skip runs skipAndProceed. beforeProceed then posts the selected answer
 * values under the question's form key. The viewed and skip page views fire only for the "ethnic"
 * form key, but the continue action is tracked for every question.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.android.networklib.model.Answer
import com.zentafen.android.networklib.model.Question
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment
import com.matchlatam.ourtimeapp.R

class MultiChoiceQuestionFragmentV2 : SelfQuestionFragment() {

    @BindView(R.id.questionHeader)
    lateinit var mQuestionView: TextView

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.saveButton)
    lateinit var mSaveButton: Button

    @BindView(R.id.questionTitle)
    lateinit var questionTitle : TextView

    lateinit var mAdapter: MultiChoiceAdapterV2

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The bound views are read right after this call, so inflateView must have bound them;
        // otherwise the lateinit fields throw on first access.
        val view = inflateView(inflater, group, R.layout.fragment_newonboarding_multi_choice_v2)

        mQuestionView.setText(mQuestion.questionText)
        questionTitle.setText(mQuestion.displayTitle)
        setupRecyclerView()
        return view
    }

    private fun setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // Selection state lives in the adapter, and the rest of the fragment reads it back only
        // through getSelectedAnswerValues.
        mAdapter = MultiChoiceAdapterV2(requireContext(), mQuestion.answerList, null)
        mAdapter.setOnAnswerSelectedListener(
            object : MultiChoiceAdapterV2.OnAnswerSelectedListener {
                override fun onAnswerSelected(item: Answer) {
                    // Recomputed on every selection change, so deselecting the last chosen answer
                    // yields an empty list and disables save again.
                    setSaveButtonEnabled(mAdapter.getSelectedAnswerValues().isNotEmpty())
                }
            }
        )
        mRecyclerView.adapter = mAdapter
        // Starts disabled because a freshly built adapter has nothing selected yet.
        setSaveButtonEnabled(false)
    }

    @OnClick
    fun onSkipViewClicked() {
        skipAndProceed()
    }

    @OnClick
    fun onSaveAndContinue() {
        completeAndProceed()
    }

    private fun setSaveButtonEnabled(enabled: Boolean) {
        mSaveButton.isEnabled = enabled
    }

    override fun beforeProceed() {
        // This event name is sent whatever the question's form key is, unlike the viewed and skip
        // events below.
        PageViewTracker.trackUserAction("_Android_onboarding_self_ethnicity_continue")
        // The values are posted under mQuestion's form key.
        BaseOnboardingProfileFragment.postAttributes(mQuestion.getFormKey(), mAdapter.getSelectedAnswerValues())
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            trackViewed()
        }
    }

    override fun saveNoAnswer() {
        // Only the "ethnic" form key records a skip page view; for any other key this override
        // does nothing.
        if (mQuestion.getFormKey().equals("ethnic")) {
            PageViewTracker.trackPageView("_Android_onboarding_self_ethnicity_skip")
        }
    }

    private fun trackViewed() {
        if (mQuestion.getFormKey().equals("ethnic")) {
            PageViewTracker.trackPageView("_Android_onboarding_self_ethnicity_viewed")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(selfQuestionIndex: Int, pageNumber: Int): MultiChoiceQuestionFragmentV2 {
            val question: Question = OnboardingSurveyCache.getSurveyQuestion(selfQuestionIndex)
            val fragment = MultiChoiceQuestionFragmentV2()
            fragment.questionIndex = selfQuestionIndex
            fragment.mQuestion = question
            fragment.pageNumber = pageNumber
            return fragment
        }
    }
}
