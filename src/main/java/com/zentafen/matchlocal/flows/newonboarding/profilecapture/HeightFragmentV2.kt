/*
 * An onboarding step where the user picks their own height on a RangeSeekBar and sees it as feet
 * and inches. onCreate reads the question from OnboardingSurveyCache, along with minimumLength and
 * any earlier answer. onCreateView binds the texts and places the thumb, which sets height through
 * updateHeightView. Continuing posts a NewOnboardingSeekHeightRequestEvent, and beforeProceed
 * posts an OnboardingProfileRequestEvent, both with the height in centimetres.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.analytics.HeightConverter
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.events.NewOnboardingSeekHeightRequestEvent
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment
import com.zentafen.matchlocal.flows.newonboarding.widget.OnRangeSeekBarChangeListener
import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

import org.greenrobot.eventbus.EventBus

class HeightFragmentV2 : SelfQuestionFragment() {

    @BindView(R.id.questionHeader)
    lateinit var mQuestionView: TextView

    @BindView(R.id.seekBar)
    lateinit var mRangeSeekBar: RangeSeekBar

    @BindView(R.id.heightView)
    lateinit var heightView: TextView

    @BindView(R.id.questionTitle)
    lateinit var questionTitle: TextView

    /**
     * Height in inches at the seek bar's maximum position; it is the lowest selectable height.
     */
    private var minimumLength: Int = 0

    /**
     * -1 means the question had no earlier answer.
     */
    private var selectedValue: Int = -1

    /**
     * Set only by updateHeightView, which runs during setupSeekBar, so it is filled before either
     * button path reads it.
     */
    lateinit var height : Pair<Int, Int>

    companion object {
        private val TAG = HeightFragmentV2::class.java.simpleName

        @JvmStatic
        fun newInstance(selfQuestionIndex: Int, pageNumber: Int): HeightFragmentV2 {
            val question = OnboardingSurveyCache.getSurveyQuestion(selfQuestionIndex)
            val fragment = HeightFragmentV2()
            fragment.apply {
                this.questionIndex = selfQuestionIndex
                this.question = question
                this.pageNumber = pageNumber
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        question = OnboardingSurveyCache.getSurveyQuestion(questionIndex)
        minimumLength = question.minimumLength
        val answerList = question.answerList
        // Only the first answer is used, and its answerValue is read as inches.
        if (answerList != null && answerList.size > 0) {
            selectedValue = Integer.parseInt(answerList[0]?.answerValue)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateView(inflater, container, R.layout.fragment_newonboarding_self_height_v2)
        mQuestionView.text = question.questionText
        questionTitle.text = question.displayTitle
        setupSeekBar()

        return view
    }

    @OnClick(R.id.heightButton)
    fun onButtonClicked() {
        PageViewTracker.trackUserAction("_Android_onboarding_self_height_Continue")
        sendHeightRequest()
        completeAndProceed()
    }

    override fun beforeProceed() {
        val onboardingProfileRequestEvent = OnboardingProfileRequestEvent(true)
        // Sends centimetres with a heightUnit of "1".
        val cm = HeightConverter.feetInchesToCm(height.first, height.second)
        onboardingProfileRequestEvent.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("height", cm.toString()))
        onboardingProfileRequestEvent.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("heightUnit", 1.toString()))
        EventBus.getDefault().post(onboardingProfileRequestEvent)
    }

    private fun setupSeekBar() {
        mRangeSeekBar.setOnRangeSeekBarChangeListener(object : OnRangeSeekBarChangeListener {
            override fun onStartTracking(rangeSeekBar: RangeSeekBar, lowerValue: Int, upperValue: Int) {}

            // Only upperValue drives the display; lowerValue is ignored.
            override fun onValueChanged(rangeSeekBar: RangeSeekBar, lowerValue: Int, upperValue: Int) {
                updateHeightView(upperValue)
            }

            override fun onStopTracking(rangeSeekBar: RangeSeekBar, lowerValue: Int, upperValue: Int) {}
        })
        // Without an earlier answer, the thumb starts at minimumLength.
        setDefaultHeight(if (selectedValue < 0) minimumLength else selectedValue)
    }

    private fun setDefaultHeight(defaultInches : Int) {
        // Seek bar positions are mirrored against its maximum
        val seekBarValue = defaultInches - minimumLength
        // Example with minimumLength 48, scaleRangeMax 48 and 70 inches: seekBarValue is 22,
        // selectedPoint is 26, and updateHeightView(26) gives 48 - 26 = 22, so 48 + 22 = 70.
        val selectedPoint = mRangeSeekBar.scaleRangeMax - seekBarValue
        val progressList = ArrayList<Int>()
        progressList.add(selectedPoint)
        mRangeSeekBar.setDefaultThumbsValue(progressList)
        updateHeightView(selectedPoint)
    }

    private fun updateHeightView(newInches: Int) {
        AppLogger.logDebug(TAG, "updateViewOnHeightChange newInches " + newInches)
        // Undoes the mirroring, so a larger seek bar position gives a smaller height.
        val inches = mRangeSeekBar.scaleRangeMax - newInches
        height = HeightConverter.toFeetInches(minimumLength+inches)
        heightView.text = String.format(getString(R.string.text_pc_self_height), height.first, height.second)
    }

    private fun sendHeightRequest() {
        // The request carries the current user's id, the height in centimetres, and the gender
        // pair from NewOnboardingActivity.
        val user = CurrentUserHelper.getCurrentUser()
        val cm = HeightConverter.feetInchesToCm(height.first, height.second)
        val gender = NewOnboardingActivity.getGenderPair(user)
        val event = NewOnboardingSeekHeightRequestEvent(user.userId, cm, gender)
        EventBus.getDefault().post(event)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // The page view is tracked only when the step becomes visible, not when it is hidden.
        if (visible)
            PageViewTracker.trackPageView("_Android_onboarding_self_height_viewed")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
