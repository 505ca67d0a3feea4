/*
 * Shows one survey question from the cached onboarding survey, with its answers as single-choice
 * buttons, and moves on shortly after the user picks one. newInstance loads the question and page
 * data, and onCreateView fills in the title, the text and the list. Each answer pick restarts a
 * 300 ms delayed message, and the handler calls completeAndProceed when it arrives. Before
 * proceeding, beforeProceed posts the chosen answer's value under the question's form key.
 * Skipping goes through skipAndProceed, and view and skip events are logged per form key.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.android.networklib.model.Answer
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment
import com.matchlatam.ourtimeapp.R

open class SingleChoiceQuestionFragmentV2 : SelfQuestionFragment() {

    @BindView(R.id.questionView) lateinit var mQuestionView: TextView
    @BindView(R.id.question_title) lateinit var questionTitle: TextView
    @BindView(R.id.single_choice_item_container) lateinit var mRecyclerView: RecyclerView

    /**
     * Created with no Looper argument, so it runs on the thread that builds the fragment. Any
     * message it receives triggers completeAndProceed.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            completeAndProceed()
        }
    }

    // Proceeds 300 ms after the last answer was picked
    private val answerListener = object : SingleChoiceAdapterV2.OnItemClickListener {
        override fun onAnswerSelected(item: Answer) {
            // Removing the pending message first means rapid picks proceed only once: picks at 0
            // ms and 200 ms lead to a single proceed at 500 ms.
            if (handler.hasMessages(REQUEST_CODE)) {
                handler.removeMessages(REQUEST_CODE)
            }
            handler.sendEmptyMessageDelayed(REQUEST_CODE, 300L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout comes from getLayoutId(), which subclasses may override.
        val view = inflateView(inflater, container, getLayoutId())

        // question must already be set, as newInstance does, and the bound text views are read
        // right after inflateView returns.
        mQuestionView.text = question.questionText
        questionTitle.text = question.displayTitle
        setupRecyclerView()

        return view
    }

    override fun onDestroyView() {
        // Dropping queued messages here stops a pick made just before teardown from proceeding
        // once the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Assigned in setupRecyclerView, so beforeProceed only works after onCreateView has run.
     */
    lateinit var mSingleChoiceAdapter: SingleChoiceAdapterV2

    private fun setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = layoutManager
        mSingleChoiceAdapter = createAdapter()
        mRecyclerView.adapter = mSingleChoiceAdapter
    }

    @OnClick
    fun onSkipViewClicked() {
        skipAndProceed()
    }

    private fun createAdapter(): SingleChoiceAdapterV2 {
        return SingleChoiceAdapterV2(requireContext(), question.answerList, answerListener)
    }

    override fun beforeProceed() {
        val selectedItem = mSingleChoiceAdapter.selectedAnswer
        // If no answer has been picked, the value sent is null.
        BaseOnboardingProfileFragment.postAttributes(question.formKey, selectedItem?.answerValue)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) trackViewed()
    }

    override fun saveNoAnswer() {

        // Form keys are matched case-sensitively, and a key not listed here logs nothing.
        when (question.formKey) {
            "marital" -> PageViewTracker.trackUserAction("_Android_onboarding_self_relationship_skip")
            "haskids" -> PageViewTracker.trackUserAction("_Android_onboarding_self_haskid_skip")
            "wantKids" -> PageViewTracker.trackUserAction("_Android_onboarding_self_wantskid_skip")
            "drink" -> PageViewTracker.trackUserAction("_Android_onboarding_selfdrinking_skip")
            "smoke" -> PageViewTracker.trackUserAction("_Android_onboarding_selfsmoking_skip")
            "bodyType" -> PageViewTracker.trackUserAction("_Android_onboarding_body_type_skip")
        }
    }

    private fun trackViewed() {
        when (question.formKey) {
            "marital" -> PageViewTracker.trackPageView("_Android_onboarding_self_relationship_viewed")
            "haskids" -> PageViewTracker.trackPageView("_Android_onboarding_self_haskid_viewed")
            "wantKids" -> PageViewTracker.trackPageView("_Android_onboarding_self_wantskid_viewed")
            "drink" -> PageViewTracker.trackPageView("_Android_onboarding_selfdrinking_viewed")
            "smoke" -> PageViewTracker.trackPageView("_Android_onboarding_selfsmoking_viewed")
            "bodyType" -> PageViewTracker.trackPageView("_Android_onboarding_body_type_viewed")
        }
    }

    open fun getLayoutId(): Int {
        return R.layout.fragment_newonboarding_single_choice_v2
    }

    companion object {
        /**
         * Used only as the message what code for the delayed proceed. It has no other meaning
         * here.
         */
        private var REQUEST_CODE = 101

        @JvmStatic
        fun newInstance(questionIndex: Int, position: Int) : SingleChoiceQuestionFragmentV2 {
            // Reads the question from the cache before creating the fragment, so the fragment
            // holds it from the start.
            val question = OnboardingSurveyCache.getSurveyQuestion(questionIndex)
            return SingleChoiceQuestionFragmentV2().apply {
                this.questionIndex = questionIndex
                this.question = question
                pageNumber = position
            }
        }
    }

}
