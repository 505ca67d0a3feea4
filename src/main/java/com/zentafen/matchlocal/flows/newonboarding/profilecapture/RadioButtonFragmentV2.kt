/*
 * Shows one onboarding survey question, looked up in OnboardingSurveyCache by index in
 * newInstance, as a list of radio-button answers. Picking an answer does not advance at once: it
 * schedules a Handler message 300 ms later, and each new pick inside that window cancels and
 * reschedules it, so only the last pick leads to completeAndProceed. The beforeProceed override
 * posts the selected answer's value under the question's form key. For the education question the
 * value is also stored in an activity-scoped EditProfileViewModel, which onCreate resets to an
 * empty string. onDestroyView removes any pending message so it cannot fire once the views are
 * gone.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.android.networklib.model.Answer
import com.zentafen.android.networklib.model.Question
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.flows.edit.EditProfileViewModel
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment
import com.zentafen.matchlocal.flows.newonboarding.profile.self.survey.RadioButtonAdapterV2
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

open class RadioButtonFragmentV2 : SelfQuestionFragment() {

    /**
     * Filled by AndroidSupportInjection.inject in onAttach, which runs before onCreate reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var mAdapter: RadioButtonAdapterV2

    @BindView(R.id.questionHeader)
    lateinit var mQuestionView: TextView
    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.saveButton)
    lateinit var mSaveButton: Button
    @BindView(R.id.questionTitle)
    lateinit var questionTitle: TextView

    // Proceeds once the delayed message fires after an answer is picked
    private val handler = object : Handler() {
        // Any message reaching this handler proceeds; in this class only delayedMessageWhat is
        // ever sent to it.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            completeAndProceed()
        }
    }

    private lateinit var editProfileViewModel: EditProfileViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editProfileViewModel = ViewModelProviders
            .of(requireActivity(), viewModelFactory)
            .get(EditProfileViewModel::class.java)

        // Clears the stored education level every time onCreate runs, so an earlier answer does
        // not reach the check in beforeProceed.
        editProfileViewModel.saveEducationLevel("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateView(inflater, container, R.layout.fragment_radio_button_v2)
        // mQuestion must already be set, as newInstance does, before the view is created.
        mQuestionView.text = mQuestion.questionText
        questionTitle.text = getQuestionTitle()
        // The save button starts disabled, and nothing in this class enables it; picking an answer
        // advances through the delayed message instead.
        disableSaveButton()
        setupRecyclerView()
        return view
    }

    /**
     * Open so subclasses can supply a different title; the default is the question's displayTitle.
     */
    open fun getQuestionTitle(): String = mQuestion.displayTitle

    @OnClick
    fun onSkipViewClicked() {
        skipAndProceed()
    }

    @OnClick
    fun onSaveAndContinue() {
        completeAndProceed()
    }

    override fun beforeProceed() {
        // The adapter's selected position indexes straight into answerList, and the answer's
        // value, which may be null, is posted under the question's form key.
        val answer: Answer? = mQuestion.answerList.get(mAdapter.getSelectedPosition())
        postAttributes(mQuestion.formKey, answer?.answerValue)

        // Only the "edu" question writes to the shared view model, and only when both the answer
        // and its value are non-null.
        if (mQuestion.formKey == "edu") {
            answer?.let {
                it.answerValue?.let {
                    editProfileViewModel.saveEducationLevel(it)
                }
            }
        }

        // This check runs for every question, not only "edu": whenever the stored level equals
        // "80", skipAndProceed is also called.
        if (editProfileViewModel.educationLevel == "80") {
            skipAndProceed()
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            trackViewed()
        }
    }

    override fun saveNoAnswer() {
        // Skipping "edu" logs a page view and calls advanceToNextPage, skipping "religion" only
        // logs a user action, and any other key does nothing here.
        when (mQuestion.formKey) {
            "religion" -> PageViewTracker.trackUserAction("_Android_onboarding_self_religion_skip")
            "edu" -> {
                PageViewTracker.trackPageView("_Android_onboarding_self_education_skip")
                advanceToNextPage()
            }
        }
    }

    private fun setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // createAdapter also assigns mAdapter, which beforeProceed later reads for the selected
        // position.
        mRecyclerView.adapter = createAdapter()
    }

    private fun createAdapter(): RecyclerView.Adapter<RadioButtonAdapterV2.ViewHolder> {
        mAdapter = RadioButtonAdapterV2(
            requireContext(), mQuestion.answerList
        )

        mAdapter.setListener(object : RadioButtonAdapterV2.OnItemSelectedListener {
            override fun onItemSelected(selectedPos: Int) {
                postDelayedAdvance()
            }
        })

        return mAdapter
    }

    private fun disableSaveButton() {
        setSaveEnabled(false)
    }

    private fun setSaveEnabled(enabled: Boolean) {
        mSaveButton.isEnabled = enabled
    }

    private fun postDelayedAdvance() {
        // Removing the pending message first restarts the delay on each tap; for example, taps at
        // 0 ms and 200 ms proceed only once, at about 500 ms.
        if (handler.hasMessages(delayedMessageWhat)) {
            handler.removeMessages(delayedMessageWhat)
        }
        handler.sendEmptyMessageDelayed(delayedMessageWhat, 300)
    }

    private fun trackViewed() {
        when (mQuestion.formKey) {
            "religion" -> PageViewTracker.trackPageView("_Android_onboarding_self_religion_viewed")
            "edu" -> PageViewTracker.trackPageView("_Android_onboarding_self_education_viewed")
        }
    }

    companion object {
        /**
         * The what code that marks the delayed-advance message for sendEmptyMessageDelayed,
         * hasMessages and removeMessages.
         */
        private var delayedMessageWhat = 101

        @JvmStatic
        fun newInstance(selfQuestionIndex: Int, pageNumber: Int): RadioButtonFragmentV2 {
            // The question is looked up once here and assigned straight to the new instance's
            // fields together with its index and page number.
            val question: Question = OnboardingSurveyCache.getSurveyQuestion(selfQuestionIndex)

            return RadioButtonFragmentV2().apply {
                this.questionIndex = selfQuestionIndex
                mQuestion = question
                this.pageNumber = pageNumber
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so viewModelFactory is ready by the time
        // onCreate uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Dropping the pending message keeps completeAndProceed from running after the views have
        // been destroyed.
        handler.removeMessages(delayedMessageWhat)
        super.onDestroyView()
    }

}
