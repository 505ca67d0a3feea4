/*
 * Builds a one-question onboarding survey, shows it, and sends the answer. onCreate builds the
 * question with six localized answers, each holding a numeric value as a string, and shuffles
 * them. onCreateView shows the question text and gives the shuffled list to a
 * SurveySingleChoiceAdapter. The save button stays disabled until the adapter reports a chosen
 * row. Saving builds a QuestionResponses from the answer list and the adapter's selected index,
 * posts it on the default EventBus, and moves on; skipping only records the action and moves on.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.survey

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
import com.zentafen.android.networklib.model.requests.AnswerResponse
import com.zentafen.android.networklib.model.requests.QuestionResponses
import com.zentafen.android.networklib.model.requests.QuestionResponse
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.events.OnboardingSurveyRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.matchlatam.ourtimeapp.R
import io.realm.RealmList
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Collections

class SurveyFragment : BaseOnboardingProfileFragment() {

    @BindView(R.id.recyclerview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.question)
    lateinit var mQuestionView: TextView

    @BindView(R.id.save_and_continue)
    lateinit var mSaveButton: Button

    lateinit var mAdapter: SurveySingleChoiceAdapter

    /**
     * onCreateView and buildAnswerList both read the question, so it must be built here first;
     * each run of onCreate builds and shuffles a new one.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        mQuestion = createQuestion()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // The @BindView fields are read right after this call, so they must be bound by the time
        // it returns.
        val view = inflateView(inflater, group, R.layout.fragment_marketing_survey)
        mQuestionView.text = mQuestion.questionText
        setupRecyclerView()
        return view
    }

    @OnClick(R.id.skip)
    fun onSkipViewClicked() {
        PageViewTracker.trackUserAction("_MKTSURVEY_PAGE_SKIPPED")
        advanceToNextPage()
    }

    @OnClick(R.id.save_and_continue)
    fun onSaveAndContinue() {
        PageViewTracker.trackUserAction("_MKTSURVEY_PAGE_SAVEDANDCONTINUED")
        EventBus.getDefault().post(OnboardingSurveyRequestEvent(buildSurveyRequest()))
        advanceToNextPage()
    }


    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            PageViewTracker.trackPageView("_MKTSURVEY_PAGE_VIEWED")
        }
    }

    private fun setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true)

        val linearLayoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.setLayoutManager(linearLayoutManager)
        mRecyclerView.setAdapter(createAdapter())

        // The button starts disabled because no answer is selected yet.
        setSaveButtonEnabled(false)
    }

    private fun createQuestion(): Question {
        val question = Question()
        question.setQuestionText(getString(R.string.question_influential))

        val answerList = RealmList<Answer>()

        val answer1 = Answer()
        answer1.setAnswerText(getString(R.string.everyone_knows_match))
        // The value is kept as a string and read back with Integer.parseInt in buildAnswerList, so
        // each one must stay a whole number.
        answer1.setAnswerValue(11.toString())

        val answer2 = Answer()
        answer2.setAnswerText(getString(R.string.ad_on_phone))
        answer2.setAnswerValue(14.toString())

        val answer3 = Answer()
        answer3.setAnswerText(getString(R.string.someone_recommended))
        answer3.setAnswerValue(12.toString())

        val answer4 = Answer()
        answer4.setAnswerText(getString(R.string.somewhere_online))
        answer4.setAnswerValue(13.toString())

        val answer5 = Answer()
        answer5.setAnswerText(getString(R.string.tv))
        answer5.setAnswerValue(10.toString())

        val answer6 = Answer()
        answer6.setAnswerText(getString(R.string.other))
        answer6.setAnswerValue(8.toString())

        answerList.add(answer1)
        answerList.add(answer2)
        answerList.add(answer3)
        answerList.add(answer4)
        answerList.add(answer5)
        answerList.add(answer6)

        // Shuffling changes only the display order; each answer keeps its own value, so the ids
        // sent do not depend on where a row appears.
        Collections.shuffle(answerList)

        question.setAnswerList(answerList)
        return question
    }

    private fun createAdapter(): RecyclerView.Adapter<SurveySingleChoiceAdapter.ViewHolder> {
        mAdapter = SurveySingleChoiceAdapter(requireContext(), mQuestion.answerList)
        // The adapter declares this listener lateinit, so it must be assigned here before any row
        // can be clicked.
        mAdapter.onItemSelectedListener = object : SurveySingleChoiceAdapter.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // The adapter passes its new selected index; any index from 0 up enables saving.
                setSaveButtonEnabled(position > -1)
            }
        }
        return mAdapter
    }

    private fun setSaveButtonEnabled(isEnabled: Boolean) {
        mSaveButton.isEnabled = isEnabled
    }

    private fun buildSurveyRequest(): QuestionResponses {
        val request = QuestionResponses()
        request.responses = buildQuestionList()
        return request
    }

    /**
     * The request always holds exactly one question entry, which carries the fixed id set below.
     */
    private fun buildQuestionList(): List<QuestionResponse> {
        val questionList = ArrayList<QuestionResponse>()
        val question = QuestionResponse()
        question.questionId = 1
        question.answers = buildAnswerList()
        questionList.add(question)
        return questionList
    }

    /**
     * Every answer is sent, not just the chosen one. For example, with six answers and row 3
     * picked, the result holds six entries in display order, and only the fourth is flagged as
     * most influential.
     */
    private fun buildAnswerList(): List<AnswerResponse> {
        val answerList = ArrayList<AnswerResponse>()
        val modifiedAnswers = mQuestion.answerList
        for (i in 0 until modifiedAnswers.size) {
            val realmAnswer = modifiedAnswers[i]
            val answer2 = AnswerResponse()
            answer2.answerId = Integer.parseInt(realmAnswer?.getAnswerValue())
            // Comparing indexes works because the adapter's rows and this loop walk the same
            // shuffled list in the same order.
            answer2.mostInfluential = i == mAdapter.getSelectedPosition()

            answerList.add(answer2)
        }
        return answerList
    }

    companion object {
        fun newInstance(): SurveyFragment {
            return SurveyFragment()
        }
    }
}
