/*
 * Shows an onboarding page of preference buttons, one for each seek question, and collects the
 * user's answers to them. onCreateView labels the buttons from the seek question list. A tap opens
 * an age, height or multi-choice dialog, given the matching question and any answer already held.
 * The dialog reports back through SeekAnswerListener; the page stores the comma-separated answer,
 * marks the button selected and recomputes whether Save or Skip is shown. Both actions log a
 * tracking event and then hand off to the base class.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.zentafen.android.networklib.model.Question
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity
import com.matchlatam.ourtimeapp.R

import io.realm.RealmList

import java.util.HashMap

class PillModeSeekLandingFragment : BaseOnboardingProfileFragment() {

    @BindView(R.id.fragment_newonboarding_seek_landing_question_text)
    lateinit var mQuestionView: TextView

    @BindView(R.id.fragment_newonboarding_seek_landing_save_button)
    lateinit var mSaveButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_skip_button)
    lateinit var mSkipButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_age_button)
    lateinit var mAgeButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_height_button)
    lateinit var mHeightButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_mstatus_button)
    lateinit var mMaritalStatusButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_education_button)
    lateinit var mEducationButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_haskids_button)
    lateinit var mHasKidsButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_wantskids_button)
    lateinit var mWantsKidsButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_smoke_button)
    lateinit var mSmokingButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_drinking_button)
    lateinit var mDrinkingButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_ethnic_button)
    lateinit var mEthnicityButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_religion_button)
    lateinit var mReligionButton: Button

    @BindView(R.id.fragment_newonboarding_seek_landing_bodytype_button)
    lateinit var mBodyTypeButton: Button

    /**
     * Assigned in newInstance, or in onCreate when the system recreates the page without it.
     * bindButtons reads it in onCreateView, so it must be set before the view is created.
     */
    private lateinit var mSeekQuestions: RealmList<Question>

    /**
     * Holds the latest comma-separated answer for each form key and is read back as the starting
     * answer when a dialog is reopened; a key is absent until its dialog first reports.
     */
    private val answers: HashMap<String, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a process restore the system builds this page through the empty constructor: the
        // seek questions come from the cached survey, the seek section the activity built it from.
        if (!::mSeekQuestions.isInitialized) {
            // first throws NoSuchElementException when no cached section has type 2, so the page
            // cannot be rebuilt from an empty or mismatched cache.
            mSeekQuestions = OnboardingSurveyCache.getOnboardingSurveyPayload().newOnboardingSurveyPayloadList
                .first { it.sectionType == 2 }.questionList
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflateView(inflater, container, R.layout.fragment_newonboarding_seek_landing_pill_mode)
        // bindButtons works on the @BindView buttons, so it runs only after inflateView has
        // produced the layout.
        bindButtons()
        return contentView
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_save_button)
    fun onSaveAndContinue() {
        PageViewTracker.trackUserAction("_Android_Pill_Page_Continued")
        // Logged as a continue before the base class's completeAndProceed; Save is only visible
        // once some button is selected.
        completeAndProceed()
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_skip_button)
    fun onSkip() {
        PageViewTracker.trackUserAction("_Android_Pill_Page_Skipped")
        // Skip moves on through proceed rather than completeAndProceed, so answers held in this
        // page are not passed on by this path.
        proceed()
    }

    private fun bindQuestionTitle(button: Button, formKey: String) {
        val question = NewOnboardingActivity.findQuestion(formKey, mSeekQuestions)
        // A missing question or an empty title leaves the button with whatever text the layout
        // gave it.
        if (question == null || TextUtils.isEmpty(question.displayTitle)) {
            return
        }
        button.text = question.displayTitle
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_age_button)
    fun onAgeButtonClicked() {
        val question = NewOnboardingActivity.findQuestion("seekAge", mSeekQuestions)
        // answers["seekAge"] is null on the first open, so the dialog starts without a prior
        // answer.
        AgeDialogFragment.newInstance(question, answers["seekAge"], object : SeekAnswerListener {
            override fun onAnswerChanged(formKey: String, commaSeparatedAnswers: String) {
                // Age and height are marked selected on any report, even a blank string, and
                // nothing here clears them, unlike the multi-choice buttons.
                mAgeButton.isSelected = true
                // Stored under the key the dialog reports, not the literal used for the lookup
                // above.
                answers[formKey] = commaSeparatedAnswers
                updateActionButtons()
            }
        }).show(childFragmentManager, AgeDialogFragment.TAG)
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_height_button)
    fun onHeightButtonClicked() {
        val question = NewOnboardingActivity.findQuestion("heightSeek", mSeekQuestions)
        HeightDialogFragment.newInstance(question, answers["heightSeek"], object : SeekAnswerListener {
            override fun onAnswerChanged(formKey: String, commaSeparatedAnswers: String) {
                mHeightButton.isSelected = true
                answers[formKey] = commaSeparatedAnswers
                updateActionButtons()
            }
        }).show(childFragmentManager, HeightDialogFragment.logTag)
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_salary_button)
    fun onSalaryButtonClicked() {
        // No branch in the listener's when matches seekIncome, so an income answer is stored but
        // changes no button's selection and never affects the Save/Skip choice.
        showMultiChoiceDialog("seekIncome")
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_mstatus_button)
    fun onMaritalStatusButtonClicked() {
        showMultiChoiceDialog("seekMarital")
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_education_button)
    fun onEducationButtonClicked() {
        showMultiChoiceDialog("seekEducation")
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_haskids_button)
    fun onHasKidsButtonClicked() {
        showMultiChoiceDialog("seekHaveKids")
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_wantskids_button)
    fun onWantsKidsButtonClicked() {
        showMultiChoiceDialog("seekWantKids")
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_ethnic_button)
    fun onEthnicButtonClicked() {
        showMultiChoiceDialog("seekEthnicity")
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_drinking_button)
    fun onDrinkButtonClicked() {
        showMultiChoiceDialog("seekDrink")
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_smoke_button)
    fun onSmokeButtonClicked() {
        showMultiChoiceDialog("seekSmoke")
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_religion_button)
    fun onReligionButtonClicked() {
        showMultiChoiceDialog("seekReligion")
    }

    @OnClick(R.id.fragment_newonboarding_seek_landing_bodytype_button)
    fun onBodyTypeButtonClicked() {
        showMultiChoiceDialog("seekBodyType")
    }

    private fun bindButtons() {
        bindQuestionTitle(mAgeButton, "seekAge")
        bindQuestionTitle(mHeightButton, "heightSeek")
        bindQuestionTitle(mMaritalStatusButton, "seekMarital")
        bindQuestionTitle(mEducationButton, "seekEducation")
        bindQuestionTitle(mReligionButton, "seekReligion")
        bindQuestionTitle(mEthnicityButton, "seekEthnicity")
        bindQuestionTitle(mBodyTypeButton, "seekBodyType")

        // These four buttons always use fixed string resources instead of the question titles.
        mHasKidsButton.setText(R.string.pill_mode_has_kids_button)
        mWantsKidsButton.setText(R.string.pill_mode_want_kids_button)
        mSmokingButton.setText(R.string.pill_mode_smoking_button)
        mDrinkingButton.setText(R.string.pill_mode_drinking_button)
    }

    private fun showMultiChoiceDialog(formKey: String) {
        val question = NewOnboardingActivity.findQuestion(formKey, mSeekQuestions)
        val isReligion =
            if (SiteUtils.isLatinAmerica())
                question.formKey.equals("seekReligion", ignoreCase = true)
            else
                false

        // The same listener shape serves every multi-choice key; the reported formKey decides
        // which button it updates.
        MultiChoiceDialogFragment.newInstance(question, answers[formKey], object : SeekAnswerListener {
            override fun onAnswerChanged(formKey: String, commaSeparatedAnswers: String) {
                // An empty or whitespace-only answer counts as cleared. For example, "1,3" selects
                // the button, and a later "" deselects it and stores the empty string.
                val selected = commaSeparatedAnswers.isNotBlank()
                answers[formKey] = commaSeparatedAnswers
                // Keys without a branch, such as seekIncome, fall to the empty else and leave
                // every button unchanged.
                when (formKey) {
                    "seekEthnicity" -> mEthnicityButton.isSelected = selected
                    "seekReligion" -> mReligionButton.isSelected = selected
                    "seekBodyType" -> mBodyTypeButton.isSelected = selected
                    "seekSmoke" -> mSmokingButton.isSelected = selected
                    "seekDrink" -> mDrinkingButton.isSelected = selected
                    "seekHaveKids" -> mHasKidsButton.isSelected = selected
                    "seekWantKids" -> mWantsKidsButton.isSelected = selected
                    "seekMarital" -> mMaritalStatusButton.isSelected = selected
                    "seekEducation" -> mEducationButton.isSelected = selected
                    else -> {
                    }
                }
                updateActionButtons()
            }

        }).show(childFragmentManager, MultiChoiceDialogFragment.logTag)
    }

    private fun updateActionButtons() {
        // Recomputed from the buttons' selected flags rather than from answers, so only keys that
        // set a flag count.
        val anyButtonSelected =
                mAgeButton.isSelected
                        || mHeightButton.isSelected
                        || mBodyTypeButton.isSelected
                        || mDrinkingButton.isSelected
                        || mSmokingButton.isSelected
                        || mEducationButton.isSelected
                        || mEthnicityButton.isSelected
                        || mHasKidsButton.isSelected
                        || mWantsKidsButton.isSelected
                        || mMaritalStatusButton.isSelected
                        || mReligionButton.isSelected
        // Save and Skip are never shown together. For example, deselecting the last selected
        // button brings Skip back and hides Save.
        if (anyButtonSelected) {
            mSaveButton.visibility = View.VISIBLE
            mSkipButton.visibility = View.GONE
        } else {
            mSaveButton.visibility = View.GONE
            mSkipButton.visibility = View.VISIBLE
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Only a change to visible is tracked; becoming hidden logs nothing.
        if (isVisible) {
            PageViewTracker.trackPageView("_Android_Pill_Page_Viewed")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(pageNumber: Int, seekQuestion: RealmList<Question>): PillModeSeekLandingFragment {
            val fragment = PillModeSeekLandingFragment()
            // pageNumber is inherited from the base fragment; the question list is set directly on
            // the instance and is not put into arguments.
            fragment.pageNumber = pageNumber
            fragment.mSeekQuestions = seekQuestion
            return fragment
        }
    }

}
