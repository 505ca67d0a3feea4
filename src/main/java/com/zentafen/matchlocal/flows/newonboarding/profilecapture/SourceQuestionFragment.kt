/*
 * Shows an onboarding question about what most influenced the user and turns the chosen answer
 * into a survey request posted on the EventBus. onCreate builds a Question with six fixed answers
 * in random order and stores it in the inherited mQuestion. When the user continues, beforeProceed
 * records the action and posts an OnboardingSurveyRequestEvent. The event wraps one
 * QuestionResponse whose answers come from mQuestion and the adapter's selected position. Skipping
 * records a different action and moves to the next page without posting anything.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import com.zentafen.android.networklib.model.Answer
import com.zentafen.android.networklib.model.Question
import com.zentafen.android.networklib.model.requests.AnswerResponse
import com.zentafen.android.networklib.model.requests.QuestionResponse
import com.zentafen.android.networklib.model.requests.QuestionResponses
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.events.OnboardingSurveyRequestEvent
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import io.realm.RealmList
import org.greenrobot.eventbus.EventBus

/**
 * Inherits mQuestion, mAdapter, advanceToNextPage and the proceed, skip and visibility hooks that
 * it overrides here.
 */
class SourceQuestionFragment : RadioButtonFragmentV2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so mQuestion exists before beforeProceed reads it through buildAnswerList.
        mQuestion = createQuestion()
    }

    /**
     * The page title is the welcome string, while the question itself is carried in questionText.
     */
    override fun getQuestionTitle(): String {
        return getString(R.string.welcome)
    }

    private fun createQuestion(): Question {
        val question = Question()
        // Every request built here uses the fixed form key "survey".
        question.formKey = "survey"
        question.questionText = getString(R.string.question_influential)

        // RealmList is used because it is the type assigned to Question.answerList.
        val answerList = RealmList<Answer>()
        val everyoneKnowsAnswer = Answer()
        everyoneKnowsAnswer.answerText = getString(R.string.everyone_knows_match)
        // Each answerValue must parse as an Int, because buildAnswerList converts it with toInt().
        everyoneKnowsAnswer.answerValue = 11.toString()
        val adOnPhoneAnswer = Answer()
        adOnPhoneAnswer.answerText = getString(R.string.ad_on_phone)
        adOnPhoneAnswer.answerValue = 14.toString()
        val recommendedAnswer = Answer()
        recommendedAnswer.answerText = getString(R.string.someone_recommended)
        recommendedAnswer.answerValue = 12.toString()
        val onlineAnswer = Answer()
        onlineAnswer.answerText = getString(R.string.somewhere_online)
        onlineAnswer.answerValue = 13.toString()
        val tvAnswer = Answer()
        tvAnswer.answerText = getString(R.string.tv)
        tvAnswer.answerValue = 10.toString()
        val otherAnswer = Answer()
        otherAnswer.answerText = getString(R.string.other)
        otherAnswer.answerValue = 8.toString()
        // The order in which answers are added does not matter, because the list is shuffled
        // before it is shown.
        answerList.add(everyoneKnowsAnswer)
        answerList.add(adOnPhoneAnswer)
        answerList.add(recommendedAnswer)
        answerList.add(onlineAnswer)
        answerList.add(tvAnswer)
        answerList.add(otherAnswer)

        // The indexes compared in buildAnswerList refer to this shuffled order. Each onCreate builds
        // and shuffles a new list.
        answerList.shuffle()
        question.answerList = answerList
        return question
    }

    private fun buildSurveyRequest(): QuestionResponses {
        val questionProgressResponse = QuestionResponses()
        questionProgressResponse.responses = buildQuestionList()
        return questionProgressResponse
    }

    private fun buildQuestionList(): List<QuestionResponse> {
        val responses = ArrayList<QuestionResponse>()
        val questionResponse = QuestionResponse()
        with(questionResponse) {
            // The questionId is always 1, because this screen sends only this one question.
            questionId = 1
            answers = buildAnswerList()
        }
        responses.add(questionResponse)
        return responses
    }

    /**
     * Sends one AnswerResponse for every answer, not only the chosen one. mostInfluential is true only
     * where the index equals mAdapter.getSelectedPosition(). For example, with six answers and
     * position 2, only the third shuffled entry is flagged; if no index matches, all are false.
     */
    private fun buildAnswerList(): List<AnswerResponse> {
        val answers = ArrayList<AnswerResponse>()
        val answerList = mQuestion.answerList
        for (index in 0 until answerList.size) {
            val element = answerList[index]
            val answer = AnswerResponse()
            with(answer) {
                answerId = element!!.answerValue.toInt()
                mostInfluential = index == mAdapter.getSelectedPosition()
            }
            answers.add(answer)
        }

        return answers
    }

    /**
     * The request is built when the user taps, so it reflects the selection in the adapter at that
     * moment.
     */
    override fun beforeProceed() {
        PageViewTracker.trackUserAction("_Android_onboarding_sourcequestion_Continue")
        EventBus.getDefault().post(OnboardingSurveyRequestEvent(buildSurveyRequest()))
    }

    /**
     * A skip posts no survey event, so the server only ever sees answers from beforeProceed.
     */
    override fun skipAndProceed() {
        PageViewTracker.trackUserAction("_Android_onboarding_sourcequestion_skip")
        advanceToNextPage()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Only a change to visible is tracked, and a change to hidden does nothing.
        if (isVisible) {
            PageViewTracker.trackPageView("_Android_onboarding_sourcequestion_viewed")
            AppLogger.logInfo(SourceQuestionFragment::class.java.simpleName, "TODO - changeStatusBarColor ignored for now to avoid white on white")
        }
    }

    companion object Factory {
        @JvmStatic
        fun create(): SourceQuestionFragment = SourceQuestionFragment()
    }

}
