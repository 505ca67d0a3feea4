/*
 * Shows the seek-height onboarding question on an inverted two-thumb RangeSeekBar and posts the
 * chosen heights in centimetres. onCreate reads the question's length limits and starts from the
 * cached survey seek height, converted to inches. setDefaultHeights then replaces any bound
 * outside the limits with the question's answers and swaps the bounds if they are out of order.
 * onCreateView places the thumbs at those heights and installs the listener; applyProfileHeights
 * then moves them to the Realm-stored onboarding profile heights when those lie within the limits.
 * updateHeightLabels is the only writer of the feet/inch pairs that beforeProceed converts to
 * centimetres and posts.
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
import com.zentafen.android.networklib.model.Question
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.analytics.HeightConverter
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.GenderPronouns
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.zentafen.matchlocal.flows.newonboarding.widget.OnRangeSeekBarChangeListener
import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import io.realm.Realm
import org.greenrobot.eventbus.EventBus

/**
 * Seek height question, shown with a two-thumb [RangeSeekBar].
 *
 * The bar is inverted: thumb values count down from the question's maximum
 * length, so a value is turned back into inches before it is displayed.
 */
class SeekHeightFragmentV2 : BaseOnboardingProfileFragment() {

    @BindView(R.id.questionTitle)
    lateinit var questionTitle: TextView

    @BindView(R.id.questionHeader)
    lateinit var mQuestionView: TextView

    @BindView(R.id.heightView)
    lateinit var heightView: TextView

    @BindView(R.id.rangeBar)
    lateinit var mRangeSeekBar: RangeSeekBar

    /**
     * The question's height limits, treated as inches: isHeightRangeValid converts them with
     * inchesToCm, and setDefaultThumbs measures thumb positions back from maxLength.
     */
    private var minLength: Int = 0
    private var maxLength: Int = 0
    /**
     * Stay 0 when no cached seek height exists. With a positive minLength, setDefaultHeights then
     * falls back to the question's answers.
     */
    private var minHeightInches: Int = 0
    private var maxHeightInches: Int = 0

    /**
     * Filled only by updateHeightLabels. beforeProceed dereferences them with !!, so
     * setDefaultThumbs must have run in onCreateView first.
     */
    private var lowerHeightPair: Pair<Int, Int>? = null
    private var upperHeightPair: Pair<Int, Int>? = null
    private var lowerHeightLabel: String? = null
    private var upperHeightLabel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        minLength = mQuestion.getMinimumLength()
        maxLength = mQuestion.getMaximumLength()
        AppLogger.logDebug(TAG, "Question.getMinimumLength(): $minLength Question.getMaximumLength(): $maxLength")

        val seekHeight = OnboardingSurveyCache.getSeekHeight()
        if (seekHeight != null) {
            minHeightInches = HeightConverter.cmToInches(seekHeight.minHeightCm)
            maxHeightInches = HeightConverter.cmToInches(seekHeight.maxheightCm)
            AppLogger.logDebug(TAG, "minHeightInches: $minHeightInches maxHeightInches: $maxHeightInches")
            AppLogger.logDebug(TAG, "minHeightCm: ${seekHeight.minHeightCm} " +
                    "maxHeightCm: ${seekHeight.maxheightCm}")
        }

        setDefaultHeights()
    }

    private fun setDefaultHeights() {
        // Both tests check minHeightInches against the limits. For example, with limits 48..84 and
        // a cached 40 inches, 48 > 40 holds, so answer 0 replaces it; the fallback also needs at
        // least two answers.
        if (minLength > minHeightInches || maxLength < minHeightInches) {
            val answers = mQuestion.getAnswerList()
            if (null != answers && answers.size > 1) {
                val answer = answers[0]
                minHeightInches = Integer.parseInt(answer?.answerValue)
                AppLogger.logDebug(TAG, "mDefaultLHeightInches " + minHeightInches
                        + " answer = " + answer?.answerText)
            }
        }
        // The upper bound gets the same range check and falls back to answer 1.
        if (minLength > maxHeightInches || maxLength < maxHeightInches) {
            val answers = mQuestion.getAnswerList()
            if (null != answers && answers.size > 1) {
                val answer = answers[1]
                maxHeightInches = Integer.parseInt(answer?.answerValue)
                AppLogger.logDebug(TAG, "mDefaultUHeightInches " + maxHeightInches
                        + " answer = " + answer?.answerText)
            }
        }
        // A swap guarantees lower ≤ upper before the thumbs are placed, for example when a
        // fallback answer lands above the cached upper bound.
        if (minHeightInches > maxHeightInches) {
            val tmp = minHeightInches
            minHeightInches = maxHeightInches
            maxHeightInches = tmp
        }
        AppLogger.logDebug(TAG, "minHeightInches: $minHeightInches maxHeightInches: $maxHeightInches")
    }

    private fun isHeightRangeValid(): Boolean {
        // Opens and closes its own Realm instance. The profile range is valid only when lHeightCm
        // ≥ min, lHeightCm ≤ uHeightCm and uHeightCm ≤ max, with the inch limits converted to cm
        // first.
        val realm = Realm.getDefaultInstance()
        val onboardingProfile = OnboardingProfileCache.getOrCreateOnboardingProfile(realm)
        val min = HeightConverter.inchesToCm(minLength)
        val max = HeightConverter.inchesToCm(maxLength)
        val isValid = onboardingProfile.getlHeightCm() >= min &&
                onboardingProfile.getlHeightCm() <= onboardingProfile.getuHeightCm() &&
                max >= onboardingProfile.getuHeightCm()
        realm.close()
        AppLogger.logDebug(TAG, "isHeightRangeValid: $isValid")
        return isValid
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateView(inflater, container, R.layout.fragment_newonboarding_seek_height_v2)

        mQuestionView.text = mQuestion.getQuestionText()
        questionTitle.text = mQuestion.getDisplayTitle()

        setDefaultThumbs(minHeightInches, maxHeightInches)

        mRangeSeekBar.setOnRangeSeekBarChangeListener(object : OnRangeSeekBarChangeListener {
            override fun onValueChanged(bar: RangeSeekBar, thumbIndex: Int, value: Int) {
                updateHeightLabels(thumbIndex, value)
            }

            override fun onStartTracking(bar: RangeSeekBar, thumbIndex: Int, value: Int) {
                // no-op
            }

            override fun onStopTracking(bar: RangeSeekBar, thumbIndex: Int, value: Int) {
                // no-op
            }
        })

        // Runs after setDefaultThumbs, so valid stored profile heights replace the defaults
        // computed in onCreate.
        applyProfileHeights()
        return view
    }

    private fun updateHeightLabels(thumb: Int, value: Int) {
        AppLogger.logDebug(TAG, "index: " + thumb + " newInches " + value)

        // Undoes the inversion applied in setDefaultThumbs. If getScaleRangeMax() is 36 and
        // minLength is 48, a thumb value of 10 maps to 36 - 10 + 48 = 74 inches.
        val valueInInches = mRangeSeekBar.getScaleRangeMax() - value + minLength
        val valueAsFeetAndInches = HeightConverter.toFeetInches(valueInInches)

        // Because the bar is inverted, thumb 0 carries the upper height and any other index
        // carries the lower one.
        if (thumb != 0) {
            lowerHeightPair = valueAsFeetAndInches
            lowerHeightLabel = mRangeSeekBar.formatLabel(valueAsFeetAndInches)
        } else {
            upperHeightPair = valueAsFeetAndInches
            upperHeightLabel = mRangeSeekBar.formatLabel(valueAsFeetAndInches)
        }

        // The label is rebuilt from both stored labels each time, so one that has not been set yet
        // shows as null.
        val seeking = GenderPronouns.pronounForUser(CurrentUserHelper.getCurrentUser())
                .getText(requireContext())
        heightView.text = String.format(getString(R.string.text_seek_height),
                seeking,
                lowerHeightLabel,
                upperHeightLabel)
    }

    @OnClick
    fun onSaveAndContinue() {
        PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Height_Answered")
        completeAndProceed()
    }

    override fun beforeProceed() {
        // Throws if either pair is still null. A pair is set only after updateHeightLabels has run
        // for that thumb.
        val lowerHeightCm = HeightConverter.feetInchesToCm(lowerHeightPair!!.first, lowerHeightPair!!.second)
        val upperHeightCm = HeightConverter.feetInchesToCm(upperHeightPair!!.first, upperHeightPair!!.second)

        val eventRequest = OnboardingProfileRequestEvent(false)
        // Both heights are posted in centimetres under "lHeight" and "uHeight", together with a
        // fixed "heightUnit" value.
        eventRequest.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("lHeight", lowerHeightCm.toString()))
        eventRequest.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("uHeight", upperHeightCm.toString()))
        eventRequest.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("heightUnit", "1"))
        EventBus.getDefault().post(eventRequest)
    }

    private fun applyProfileHeights() {
        if (isHeightRangeValid()) {
            val realm = Realm.getDefaultInstance()
            val onboardingProfile = OnboardingProfileCache.getOrCreateOnboardingProfile(realm)
            // Centimetres from the stored profile are converted back to inches, because
            // setDefaultThumbs works in inch positions.
            val lowerHeightInInches = HeightConverter.cmToInches(onboardingProfile.getlHeightCm())
            val upperHeightInInches = HeightConverter.cmToInches(onboardingProfile.getuHeightCm())
            AppLogger.logDebug(TAG, "lHeightInInches : $lowerHeightInInches uHeightInInches: $upperHeightInInches")
            setDefaultThumbs(lowerHeightInInches, upperHeightInInches)
            realm.close()
        }
    }

    private fun setDefaultThumbs(lowerHeightInInches: Int, upperHeightInInches: Int) {
        val seekBarValue = ArrayList<Int>()
        // Index 0 comes from the upper height. With maxLength 84, a lower of 60 and an upper of
        // 72, the values are [12, 24].
        seekBarValue.add(maxLength - upperHeightInInches)
        seekBarValue.add(maxLength - lowerHeightInInches)

        mRangeSeekBar.setDefaultThumbsValue(seekBarValue)

        // Called directly for both thumbs so both pairs and labels are filled even if the user
        // never drags a thumb.
        updateHeightLabels(0, seekBarValue[0])
        updateHeightLabels(1, seekBarValue[1])
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            PageViewTracker.trackPageView("_New_Onboarding_V2_Seek_Height_Viewed")
        }
    }

    companion object {
        private val TAG = SeekHeightFragmentV2::class.java.getSimpleName()

        /**
         * mQuestion must be set before onCreate reads its limits and answers, so instances are
         * expected to come from this factory.
         */
        @JvmStatic
        fun newInstance(question: Question, pageNumber: Int): SeekHeightFragmentV2 {
            val fragment = SeekHeightFragmentV2()
            fragment.mQuestion = question
            fragment.pageNumber = pageNumber
            return fragment
        }
    }
}
