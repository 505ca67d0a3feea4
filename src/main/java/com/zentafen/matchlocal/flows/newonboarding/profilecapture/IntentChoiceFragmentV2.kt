/*
 * Shows a four-step scale of how serious the user is about dating, from the leftmost to the
 * rightmost image, and records the answer the user picks. onCreate loads the question from
 * OnboardingSurveyCache, and onCreateView fills in the header, the title and the end labels. Each
 * of the four click handlers clears every check mark and moves the single floating label under the
 * tapped image. It then stores the matching answer and its tracking tag. Continue posts that
 * answer as a PostSelfAttributesRequestEvent, tracks the tag and advances; with nothing chosen it
 * behaves like Skip.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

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
import com.zentafen.matchlocal.logging.AppLogger
import org.greenrobot.eventbus.EventBus

class IntentChoiceFragmentV2: SelfQuestionFragment() {
    private var rootView: View? = null
    /**
     * Set only by the select* methods, so it stays null until a scale image is tapped.
     */
    private var selectedAnswer: Answer? = null
    /**
     * Set together with selectedAnswer by the four click handlers, so it is non-null whenever an
     * answer is chosen.
     */
    private var trackingEvent: String? = null

    @BindView(com.matchlatam.ourtimeapp.R.id.questionHeader)
    lateinit var questionHeader: TextView

    @BindView(com.matchlatam.ourtimeapp.R.id.questionTitle)
    lateinit var questionTitle: TextView

    @BindView(com.matchlatam.ourtimeapp.R.id.continue_button)
    lateinit var mContinueButton: Button

    @BindView(com.matchlatam.ourtimeapp.R.id.serious)
    lateinit var seriousView: ImageView

    @BindView(com.matchlatam.ourtimeapp.R.id.casual)
    lateinit var casualView: ImageView

    @BindView(com.matchlatam.ourtimeapp.R.id.somewhatSerious)
    lateinit var somewhatSeriousView: ImageView

    @BindView(com.matchlatam.ourtimeapp.R.id.verySerious)
    lateinit var verySeriousView: ImageView

    @BindView(com.matchlatam.ourtimeapp.R.id.intentLabel)
    lateinit var intentLabelView: TextView

    @BindView(com.matchlatam.ourtimeapp.R.id.rmIntentLabel)
    lateinit var rightMostIntentLabelView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The bound views are read right after this call, so inflateView must have bound them by
        // then.
        rootView = inflateView(inflater, container, com.matchlatam.ourtimeapp.R.layout.fragment_newonboarding_intent_v2)

        questionHeader.text = mQuestion.questionText
        questionTitle.text = mQuestion.displayTitle
        setupLabels()

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-reads the question from the cache by questionIndex, so mQuestion is set here even
        // though newInstance also assigns it.
        mQuestion = OnboardingSurveyCache.getSurveyQuestion(questionIndex)
    }

    private fun setupLabels() {
        // Continue stays disabled until one of the four select* methods enables it.
        mContinueButton.isEnabled = false

        // Expects at least four answers, mapped left to right; the !! throws if the first or
        // fourth entry is null.
        intentLabelView.text = mQuestion.answerList[0]!!.answerText

        // Before any choice, both ends of the scale are labelled; resetSelection hides this
        // right-hand label once a choice is made.
        rightMostIntentLabelView.visibility = View.VISIBLE
        rightMostIntentLabelView.text = mQuestion.answerList[3]!!.answerText
    }

    @OnClick
    fun onContinueClicked(view: View) {
        val answer = selectedAnswer
        // The enabled check guards against a click arriving while the button is disabled; any such
        // click is tracked and handled as a skip.
        if (view.isEnabled && answer != null) {
            PageViewTracker.trackUserAction("_Android_onboarding_intent_Continue")
            // Holds at most one value, the chosen answer's value; it stays empty if that answer
            // has no value.
            val `val` = java.util.ArrayList<Int>()
            val answerValue = answer.answerValue
            if (answerValue != null) {
                `val`.add(answerValue.toInt())
            }
            EventBus.getDefault().post(PostSelfAttributesRequestEvent(156, `val`))

            // trackingEvent is the tag from the last tapped image and matches selectedAnswer.
            PageViewTracker.trackUserAction(trackingEvent)
            advanceToNextPage()

        } else {
            onSkipClicked()
        }
    }

    @OnClick
    fun onSkipClicked() {
        PageViewTracker.trackUserAction("_Android_onboarding_intent_skip")
        advanceToNextPage()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            PageViewTracker.trackPageView("_Android_onboarding_intent_viewed")
            AppLogger.logInfo(IntentChoiceFragmentV2::class.java.simpleName, "TODO - changeStatusBarColor ignored for now to avoid white on white")
        }
    }

    @OnClick
    fun onCasualClicked() {
        // The selection is applied before the tag is stored, and each handler pairs one answer
        // index with one tag.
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
        // Each select* method clears all checks first, so at most one image shows ic_check at a
        // time.
        resetSelection()
        // The leftmost choice pins the label to the parent's left edge instead of centring it
        // under the image.
        alignLabel(Gravity.LEFT, RelativeLayout.ALIGN_PARENT_LEFT)

        selectedAnswer = mQuestion.answerList[0]
        intentLabelView.text = selectedAnswer?.answerText
        mContinueButton.isEnabled = true
        casualView.setImageResource(com.matchlatam.ourtimeapp.R.drawable.ic_check)
    }

    private fun selectSomewhatSerious() {
        resetSelection()
        // The middle choices centre the label under their image with translationX rather than with
        // a layout rule.
        alignLabelUnder(somewhatSeriousView)

        selectedAnswer = mQuestion.answerList[1]
        intentLabelView.text = selectedAnswer?.answerText
        mContinueButton.isEnabled = true
        somewhatSeriousView.setImageResource(com.matchlatam.ourtimeapp.R.drawable.ic_check)
    }

    private fun selectSerious() {
        resetSelection()
        alignLabelUnder(seriousView)

        selectedAnswer = mQuestion.answerList[2]
        intentLabelView.text = selectedAnswer?.answerText
        mContinueButton.isEnabled = true
        seriousView.setImageResource(com.matchlatam.ourtimeapp.R.drawable.ic_check)
    }

    private fun selectVerySerious() {
        resetSelection()
        // The rightmost choice pins the label to the parent's right edge.
        alignLabel(Gravity.RIGHT, RelativeLayout.ALIGN_PARENT_RIGHT)

        selectedAnswer = mQuestion.answerList[3]
        intentLabelView.text = selectedAnswer?.answerText
        mContinueButton.isEnabled = true
        verySeriousView.setImageResource(com.matchlatam.ourtimeapp.R.drawable.ic_check)
    }

    private fun resetSelection() {
        rightMostIntentLabelView.visibility = View.GONE

        // Resource id 0 clears the image, which removes the previous check mark.
        casualView.setImageResource(0)
        somewhatSeriousView.setImageResource(0)
        seriousView.setImageResource(0)
        verySeriousView.setImageResource(0)
    }

    /**
     * labelLayoutParams strips both parent-align rules before the given rule is added, so left and
     * right rules never stack. translationX is reset so a centring offset left by alignLabelUnder
     * does not shift the pinned label.
     */
    private fun alignLabel(gravity: Int, rule: Int) {
        val params = labelLayoutParams
        intentLabelView.layoutParams = params
        params.addRule(rule)
        intentLabelView.layoutParams = params
        intentLabelView.translationX = 0f
        intentLabelView.gravity = gravity
    }

    /**
     * Both parent-align rules are removed, so the label keeps no pinned edge and its position
     * comes from translationX alone.
     */
    private fun alignLabelUnder(view: View) {
        val params = labelLayoutParams
        intentLabelView.layoutParams = params
        // Centres the label on the view's midpoint. For example, with view.left 300, view width
        // 100 and label width 160, the result is 300 + (100 - 160) / 2 = 270. The widths are read
        // at click time, after layout has measured them.
        intentLabelView.translationX = (view.left + (view.width - intentLabelView.width) / 2).toFloat()
        intentLabelView.gravity = Gravity.CENTER
    }

    /**
     * Each access changes the label's existing params in place, removing both parent-align rules.
     * The cast throws if the label's params are not RelativeLayout params.
     */
    private val labelLayoutParams: RelativeLayout.LayoutParams
        get() {
            val params = intentLabelView.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            return params
        }

    companion object {

        @JvmStatic
        fun newInstance(questionIndex: Int, pageNumber: Int): IntentChoiceFragmentV2 {

            val fragment = IntentChoiceFragmentV2()

            // Stores the index and the page number that the base fragment uses; onCreate later
            // fetches the question again using this index.
            val question = OnboardingSurveyCache.getSurveyQuestion(questionIndex)
            fragment.questionIndex = questionIndex
            fragment.mQuestion = question
            fragment.pageNumber = pageNumber

            return fragment
        }
    }
}
