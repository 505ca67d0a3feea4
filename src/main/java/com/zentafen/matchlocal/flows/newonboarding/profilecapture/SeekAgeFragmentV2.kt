/*
 * Shows the seek-age onboarding question as a two-thumb range bar and posts the chosen lower and
 * upper age as an OnboardingProfileRequestEvent. onCreate picks the default ages. It starts from
 * the question's first two answers and lets the stored seek profile replace them. onCreateView
 * then places the bar at those defaults, clamped to 18..70, and fills the label.
 * rangeChangeListener is the only code that writes selectedLowerAge and selectedUpperAge, and
 * prepareAgeView calls it directly, so the selection holds the defaults even if the user never
 * moves the bar. beforeProceed reads those two fields; the Realm instance opens in onAttach and
 * closes in onDestroy.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.content.Context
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
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.GenderPronouns
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.widget.rangebar.RangeBarView
import com.matchlatam.ourtimeapp.R
import io.realm.Realm
import org.greenrobot.eventbus.EventBus

/**
 * Seek age question, shown with a two-thumb [RangeBarView].
 *
 * The default range comes from the question's answer list. If the user's
 * stored G4 `seekProfile` is present, its range takes precedence.
 */
class SeekAgeFragmentV2 : BaseOnboardingProfileFragment() {

    @BindView(R.id.questionTitle)
    lateinit var questionTitle: TextView

    @BindView(R.id.questionHeader)
    lateinit var mQuestionView: TextView

    @BindView(R.id.ageView)
    lateinit var ageView: TextView

    @BindView(R.id.rangeBar)
    lateinit var mRangeSeekBar: RangeBarView

    /**
     * Written only by rangeChangeListener. They stay 0 until prepareAgeView runs from
     * onCreateView, so beforeProceed depends on the view having been created.
     */
    private var selectedLowerAge = 0
    private var selectedUpperAge = 0
    /**
     * Stay 0 when neither the answers nor the seek profile supply values; prepareAgeView then
     * clamps both to 18, giving a range of 18 to 18.
     */
    private var defaultLowerAge = 0
    private var defaultUpperAge = 0

    /**
     * Tied to the fragment lifecycle: assigned in onAttach and closed in onDestroy, so it must not
     * be touched outside that window.
     */
    lateinit var mRealm: Realm

    /**
     * Listener for the RangeBarView's range changes. Stores the selected
     * range and writes it into the [ageView] label.
     */
    private val rangeChangeListener = object : RangeBarView.RangeListener {
        override fun onRangeChanged(minimum: Int, maximum: Int) {
            selectedLowerAge = minimum
            selectedUpperAge = maximum
            // The pronoun is looked up on every change, so the label always reflects the current
            // user at the time of the move.
            val seeking = GenderPronouns.pronounForUser(CurrentUserHelper.getCurrentUser())
                    .getText(requireContext())
            ageView.text = String.format(getString(R.string.text_seek_age),
                    seeking,
                    selectedLowerAge,
                    selectedUpperAge)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mRealm = Realm.getDefaultInstance()
    }

    override fun onDestroy() {
        mRealm.close()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val answers = mQuestion.getAnswerList()
        // Needs at least two answers: index 0 gives the lower default and index 1 the upper. A
        // null or non-numeric answerValue makes Integer.parseInt throw NumberFormatException.
        if (null != answers && answers.size > 1) {
            defaultLowerAge = Integer.parseInt(answers[0]?.answerValue)
            defaultUpperAge = Integer.parseInt(answers[1]?.answerValue)
        }

        // When present, the stored seek profile overrides the answer-list defaults, so a returning
        // user sees the range they saved.
        val profileG4 = AppPreferences.getCurrentUserProfileG4()
        if (null != profileG4 && null != profileG4.fullProfile) {
            val fullProfile = profileG4.fullProfile
            if (null != fullProfile.seekProfile) {
                AppLogger.logInfo(TAG, "onCreate: lowerAge=" + fullProfile.seekProfile.lowerAge
                        + " upperAge= " + fullProfile.seekProfile.upperAge)
                defaultLowerAge = fullProfile.seekProfile.lowerAge
                defaultUpperAge = fullProfile.seekProfile.upperAge
            } else {
                AppLogger.logInfo(TAG, "onCreate - profileG4 is null")
            }
        } else {
            AppLogger.logInfo(TAG, "onCreate - profileG4 is null")
        }
        AppLogger.logInfo(TAG, "mLDefaultAge: " + defaultLowerAge + " mUDefaultAge: " + defaultUpperAge)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateView(inflater, container, R.layout.fragment_newonboarding_seek_age_v2)

        // Registered before prepareAgeView. prepareAgeView invokes the listener itself, so the
        // label and selection are set whether or not setValues notifies it.
        mRangeSeekBar.setRangeChangeListener(rangeChangeListener)
        mQuestionView.text = mQuestion.getQuestionText()
        questionTitle.text = mQuestion.getDisplayTitle()

        AppLogger.logInfo(TAG, "onCreateView -> prepareAgeView(mLDefaultAge, mUDefaultAge)")
        prepareAgeView(defaultLowerAge, defaultUpperAge)

        return view
    }

    override fun beforeProceed() {
        AppLogger.logDebug(TAG, "onAnswered: mSelectedLAge " + selectedLowerAge + " mSelectedUAge " + selectedUpperAge)

        // Each age is sent as a decimal string under its key. For example, a range of 25 to 40
        // posts "lAge"="25" and "uAge"="40".
        val event = OnboardingProfileRequestEvent(false)
        event.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("lAge", selectedLowerAge.toString()))
        event.addAnswer(OnboardingProfileRequestEvent.OnboardingAnswer("uAge", selectedUpperAge.toString()))
        EventBus.getDefault().post(event)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            PageViewTracker.trackPageView("_New_Onboarding_V2_Seek_Age_Viewed")
        }
    }

    @OnClick
    fun onSaveAndContinue() {
        // The answered action is recorded before completeAndProceed hands control to the base
        // fragment.
        PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Age_Answered")
        completeAndProceed()
    }

    /** Sets the bar to the given range, kept within its 18 to 70, and updates the label. */
    private fun prepareAgeView(lowerAge: Int, upperAge: Int) {
        AppLogger.logInfo(TAG, "prepareAgeView: lowerAge " + lowerAge + ", upperAge " + upperAge)

        val seekBarValue = ArrayList<Int>()
        // Each bound is clamped on its own, so order is not restored. For example, 16 and 80
        // become 18 and 70, and 75 and 80 both become 70.
        seekBarValue.add(lowerAge.coerceIn(18, 70))
        seekBarValue.add(upperAge.coerceIn(18, 70))

        mRangeSeekBar.setValues(seekBarValue[0], seekBarValue[1])
        // Update the label for the initial range.
        rangeChangeListener.onRangeChanged(seekBarValue[0], seekBarValue[1])
    }

    companion object {
        private val TAG = SeekAgeFragmentV2::class.java.getSimpleName()

        /**
         * mQuestion must be set before onCreate reads it, so instances are expected to come from
         * this factory.
         */
        @JvmStatic
        fun newInstance(question: Question, pageNumber: Int): SeekAgeFragmentV2 {
            val fragment = SeekAgeFragmentV2()
            fragment.mQuestion = question
            fragment.pageNumber = pageNumber
            return fragment
        }
    }
}
