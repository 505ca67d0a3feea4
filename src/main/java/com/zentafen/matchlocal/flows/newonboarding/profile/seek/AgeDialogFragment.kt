/*
 * Shows an age-range dialog for one onboarding question. The starting range comes first from the
 * question's first two answer values, then from the seek profile stored on the device, then from
 * the comma-separated default passed to newInstance; each later source overrides the earlier ones.
 * The range bar feeds changes into mLowAge, mHighAge and the summary text. Save sends the pair to
 * the listener and posts an OnboardingProfileRequestEvent with lAge and uAge on EventBus before
 * dismissing, while cancel only dismisses.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.android.networklib.model.Question
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseDialogFragment
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.GenderPronouns
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.widget.rangebar.RangeBarView
import com.matchlatam.ourtimeapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Build it only through newInstance. question and the listener are lateinit and set only there; an
 * instance the system recreates after a rotation or a process restore has neither, so it closes in
 * onCreate and the pill opens it again.
 */
class AgeDialogFragment : BaseDialogFragment() {

    @BindView(R.id.txt_question_title)
    lateinit var questionTitle: TextView

    @BindView(R.id.txt_question)
    lateinit var questionView: TextView

    @BindView(R.id.field_age)
    lateinit var ageView: TextView

    @BindView(R.id.rangeSeekBar_age)
    lateinit var mRangeSeekBar: RangeBarView

    private lateinit var answerStateChangedListener: SeekAnswerListener
    private lateinit var question: Question

    private var mLowAge = 0
    private var mHighAge = 0

    private var mLDefaultAge: Int = 0
    private var mUDefaultAge: Int = 0
    private var mDefaultAge: String? = null

    /**
     * Keeps the current selection and rewrites the summary with the current user's pronoun and
     * both ages. prepareAgeView also calls it, so the fields and text match the starting range
     * before any drag.
     */
    private val rangeChangeListener: RangeBarView.RangeListener = object : RangeBarView.RangeListener {
        override fun onRangeChanged(l: Int, h: Int) {
            mLowAge = l
            mHighAge = h
            val pronoun = GenderPronouns.pronounForUser(CurrentUserHelper.getCurrentUser())
                .getText(requireContext())
            ageView.text =
                String.format(getString(R.string.text_seek_age), pronoun, mLowAge, mHighAge)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::question.isInitialized) {
            dismiss()
            return
        }

        val values = question.answerList
        if (values != null && values.size > 1) {
            // parseInt throws on a null or non-numeric answerValue, so these answers must hold
            // plain integers.
            mLDefaultAge = Integer.parseInt(values[0]?.answerValue)
            mUDefaultAge = Integer.parseInt(values[1]?.answerValue)
        }

        // Fetch from local.
        val profile = AppPreferences.getCurrentUserProfileG4()
        if (profile != null && profile.fullProfile != null) {

            val fullProfile = profile.fullProfile
            if (fullProfile.seekProfile != null) {
                val lowerAge = fullProfile.seekProfile.lowerAge
                val upperAge = fullProfile.seekProfile.upperAge

                AppLogger.logDebug(TAG, "onCreate: lowerAge=$lowerAge, upperAge=$upperAge")

                // The stored seek profile overrides the range taken from the question's answers.
                mLDefaultAge = fullProfile.seekProfile.lowerAge
                mUDefaultAge = fullProfile.seekProfile.upperAge
            } else {
                AppLogger.logDebug(TAG, "onCreate - profileG4 is null")
            }
        } else {
            AppLogger.logDebug(TAG, "onCreate - profileG4 is null")
        }

        if (mDefaultAge != null) {
            // Expects "low, high" with a comma and a space; for example, "25, 40" gives 25 and 40,
            // overriding both earlier sources.
            val ages = mDefaultAge!!.split(", ")
            mLDefaultAge = Integer.parseInt(ages[0])
            mUDefaultAge = Integer.parseInt(ages[1])
        }

        AppLogger.logDebug(TAG, "mLDefaultAge: $mLDefaultAge mUDefaultAge: $mUDefaultAge")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflateAndBind(
            inflater,
            container,
            R.layout.fragment_newonboarding_seek_age_pill_mode
        )
        questionTitle.text = question.displayTitle
        questionView.text = question.questionText
        // Registered before prepareAgeView, which calls this listener directly to fill in the
        // summary.
        mRangeSeekBar.setRangeChangeListener(rangeChangeListener)
        prepareAgeView(mLDefaultAge, mUDefaultAge)
        PageViewTracker.trackPageView("_Android_Pill_Page_Age_Viewed")
        return v
    }

    @OnClick(R.id.layout_btn_save_and_continue)
    fun onSaveAndContinue() {
        PageViewTracker.trackUserAction("_Android_Pill_Page_Age_Saved")
        // Only Save reports the answer; closing with cancel leaves the listener and EventBus
        // untouched.
        moveNext()
        dismiss()
    }

    @OnClick(R.id.btn_cancel)
    fun onDialogDismiss() {
        PageViewTracker.trackUserAction("_Android_Pill_Page_Age_Closed")
        dismiss()
    }

    // Notify, move to next one.
    private fun moveNext() {
        // The answer goes back in the same "low, high" form that mDefaultAge is parsed from, for
        // example "25, 40".
        answerStateChangedListener.onAnswerChanged(question.formKey, "$mLowAge, $mHighAge")

        AppLogger.logInfo(TAG, "moveNext: mSelectedLAge= $mLowAge mSelectedUAge $mHighAge")
        val event = OnboardingProfileRequestEvent(false)
        event.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("lAge", mLowAge.toString()))
        event.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("uAge", mHighAge.toString()))
        EventBus.getDefault().post(event)
    }

    private fun prepareAgeView(lowerAge: Int, upperAge: Int) {
        AppLogger.logDebug(TAG, "prepareAgeView: $lowerAge, $upperAge")
        val listRange = ArrayList<Int>()
        // Both ends are clamped to 18..70; for example, a stored 16 to 99 shows as 18 to 70.
        listRange.add(lowerAge.coerceIn(18, 70))
        listRange.add(upperAge.coerceIn(18, 70))
        mRangeSeekBar.setValues(listRange.get(0), listRange.get(1))
        // Called directly so that mLowAge, mHighAge and the text hold the clamped start values.
        // Saving without touching the bar then sends exactly these values.
        rangeChangeListener.onRangeChanged(listRange.get(0), listRange.get(1))
    }

    companion object {
        val TAG: String = AgeDialogFragment::class.java.simpleName
        /**
         * Sets the lateinit fields and the default straight on the new instance rather than
         * through arguments. A null ageDefaultValue leaves the question or profile range in place.
         */
        fun newInstance(
            question: Question,
            ageDefaultValue: String?,
            listener: SeekAnswerListener
        ): AgeDialogFragment {
            val f = AgeDialogFragment()
            f.question = question
            f.answerStateChangedListener = listener
            f.mDefaultAge = ageDefaultValue
            return f
        }
    }
}
