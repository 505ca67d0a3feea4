/*
 * Runs the onboarding page where the user picks the age range they are looking for on a
 * RangeBarView, then posts the chosen bounds as an answer event. onCreate finds the question,
 * either passed to newInstance or looked up in the cached survey, and picks default ages. The
 * question's first two answers supply the defaults, but the stored user profile's seek ages
 * replace them when present. onCreateView binds the views and seeds the bar with those defaults
 * clamped to 18..70, and the listener keeps the selected ages and the save button label in step.
 * beforeProceed sends lAge and uAge once the view exists; save and skip hand control to the base
 * class's completeAndProceed and proceed.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek.global;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.Answer;
import com.zentafen.android.networklib.model.NewOnboardingSurveyPayload;
import com.zentafen.android.networklib.model.Question;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent;
import com.zentafen.matchlocal.flows.newonboarding.GenderPronouns;
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.rangebar.RangeBarView;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SeekAgeFragment extends BaseOnboardingProfileFragment {

    private static final String TAG =SeekAgeFragment.class.getSimpleName();

    @BindView(R.id.questionHeader)
    TextView mQuestionView;
    @BindView(R.id.rangeBar)
    RangeBarView mRangeSeekBar;
    @BindView(R.id.saveButton)
    Button mSaveButton;

    private int minLength;
    private int maxLength;
    private Question ageQuestion;
    /**
     * Opened in onAttach and closed in onDestroy, so it lives for the fragment's whole attachment.
     */
    private Realm realm;
    /**
     * Zero until onCreate sets them from the question answers or the stored profile; the profile
     * values win when both exist.
     */
    private int lowerDefaultAge;
    private int upperDefaultAge;
    /**
     * Written only by rangeChangeListener, which prepareAgeView also calls directly, so they hold
     * the seeded values even if the user never drags.
     */
    private int selectedLowerAge;
    private int selectedUpperAge;
    /**
     * Root of the inflated layout; beforeProceed posts nothing while it is null, that is, before
     * onCreateView has run.
     */
    private View view;

    /**
     * Stores the new bounds and rebuilds the save button label from text_seek_age, the pronoun and
     * both ages. For example, lower 25 and upper 70 on a Latin America site give the formatted
     * text followed by "+"; upper 69 gives no suffix.
     */
    private RangeBarView.RangeListener rangeChangeListener = new RangeBarView.RangeListener() {
        @Override
        public void onRangeChanged(int lowerAge, int upperAge) {
            selectedLowerAge = lowerAge;
            selectedUpperAge = upperAge;
            // Needs an attached fragment, because getContext and getString are resolved against
            // it.
            String pronoun = GenderPronouns.pronounForUser(CurrentUserHelper.getCurrentUser()).getText(getContext());
            // On Latin America sites the top of the range is shown open-ended
            String buttonText = String.format(getString(R.string.text_seek_age), pronoun, selectedLowerAge, selectedUpperAge)
                    + ((SiteUtils.isLatinAmerica() && upperAge >= 70) ? "+" : "");
            mSaveButton.setText(buttonText);
        }
    };

    /**
     * Fields are assigned directly on the new instance. ageQuestion must be non-null, because
     * onCreate and onCreateView dereference it; onCreate finds it again when the system recreates
     * the page without this.
     */
    public static SeekAgeFragment newInstance(Question question, int page) {
        SeekAgeFragment seekAgeFragment = new SeekAgeFragment();
        seekAgeFragment.ageQuestion = question;
        seekAgeFragment.pageNumber = page;
        return seekAgeFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getDefaultInstance hands out a Realm that must be closed on the same thread; the close
        // in onDestroy pairs with this call.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a process restore the system builds this page through the empty constructor: the
        // question comes from the cached survey's seek section, the one the activity built it from.
        if (ageQuestion == null) {
            // Each payload with section type 2 is searched; if several match, the last one's
            // result is kept. The result must be non-null, since the lines below dereference it.
            for (NewOnboardingSurveyPayload payload : OnboardingSurveyCache.getOnboardingSurveyPayload().getNewOnboardingSurveyPayloadList()) {
                if (payload.getSectionType() == 2) {
                    ageQuestion = NewOnboardingActivity.findQuestion("seekAge", payload.getQuestionList());
                }
            }
        }
        minLength = ageQuestion.getMinimumLength();
        maxLength = ageQuestion.getMaximumLength();

        List<Answer> answers = ageQuestion.getAnswerList();
        // At least two answers are needed: the first is the lower age and the second the upper.
        // parseInt throws NumberFormatException if an answer value is not an integer.
        boolean isThereDefaultAge = answers != null && answers.size() > 1;
        if (isThereDefaultAge) {
            lowerDefaultAge = Integer.parseInt(answers.get(0).getAnswerValue());
            upperDefaultAge = Integer.parseInt(answers.get(1).getAnswerValue());
        }
        UserDetails userDetails = AppPreferences.getCurrentUserProfileG4();
        // Any null link in this chain leaves the answer defaults in place, or zero when the
        // question had fewer than two answers.
        if (userDetails != null && userDetails.getFullProfile() != null && userDetails.getFullProfile().getSeekProfile() != null) {
            AppLogger.logInfo(TAG, "onCreate: lowerAge=" + userDetails.getFullProfile().getSeekProfile().getLAge() + ", upperAge=" + userDetails.getFullProfile().getSeekProfile().getUAge());
            lowerDefaultAge = userDetails.getFullProfile().getSeekProfile().getLAge();
            upperDefaultAge = userDetails.getFullProfile().getSeekProfile().getUAge();
        } else {
            AppLogger.logInfo(TAG, "onCreate - profileG4 is null");
        }
        AppLogger.logInfo(TAG,"mLDefaultAge: " + lowerDefaultAge + " mUDefaultAge: " + upperDefaultAge);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflateView(inflater, container, R.layout.fragment_newonboarding_seek_age);
        // Attached before the bar is seeded, and the bindings must already exist here because
        // inflateView sets mRangeSeekBar and mSaveButton.
        mRangeSeekBar.setRangeChangeListener(rangeChangeListener);
        mQuestionView.setText(ageQuestion.getQuestionText());

        AppLogger.logInfo(TAG, "onCreateView -> prepareAgeView(mLDefaultAge, mUDefaultAge)");
        // Runs after the question text is set and the listener attached, so the button label is
        // filled before the page is shown.
        prepareAgeView(lowerDefaultAge, upperDefaultAge);

        return view;
    }

    @OnClick(R.id.saveButton)
    public void onSaveAndContinue() {
        PageViewTracker.trackUserAction("_New_Onboarding_Seek_Age_Answered");
        completeAndProceed();
    }

    @OnClick(R.id.skip)
    public void onSkipViewClicked() {
        proceed();
    }

    @Override
    protected void beforeProceed() {
        // Guards against being asked to proceed before the layout exists, which would otherwise
        // post zero ages.
        if (view != null) {
            AppLogger.logDebug(TAG, "moveNext: mSelectedLAge= " + selectedLowerAge + " mSelectedUAge " + selectedUpperAge);
            OnboardingProfileRequestEvent onboardingAnswerEvent = new OnboardingProfileRequestEvent(false);
            onboardingAnswerEvent.addAnswer(new OnboardingProfileRequestEvent.OnboardingAnswer("lAge", String.valueOf(selectedLowerAge)));
            // The lower age goes out unchanged; only the upper one passes through
            // getUpperAgeValue.
            onboardingAnswerEvent.addAnswer(new OnboardingProfileRequestEvent.OnboardingAnswer("uAge", String.valueOf(getUpperAgeValue())));
            EventBus.getDefault().post(onboardingAnswerEvent);
        }
    }

    // An open-ended top age on Latin America sites is sent as 119
    private int getUpperAgeValue() {
        return (SiteUtils.isLatinAmerica() && selectedUpperAge >= 70) ? 119 : selectedUpperAge;
    }

    private void prepareAgeView(int lowerAge, int upperAge) {
        AppLogger.logInfo(TAG, "prepareAgeView: " + lowerAge + ", " + upperAge);
        List<Integer> initialValues = new ArrayList<>();
        // Clamps each bound into 18..70 on its own. For example, zero defaults become 18 and 18,
        // and an upper age of 99 becomes 70.
        initialValues.add(Math.min(70, Math.max(18, lowerAge)));
        initialValues.add(Math.min(70, Math.max(18, upperAge)));

        mRangeSeekBar.setValues(initialValues.get(0), initialValues.get(1));
        // Called directly so the selected fields and the label match the seeded thumbs without
        // depending on the bar to report setValues.
        rangeChangeListener.onRangeChanged(initialValues.get(0), initialValues.get(1));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            PageViewTracker.trackPageView("_New_Onboarding_Seek_Age_Viewed");
        }
    }
}
