/*
 * Presents a four-step scale question taken from OnboardingSurveyCache as four image views with
 * one movable label. Tapping a step clears the checks, marks that step, moves the label to it, and
 * stores the answer at index 0 to 3 along with an analytics event name. Continue posts a
 * PostSelfAttributesRequestEvent on the EventBus with the answer's value and then advances. If the
 * button is disabled or nothing is selected, continue takes the skip path instead. The question
 * must contain at least four answers, because indices 0 to 3 are read directly.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.android.networklib.model.Answer
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.events.PostSelfAttributesRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment
import com.matchlatam.ourtimeapp.R
import org.greenrobot.eventbus.EventBus

class IntentChoiceFragment : SelfQuestionFragment() {

    @BindView(R.id.questionHeader)
    lateinit var questionHeader: TextView

    @BindView(R.id.intentLabel)
    lateinit var intentLabelView: TextView

    @BindView(R.id.rmIntentLabel)
    lateinit var rightMostIntentLabelView: TextView

    @BindView(R.id.casual)
    lateinit var casualView: ImageView

    @BindView(R.id.somewhatSerious)
    lateinit var somewhatSeriousView: ImageView

    @BindView(R.id.serious)
    lateinit var seriousView: ImageView

    @BindView(R.id.verySerious)
    lateinit var verySeriousView: ImageView

    @BindView(R.id.continue_button)
    lateinit var mContinueButton: Button

    /**
     * selectedAnswer and trackingEvent are always set together by the four option handlers, so
     * trackingEvent is non-null whenever an answer is selected.
     */
    private var rootView: View? = null
    private var selectedAnswer: Answer? = null
    private var trackingEvent: String? = null

    companion object {

        /**
         * Stores both the index and the cached question. onCreate later reloads the question by
         * that index.
         */
        fun newInstance(questionIndex: Int, pageNumber: Int): IntentChoiceFragment {
            val intentChoiceFragment = IntentChoiceFragment()
            val question = OnboardingSurveyCache.getSurveyQuestion(questionIndex)
            intentChoiceFragment.questionIndex = questionIndex
            intentChoiceFragment.mQuestion = question
            intentChoiceFragment.pageNumber = pageNumber
            return intentChoiceFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflateView(inflater, container, R.layout.fragment_newonboarding_intent)
        questionHeader.text = mQuestion.questionText
        bindAnswerLabels()

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The question is fetched again from the cache by questionIndex, so mQuestion reflects the
        // cache as it stands when the fragment is created.
        mQuestion = OnboardingSurveyCache.getSurveyQuestion(questionIndex)
    }

    private fun bindAnswerLabels() {
        // Sets the starting look before any choice is made: the button is not selected, the left
        // label shows the first answer, and the right-most label shows the fourth. A list shorter
        // than four answers throws IndexOutOfBoundsException here.
        mContinueButton.isSelected = false
        val leftAnswer = mQuestion.answerList[0]
        intentLabelView.text = leftAnswer?.answerText
        rightMostIntentLabelView.visibility = View.VISIBLE
        val rightAnswer = mQuestion.answerList[3]
        rightMostIntentLabelView.text = rightAnswer?.answerText
    }

    @OnClick
    fun onContinueClicked(view: View) {
        // Both conditions must hold for the answer to be saved; otherwise the tap counts as a
        // skip.
        if (view.isEnabled && selectedAnswer != null) {
            PageViewTracker.trackUserAction("_ONBOARDING_INTENT_SAVED")
            val attributes = ArrayList<Int>()
            // add the selected answer's value, if it has one
            selectedAnswer?.answerValue?.let { attributes.add(it.toInt()) }
            // If the answer has no value, the list is empty but the event is still posted.
            EventBus.getDefault().post(PostSelfAttributesRequestEvent(
                    156,
                    attributes))

            // trackingEvent is non-null here because it is set in the same handler that sets
            // selectedAnswer.
            PageViewTracker.trackUserAction(trackingEvent)

            advanceToNextPage()

        } else {
            // Reuses the skip handler, so a continue tap with no selection is tracked as a skip.
            onSkipClicked()
        }
    }

    @OnClick
    fun onSkipClicked() {
        PageViewTracker.trackUserAction("_ONBOARDING_INTENT_SKIPPED")
        advanceToNextPage()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            PageViewTracker.trackPageView("_ONBOARDING_INTENT_VIEWED")
        }
    }

    /**
     * Each option handler updates the views and the answer first, then records the event name that
     * a later continue tap will send.
     */
    @OnClick
    fun onCasualClicked() {
        selectCasual()
        trackingEvent = "_ONBOARDING_INTENT_NOTSERIOUS"
    }

    @OnClick
    fun onSomewhatSeriousClicked() {
        selectSomewhatSerious()
        trackingEvent = "_ONBOARDING_INTENT_BELOWAVERAGE"
    }

    @OnClick
    fun onSeriousClicked() {
        selectSerious()
        trackingEvent = "_ONBOARDING_INTENT_AVERAGE"
    }

    @OnClick
    fun onVerySeriousClicked() {
        selectVerySerious()
        trackingEvent = "_ONBOARDING_INTENT_SERIOUS"
    }

    private fun selectCasual() {
        // Resetting first ensures only one check mark shows and the right-most label is hidden,
        // since the moving label now shows the chosen text.
        resetIntentViews()
        // The end options pin the label to a parent edge; the two middle options use translationX
        // instead.
        alignLabel(Gravity.LEFT, RelativeLayout.ALIGN_PARENT_LEFT)
        selectedAnswer = mQuestion.answerList[0]
        intentLabelView.text = selectedAnswer?.answerText
        mContinueButton.isSelected = true
        casualView.setImageResource(R.drawable.ic_check)
    }

    private fun selectSomewhatSerious() {
        resetIntentViews()
        // The label's position is computed from the tapped view's current left edge and width.
        centerLabelUnder(somewhatSeriousView)
        selectedAnswer = mQuestion.answerList[1]
        intentLabelView.text = selectedAnswer?.answerText
        mContinueButton.isSelected = true
        somewhatSeriousView.setImageResource(R.drawable.ic_check)
    }

    private fun selectSerious() {
        resetIntentViews()
        centerLabelUnder(seriousView)
        selectedAnswer = mQuestion.answerList[2]
        intentLabelView.text = selectedAnswer?.answerText
        mContinueButton.isSelected = true
        seriousView.setImageResource(R.drawable.ic_check)
    }

    private fun selectVerySerious() {
        resetIntentViews()
        alignLabel(Gravity.RIGHT, RelativeLayout.ALIGN_PARENT_RIGHT)
        selectedAnswer = mQuestion.answerList[3]
        intentLabelView.text = selectedAnswer?.answerText
        mContinueButton.isSelected = true
        verySeriousView.setImageResource(R.drawable.ic_check)
    }

    private fun resetIntentViews() {
        // An image resource of 0 clears the image, which removes the check mark.
        rightMostIntentLabelView.visibility = View.GONE
        casualView.setImageResource(0)
        somewhatSeriousView.setImageResource(0)
        seriousView.setImageResource(0)
        verySeriousView.setImageResource(0)
    }

    private fun alignLabel(gravity: Int, rule: Int) {
        // getLabelLayoutParams has already removed both edge rules, so only the rule added here
        // applies.
        val layoutParams = getLabelLayoutParams()
        intentLabelView.layoutParams = layoutParams
        layoutParams.addRule(rule)
        intentLabelView.layoutParams = layoutParams
        // Resets any offset left by a middle option, so the label sits exactly on the edge.
        intentLabelView.translationX = 0f
        intentLabelView.gravity = gravity
    }

    private fun centerLabelUnder(view: View) {
        val layoutParams = getLabelLayoutParams()
        intentLabelView.layoutParams = layoutParams
        // Worked example: view.left 200, view width 100, label width 60 gives 200 + (100 − 60) / 2
        // = 220. Integer division rounds down, so a label width of 61 gives 200 + 19 = 219.
        intentLabelView.translationX = (view.left + (view.width - intentLabelView.width) / 2).toFloat()
        intentLabelView.gravity = Gravity.CENTER
    }

    private fun getLabelLayoutParams(): RelativeLayout.LayoutParams {
        val layoutParams = intentLabelView.layoutParams as RelativeLayout.LayoutParams
        // Both edge rules are removed so that a label moved from one end to the other, or to a
        // middle option, is not still pinned to an edge.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        return layoutParams
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
