/*
 * Runs the onboarding page where the user picks the height range they are looking for on a
 * RangeSeekBar whose scale runs opposite to height, then posts the bounds in centimetres. onCreate
 * reads the question's bounds in inches and takes default heights from the cached survey,
 * converted from centimetres. It falls back to the question's answers for any default outside the
 * bounds, and swaps the two if they are out of order. onCreateView seeds the thumbs from those
 * defaults, attaches the listener, then overrides them from the stored onboarding profile when its
 * range passes isHeightRangeValid. Each thumb value becomes a feet-and-inches pair, which
 * beforeProceed converts back to centimetres.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek.global;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.Answer;
import com.zentafen.android.networklib.model.NewOnboardingSeekHeightRealmObject;
import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.android.networklib.model.Question;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache;
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache;
import com.zentafen.matchlocal.analytics.HeightConverter;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent;
import com.zentafen.matchlocal.flows.newonboarding.GenderPronouns;
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment;
import com.zentafen.matchlocal.flows.newonboarding.widget.OnRangeSeekBarChangeListener;
import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SeekHeightFragment extends BaseOnboardingProfileFragment {

    public static final String TAG = SeekHeightFragment.class.getSimpleName();

    @BindView(R.id.questionHeader)
    TextView mQuestionView;
    @BindView(R.id.rangeBar)
    RangeSeekBar mRangeSeekBar;
    @BindView(R.id.saveButton)
    Button mSaveButton;

    /**
     * Question bounds in inches; isWithinRange, the thumb mapping and the validity check all
     * measure against them.
     */
    private int minLength;
    private int maxLength;
    private Question heightQuestion;
    /**
     * Default heights in inches; they stay zero when the survey cache has no seek height and the
     * answers do not apply.
     */
    private int lowerDefaultHeight;
    private int upperDefaultHeight;
    /**
     * Feet-and-inches pairs set by onRangeChanged; setRangeThumbs fills both before the page can
     * be saved from the UI.
     */
    private Pair<Integer, Integer> selectedLowerRange;
    private Pair<Integer, Integer> selectedUpperRange;
    /**
     * Formatted thumb labels kept between callbacks, because a callback updates only one side but
     * the button text needs both.
     */
    private String lowerLabel;
    private String upperLabel;
    private View view;

    /**
     * Unlike the age page, onCreate has no fallback lookup, so question must be non-null.
     */
    public static SeekHeightFragment newInstance(Question question, int pageNumber) {
        SeekHeightFragment heightFragment = new SeekHeightFragment();
        heightFragment.heightQuestion = question;
        heightFragment.pageNumber = pageNumber;
        return heightFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        minLength = heightQuestion.getMinimumLength();
        maxLength = heightQuestion.getMaximumLength();
        AppLogger.logDebug(TAG, "Question.getMinimumLength(): " + minLength + " Question.getMaximumLength(): " + maxLength);

        // The cache holds centimetres; both bounds are converted to inches so they can be compared
        // with minLength and maxLength.
        NewOnboardingSeekHeightRealmObject seekHeight = OnboardingSurveyCache.getSeekHeight();
        if (seekHeight != null) {
            lowerDefaultHeight = HeightConverter.cmToInches(seekHeight.getMinHeightCm());
            upperDefaultHeight = HeightConverter.cmToInches(seekHeight.getMaxheightCm());
            AppLogger.logDebug(TAG, "minHeightInches: " + lowerDefaultHeight + " maxHeightInches: " + upperDefaultHeight);
            AppLogger.logDebug(TAG, "minHeightCm: " + seekHeight.getMinHeightCm() + " maxHeightCm: " + seekHeight.getMaxheightCm());
        }

        // Runs even with no cached height, so out-of-range zero defaults can be replaced from the
        // answers.
        setDefaultHeights();
    }

    /**
     * Checks each bound on its own: a default outside minLength..maxLength is replaced by answer 0
     * for the lower bound or answer 1 for the upper, and only when there are at least two answers.
     * For example, with bounds 48..84, a lower of 40 is replaced and an upper of 72 is kept.
     */
    private void setDefaultHeights() {
        if (!isWithinRange(lowerDefaultHeight)) {
            List<Answer> answers = heightQuestion.getAnswerList();
            boolean isThereDefaultHeight = answers != null && answers.size() > 1;
            if (isThereDefaultHeight) {
                Answer minHeightAnswer = answers.get(0);
                lowerDefaultHeight = Integer.parseInt(minHeightAnswer.getAnswerValue());
                AppLogger.logDebug(TAG, "mDefaultLHeightInches " + lowerDefaultHeight + " answer = " + minHeightAnswer.getAnswerText());
            }
        }
        if (!isWithinRange(upperDefaultHeight)) {
            List<Answer> answers = heightQuestion.getAnswerList();
            boolean isThereDefaultHeight = answers != null && answers.size() > 1;
            if (isThereDefaultHeight) {
                Answer maxHeightAnswer = answers.get(1);
                upperDefaultHeight = Integer.parseInt(maxHeightAnswer.getAnswerValue());
                AppLogger.logDebug(TAG, "mDefaultUHeightInches " + upperDefaultHeight + " answer = " + maxHeightAnswer.getAnswerText());
            }
        }

        //Swap if results are not in sequence.
        if (lowerDefaultHeight > upperDefaultHeight) {
            int tempHeight = lowerDefaultHeight;
            lowerDefaultHeight = upperDefaultHeight;
            upperDefaultHeight = tempHeight;
        }
        AppLogger.logDebug(TAG, "minHeightInches: " + lowerDefaultHeight + " maxHeightInches: " + upperDefaultHeight);
    }

    private boolean isWithinRange(int inches) {
        // Inclusive at both ends, so a default equal to minLength or maxLength is kept.
        return inches >= minLength && inches <= maxLength;
    }

    /**
     * Converts the question's inch bounds to centimetres and checks the stored profile: its lower
     * height must be at least the minimum and no more than the stored upper, and its upper must
     * lie within the minimum and maximum. For example, a stored lower above the stored upper
     * returns false. Uses its own Realm and closes it before returning.
     */
    private boolean isHeightRangeValid() {
        boolean isRangeValid = true;
        Realm realm = Realm.getDefaultInstance();
        OnboardingProfile onboardingProfile = OnboardingProfileCache.getOrCreateOnboardingProfile(realm);

        int lHeightInCm = HeightConverter.inchesToCm(minLength);
        int uHeightInCm = HeightConverter.inchesToCm(maxLength);

        if (onboardingProfile.getlHeightCm() < lHeightInCm || onboardingProfile.getlHeightCm() > onboardingProfile.getuHeightCm()) {
            isRangeValid = false;
        }

        if (onboardingProfile.getuHeightCm() < lHeightInCm || onboardingProfile.getuHeightCm() > uHeightInCm) {
            isRangeValid = false;
        }

        realm.close();

        AppLogger.logDebug(TAG, "isHeightRangeValid: " + isRangeValid);
        return isRangeValid;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflateView(inflater, container, R.layout.fragment_newonboarding_seek_height);
        mQuestionView.setText(heightQuestion.getQuestionText());

        // Seeded before the listener is attached; setRangeThumbs calls onRangeChanged itself, so
        // the pairs and labels are filled anyway.
        setRangeThumbs(lowerDefaultHeight, upperDefaultHeight);

        mRangeSeekBar.setOnRangeSeekBarChangeListener(new OnRangeSeekBarChangeListener() {
            @Override
            public void onValueChanged(RangeSeekBar bar, int thumbIndex, int newInches) {
                onRangeChanged(thumbIndex, newInches);
            }

            @Override
            public void onStartTracking(RangeSeekBar bar, int thumbIndex, int newInches) {
                //Do nothing
            }

            @Override
            public void onStopTracking(RangeSeekBar bar, int thumbIndex, int newInches) {
                //Do nothing
            }
        });
        // Runs last, so valid stored heights override the survey defaults and go through the
        // listener path already set up.
        restoreSavedRange();

        return view;
    }

    /**
     * Undoes the reversed scale: the height in inches is minLength plus the scale maximum minus
     * the thumb value. For example, with minLength 48, a scale maximum of 36 and a thumb at 6, the
     * height is 48 + 30 = 78 inches, then split into feet and inches.
     */
    private void onRangeChanged(int thumbIndex, int newInches) {
        AppLogger.logDebug(TAG, "index: " + thumbIndex + " newInches " + newInches);
        int value = mRangeSeekBar.getScaleRangeMax() - newInches;
        Pair<Integer, Integer> height = HeightConverter.toFeetInches(minLength + value);
        // Thumb 0 holds the upper height because setRangeThumbs stores maxLength minus the upper
        // height first; every other index is treated as the lower one.
        if (thumbIndex != 0) {
            selectedLowerRange = height;
            lowerLabel = mRangeSeekBar.formatLabel(selectedLowerRange);
        } else {
            selectedUpperRange = height;
            upperLabel = mRangeSeekBar.formatLabel(selectedUpperRange);
        }
        String pronoun = GenderPronouns.pronounForUser(CurrentUserHelper.getCurrentUser()).getText(getContext());
        mSaveButton.setText(String.format(getString(R.string.text_seek_height), pronoun, lowerLabel, upperLabel));
    }

    @OnClick(R.id.saveButton)
    public void onSaveAndContinue() {
        PageViewTracker.trackUserAction("_New_Onboarding_Seek_Height_Answered");
        completeAndProceed();
    }

    @OnClick(R.id.skip)
    public void onSkipViewClicked() {
        proceed();
    }

    @Override
    protected void beforeProceed() {
        // Converts back to centimetres, so the posted values use the same unit the profile and the
        // survey cache store.
        int lHeightCm = HeightConverter.feetInchesToCm(
                selectedLowerRange.first, //lHeightFeets
                selectedLowerRange.second //lHeightInches
        );
        int uHeightCm = HeightConverter.feetInchesToCm(
                selectedUpperRange.first, //uHeightFeets
                selectedUpperRange.second //uHeightInches
        );

        OnboardingProfileRequestEvent onboardingProfileRequestEvent = new OnboardingProfileRequestEvent(false);
        onboardingProfileRequestEvent.addAnswer(new OnboardingProfileRequestEvent.OnboardingAnswer("lHeight", String.valueOf(lHeightCm)));
        onboardingProfileRequestEvent.addAnswer(new OnboardingProfileRequestEvent.OnboardingAnswer("uHeight", String.valueOf(uHeightCm)));
        onboardingProfileRequestEvent.addAnswer(new OnboardingProfileRequestEvent.OnboardingAnswer("heightUnit", String.valueOf(1)));
        EventBus.getDefault().post(onboardingProfileRequestEvent);
    }

    /**
     * Opens a separate Realm only when the stored range passed the check, and closes it after the
     * thumbs are set.
     */
    private void restoreSavedRange() {
        if (isHeightRangeValid()) {
            Realm realm = Realm.getDefaultInstance();
            OnboardingProfile onboardingProfile = OnboardingProfileCache.getOrCreateOnboardingProfile(realm);
            int lHeightInInches = HeightConverter.cmToInches(onboardingProfile.getlHeightCm());
            int uHeightInInches = HeightConverter.cmToInches(onboardingProfile.getuHeightCm());
            AppLogger.logDebug(TAG, "lHeightInInches : " + lHeightInInches + " uHeightInInches: " + uHeightInInches);
            setRangeThumbs(lHeightInInches, uHeightInInches);
            realm.close();
        }
    }

    /**
     * Stores distances from maxLength, upper height first. For example, maxLength 84, lower 60 and
     * upper 72 give thumb values 12 and 24, and both are then run through onRangeChanged to fill
     * the selection and labels.
     */
    private void setRangeThumbs(int lowerHeight, int upperHeight) {
        //The RangeSeekBar is reverse here.
        List<Integer> initialValues = new ArrayList<>();
        initialValues.add(maxLength - upperHeight);
        initialValues.add(maxLength - lowerHeight);
        mRangeSeekBar.setDefaultThumbsValue(initialValues);
        onRangeChanged(0, initialValues.get(0));
        onRangeChanged(1, initialValues.get(1));
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        if (visible) {
            PageViewTracker.trackPageView("_New_Onboarding_Seek_Height_Viewed");
        }
    }
}
