/*
 * Shows a two-thumb range slider for the height a user seeks, measured in inches, and sends the
 * chosen range in centimetres. onCreate takes a starting range from the preset string, or else
 * from OnboardingSurveyCache, and converts it to inches. applyDefaultHeights then replaces any end
 * that falls outside the question's bounds. onCreateView places both thumbs and fills the label
 * through updateHeightLabel, which also runs on every slider move and stores the chosen ends in
 * lHeight and uHeight. Saving converts those pairs back to centimetres, reports them to the
 * listener and posts an OnboardingProfileRequestEvent on the EventBus.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek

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
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.analytics.HeightConverter
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseDialogFragment
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.GenderPronouns
import com.zentafen.matchlocal.flows.newonboarding.widget.OnRangeSeekBarChangeListener
import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Build only through newInstance. question and the listener are lateinit and are set only there; an
 * instance the system recreates after a rotation or a process restore has neither, so it closes in
 * onCreate and the pill opens it again.
 */
class HeightDialogFragment : BaseDialogFragment() {

    private lateinit var question: Question
    /**
     * Preset range as "min, max" in centimetres, split on ", " in onCreate. It has the same format
     * that sendHeightSelection gives the listener.
     */
    private var initialRange: String? = null
    private lateinit var onAnswerStateChangedListener: SeekAnswerListener
    @BindView(R.id.mRangeSeekBar)
    lateinit var mRangeSeekBar: RangeSeekBar
    @BindView(R.id.mQuestionView)
    lateinit var mQuestionView: TextView
    @BindView(R.id.heightView)
    lateinit var heightView: TextView
    @BindView(R.id.questionTitle)
    lateinit var questionTitle: TextView
    /**
     * Formatted lower and upper ends shown in heightView; each stays null until its thumb has been
     * reported once.
     */
    private var lowerHeightLabel: String? = null
    private var upperHeightLabel: String? = null
    /**
     * Slider bounds in inches, copied from the question in onCreate. applyDefaultHeights checks
     * heights against them, and initRangeSeekBar counts thumb indexes down from maximumLength.
     */
    private var maximumLength = 0
    private var minimumLength = 0
    /**
     * Starting range in inches; after applyDefaultHeights the lower end is never above the upper
     * end.
     */
    private var minHeightInches = 0
    private var maxHeightInches = 0
    /**
     * Chosen ends as the pairs returned by HeightConverter.toFeetInches; on save, first and second
     * are passed to feetInchesToCm. lHeight comes from thumb 1 and uHeight from thumb 0.
     */
    private var lHeight: Pair<Int, Int>? = null
    private var uHeight: Pair<Int, Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::question.isInitialized) {
            dismiss()
            return
        }

        minimumLength = question.minimumLength
        maximumLength = question.maximumLength
        AppLogger.logDebug(TAG, "Question.getMinimumLength(): " + minimumLength + " Question.getMaximumLength(): " + maximumLength)

        var minHeightCm = 0
        var maxheightCm = 0

        val seekWeightHeightObject = OnboardingSurveyCache.getSeekHeight()

        // The preset wins over the cached seek height. With neither, both ends stay 0 cm and their
        // inch values face the bound check in applyDefaultHeights. Example: "152, 183" gives 152
        // and 183; "152,183" yields a single part and no second value.
        if (initialRange != null) {
            val weight = initialRange!!.split(", ")
            minHeightCm = weight[0].toInt()
            maxheightCm = weight[1].toInt()
        } else if (seekWeightHeightObject != null) {
            minHeightCm = seekWeightHeightObject.minHeightCm
            maxheightCm = seekWeightHeightObject.maxheightCm
        }

        minHeightInches = HeightConverter.cmToInches(minHeightCm)
        maxHeightInches = HeightConverter.cmToInches(maxheightCm)
        AppLogger.logDebug(TAG, "minHeightInches: $minHeightInches maxHeightInches: $maxHeightInches")
        AppLogger.logDebug(TAG, "minHeightCm: $minHeightCm maxHeightCm: $maxheightCm")
        applyDefaultHeights()

    }


    /**
     * Replaces each end that lies outside minimumLength..maximumLength with a default from the
     * answer list: answers[0] for the lower end and answers[1] for the upper. Both checks need
     * more than one answer, so with a shorter list an out-of-range value stays. Example with
     * bounds 48..84: a lower end of 40 becomes answers[0].answerValue, while an upper end of 72 is
     * kept.
     */
    private fun applyDefaultHeights() {
        if (minimumLength > minHeightInches || maximumLength < minHeightInches) {
            val answers = question.answerList
            if (answers != null) {
                if (answers.size > 1) {
                    val answer = answers[0]
                    // answerValue must parse as a whole number, or parseInt throws
                    // NumberFormatException.
                    val defaultLHeightInches = Integer.parseInt(answer?.answerValue)
                    minHeightInches = defaultLHeightInches
                    AppLogger.logDebug(TAG, "defaultLHeightInches " + defaultLHeightInches + " answer = " + answer?.answerText)
                }
            }
        }

        if (minimumLength > maxHeightInches || maximumLength < maxHeightInches) {
            val answers = question.answerList
            if (answers != null) {
                if (answers.size > 1) {
                    val answer = answers[1]
                    val defaultUHeightInches = Integer.parseInt(answer?.answerValue)
                    maxHeightInches = defaultUHeightInches
                    AppLogger.logDebug(TAG, "defaultUHeightInches " + defaultUHeightInches + " answer = " + answer?.answerText)
                }
            }
        }

        // The swap keeps the order that initRangeSeekBar relies on when it flips the ends into
        // thumb indexes.
        if (minHeightInches > maxHeightInches) {
            val min = maxHeightInches
            val max = minHeightInches
            minHeightInches = min
            maxHeightInches = max
        }
        AppLogger.logDebug(TAG, "minHeightInches: $minHeightInches maxHeightInches: $maxHeightInches")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflateAndBind(inflater, container, R.layout.fragment_newonboarding_seek_height_pill_mode)

        mQuestionView.text = question.questionText
        questionTitle.text = question.displayTitle

        // Must run after inflateAndBind because it uses mRangeSeekBar and heightView. It sets both
        // labels and both height pairs before any user input.
        initRangeSeekBar(minHeightInches, maxHeightInches)
        mRangeSeekBar.setOnRangeSeekBarChangeListener(object : OnRangeSeekBarChangeListener {
            override fun onValueChanged(rangeSeekBar: RangeSeekBar, thumbPosition: Int, thumbValue: Int) {
                updateHeightLabel(thumbPosition, thumbValue)
            }

            override fun onStartTracking(rangeSeekBar: RangeSeekBar, thumbPosition: Int, thumbValue: Int) {

            }

            override fun onStopTracking(rangeSeekBar: RangeSeekBar, thumbPosition: Int, thumbValue: Int) {

            }
        })

        PageViewTracker.trackPageView("_Android_Pill_Page_Height_Viewed")
        return view
    }

    /**
     * Turns a thumb index back into a height. If scaleRangeMax equals maximumLength minus
     * minimumLength, say 36 for bounds 48..84, index 12 gives 36 - 12 = 24 and a height of 48 + 24
     * = 72 inches. Index 0 is the upper thumb and any other index is the lower one, matching the
     * flipped order in initRangeSeekBar. The label shows the pronoun, then the lower and upper
     * values.
     */
    private fun updateHeightLabel(index: Int, newInchValue: Int) {
        AppLogger.logDebug(TAG, "index: " + index + " newInches " + newInchValue)
        //Since it's reversed.
        val valueInches = mRangeSeekBar.scaleRangeMax - newInchValue
        val feetInches = HeightConverter.toFeetInches(minimumLength + valueInches)
        if (index != 0) {
            lHeight = feetInches
            lowerHeightLabel = mRangeSeekBar.formatLabel(feetInches)
        } else {
            uHeight = feetInches
            upperHeightLabel = mRangeSeekBar.formatLabel(feetInches)
        }
        val seekHer: String = GenderPronouns.pronounForUser(CurrentUserHelper.getCurrentUser()).getText(requireContext())
        heightView.text = getString(R.string.text_seek_height).format(seekHer, lowerHeightLabel, upperHeightLabel)
    }

    /**
     * Records the action, sends the selection and closes. Sending relies on onCreateView having
     * set both height pairs.
     */
    @OnClick(R.id.saveButton)
    fun onSaveAndContinue() {
        PageViewTracker.trackUserAction("_Android_Pill_Page_Height_Saved")
        sendHeightSelection()
        dismiss()
    }

    @OnClick(R.id.close_button)
    fun onDialogDismiss() {
        PageViewTracker.trackUserAction("_Android_Pill_Page_Height_Closed")
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun sendHeightSelection() {
        // Both pairs are non-null because initRangeSeekBar reports both thumbs in onCreateView.
        // The values sent are centimetres.
        val lHeightCm = HeightConverter.feetInchesToCm(lHeight!!.first, lHeight!!.second)
        val uHeightCm = HeightConverter.feetInchesToCm(uHeight!!.first, uHeight!!.second)
        onAnswerStateChangedListener.onAnswerChanged(question.formKey, "$lHeightCm, $uHeightCm")

        // The listener has already been called before this event is posted. The range is sent as
        // three separate answers: lHeight, uHeight and heightUnit.
        val heightRequest = OnboardingProfileRequestEvent(false)
        heightRequest.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("lHeight", lHeightCm.toString()))
        heightRequest.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("uHeight", uHeightCm.toString()))
        heightRequest.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("heightUnit", 1.toString()))
        EventBus.getDefault().post(heightRequest)
    }

    /**
     * Thumb indexes count down from maximumLength, so the taller height gets the smaller index.
     * Example with maximumLength 84, start 60 and end 72: indexList is [12, 24], thumb 0 shows 72
     * and thumb 1 shows 60. Reporting both thumbs here fills lHeight, uHeight and both labels as
     * soon as the view is built.
     */
    private fun initRangeSeekBar(start: Int, end: Int) {
        val indexList = ArrayList<Int>()
        // flip start and end indexes
        indexList.add(maximumLength - end)
        indexList.add(maximumLength - start)
        mRangeSeekBar.setDefaultThumbsValue(indexList)
        updateHeightLabel(0, indexList[0])
        updateHeightLabel(1, indexList[1])
    }

    companion object {
        private val TAG: String = HeightDialogFragment::class.java.simpleName
        val logTag: String
            get() = TAG

        /**
         * currentStatePresetRange may be null, and onCreate then falls back to the cached seek
         * height.
         */
        fun newInstance(question: Question, currentStatePresetRange: String?, answerStateChangedListener: SeekAnswerListener): HeightDialogFragment {
            val heightDialogFragment = HeightDialogFragment()
            heightDialogFragment.question = question
            heightDialogFragment.initialRange = currentStatePresetRange
            heightDialogFragment.onAnswerStateChangedListener = answerStateChangedListener
            return heightDialogFragment
        }
    }
}
