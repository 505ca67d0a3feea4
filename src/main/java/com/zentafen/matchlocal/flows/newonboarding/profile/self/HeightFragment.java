/*
 * Runs the onboarding question page where the user picks their height on a RangeSeekBar. The bar
 * is inverted: its scale maximum stands for minimumInches and each step down adds one inch.
 * initSeekBarValue and updateHeightLabel convert between inches and bar value with the same
 * formula in opposite directions. updateHeightLabel stores the result in selectedHeight as a
 * feet/inches pair. The button click converts that pair to centimetres, posts a height event and
 * then calls completeAndProceed; beforeProceed sends the same height as profile answers.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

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
import com.zentafen.android.networklib.model.Question;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache;
import com.zentafen.matchlocal.analytics.HeightConverter;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.NewOnboardingSeekHeightRequestEvent;
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment;
import com.zentafen.matchlocal.flows.newonboarding.widget.OnRangeSeekBarChangeListener;
import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeightFragment extends SelfQuestionFragment {
    private static final String TAG = HeightFragment.class.getSimpleName();
    /**
     * -1 marks that no saved answer was found; setupSeekBar then starts the bar at minimumInches.
     */
    private int currentInches = -1;
    private View rootView;

    @BindView(R.id.heightButton)
    Button mHeightButton;

    @BindView(R.id.questionHeader)
    TextView mQuestionView;

    @BindView(R.id.seekBar)
    RangeSeekBar mRangeSeekBar;

    private int minimumInches;
    /**
     * Stays null until updateHeightLabel first runs, which setupSeekBar does from onCreateView.
     * onButtonClicked and beforeProceed read it, so they need the view to have been created.
     */
    private Pair<Integer, Integer> selectedHeight;

    public static HeightFragment newInstance(int questionIndex, int pageIndex) {

        Question question = OnboardingSurveyCache.getSurveyQuestion(questionIndex);
        HeightFragment fragment = new HeightFragment();
        fragment.questionIndex = questionIndex;
        fragment.question = question;
        fragment.pageNumber = pageIndex;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The question is read again from the survey cache by index, replacing the one set in
        // newInstance.
        question = OnboardingSurveyCache.getSurveyQuestion(questionIndex);
        minimumInches = question.getMinimumLength();
        List<Answer> answerList = question.getAnswerList();

        boolean hasValidAnswer = answerList != null && answerList.size() > 0;

        if (hasValidAnswer) {
            // The first answer's value is parsed as whole inches; a non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            currentInches = Integer.parseInt(answerList.get(0).getAnswerValue());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflateView(inflater, container, R.layout.fragment_newonboarding_self_height);
        mQuestionView.setText(question.getQuestionText());
        setupSeekBar();
        return rootView;
    }

    @OnClick(R.id.heightButton)
    public void onButtonClicked() {
        PageViewTracker.trackUserAction("_New_Onboarding_Self_Height_I\u2019mHeight");
        // The height event is posted before completeAndProceed so it uses the height shown on the
        // button when tapped.
        postHeightEvent();
        completeAndProceed();
    }

    @Override
    protected void beforeProceed() {
        OnboardingProfileRequestEvent evt = new OnboardingProfileRequestEvent(true);
        // The answer is sent in centimetres, converted from the stored feet/inches pair.
        evt.addAnswer(new OnboardingProfileRequestEvent.OnboardingAnswer("height", String.valueOf
                (HeightConverter.feetInchesToCm(selectedHeight.first, selectedHeight.second))));
        evt.addAnswer(new OnboardingProfileRequestEvent.OnboardingAnswer("heightUnit", String.valueOf(1)));
        EventBus.getDefault().post(evt);
    }

    private void setupSeekBar() {
        mRangeSeekBar.setOnRangeSeekBarChangeListener(new OnRangeSeekBarChangeListener() {

            @Override
            public void onValueChanged(RangeSeekBar bar, int oldValue, int newValue) {
                // newValue is a bar value, not inches; updateHeightLabel does the conversion.
                updateHeightLabel(newValue);
            }

            @Override
            public void onStartTracking(RangeSeekBar bar, int oldValue, int newValue) {
            }

            @Override
            public void onStopTracking(RangeSeekBar bar, int oldValue, int newValue) {
            }
        });

        // Example: with minimumInches 48, a saved 60 and a scale maximum of 100, diff is 12 and
        // the bar is set to 88. updateHeightLabel(88) then gives 100 - 88 = 12 and 48 + 12 = 60
        // inches.
        initSeekBarValue(currentInches == -1 ? minimumInches : currentInches);
    }

    private void initSeekBarValue(int newInches) {
        int diff = newInches - minimumInches;
        // A larger height gives a smaller bar value, because the bar's maximum stands for the
        // minimum height.
        int updatedProgress = mRangeSeekBar.getScaleRangeMax() - diff;
        List<Integer> defaultThumbValue = new ArrayList<>();
        defaultThumbValue.add(updatedProgress);
        mRangeSeekBar.setDefaultThumbsValue(defaultThumbValue);
        // Called directly because setting the default thumb value does not go through the change
        // listener here, and the label and selectedHeight must be filled before first use.
        updateHeightLabel(updatedProgress);
    }

    private void updateHeightLabel(int newInches) {
        AppLogger.logDebug(TAG, "updateViewOnHeightChange newInches " + newInches);
        // Reverses initSeekBarValue: the distance below the bar's maximum is the number of inches
        // above minimumInches.
        int diff = mRangeSeekBar.getScaleRangeMax() - newInches;
        int inches = minimumInches + diff;
        selectedHeight = HeightConverter.toFeetInches(inches);

        // Latin America sites show a fixed prefix plus the bar's own formatted label. Other sites
        // fill feet and inches into a format string.
        if (SiteUtils.isLatinAmerica()) {
            mHeightButton.setText(getString(R.string.text_self_height_latam) + " " + mRangeSeekBar.formatLabel(selectedHeight));
        } else {
            String mesage = getString(R.string.text_self_height);
            mHeightButton.setText(String.format(mesage, selectedHeight.first, selectedHeight.second));
        }
    }

    private void postHeightEvent() {
        SessionUser currentUser = CurrentUserHelper.getCurrentUser();
        // Uses the same centimetre conversion as beforeProceed, so both events carry the same
        // value.
        int cm = HeightConverter.feetInchesToCm(selectedHeight.first, selectedHeight.second);
        String gender = NewOnboardingActivity.getGenderPair(currentUser);
        NewOnboardingSeekHeightRequestEvent hightEvent;
        hightEvent = new NewOnboardingSeekHeightRequestEvent(currentUser.getUserId(), cm, gender);
        EventBus.getDefault().post(hightEvent);
    }

    @Override
    public void onVisibilityChanged(boolean isViewAdded) {
        if (isViewAdded)
            PageViewTracker.trackPageView("_New_Onboarding_Self_Height_Viewed");
    }
}
