/*
 * Runs the onboarding question page where the user picks interests as toggleable chips in an
 * InterestsLinearLayout. Every selection change recounts the selected chips. The save button stays
 * disabled, showing how many of 5 are chosen, until five are picked. Save tracks the action and
 * calls completeAndProceed, and skip tracks and calls skipAndProceed. beforeProceed joins the
 * selected answer values with commas and posts them as the interests attribute.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.Answer;
import com.zentafen.android.networklib.model.Question;
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

public class InterestsFragment extends SelfQuestionFragment {
    private View rootView;

    @BindView(R.id.interestView)
    InterestsLinearLayout mLayout;

    @BindView(R.id.questionHeader)
    TextView mQuestionView;

    @BindView(R.id.saveButton)
    Button mSaveButon;

    public static InterestsFragment newInstance(int questionIndex, int pageIndex) {

        Question question = OnboardingSurveyCache.getSurveyQuestion(questionIndex);
        InterestsFragment fragment = new InterestsFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflateView(inflater, container, R.layout.fragment_newonboarding_interests);
        // The layout reports only that something changed, so the handler ignores its arguments.
        mLayout.setOnAnswerStateChangedListener((display, answer) -> onSelectionChanged(display, answer));
        mQuestionView.setText(question.getQuestionText());
        // Answers are added after the listener is set, and updateSaveButton then sets the starting
        // button state from the already selected answers.
        mLayout.populateAnswers(getContext(), question.getAnswerList());
        updateSaveButton();

        return rootView;
    }

    /**
     * Both arguments are unused; the selection is recounted from the chips each time.
     */
    private void onSelectionChanged(boolean display, String answer) {
        updateSaveButton();
    }

    private void updateSaveButton() {
        // getSelectedAnswers also writes each chip's state back onto its Answer, so every recount
        // keeps the shared answers in step with the chips.
        int totalselected = mLayout.getSelectedAnswers().size();

        // Example: with 3 chips selected the button is disabled and the format string gets 3 and
        // 5. At 5 or more it becomes enabled with the save-and-continue text.
        if (totalselected < 5) {
            mSaveButon.setEnabled(false);
            mSaveButon.setText(String.format(getString(R.string.text_item_selected), totalselected, 5));
        } else {
            mSaveButon.setText(R.string.text_save_continue);
            mSaveButon.setEnabled(true);
        }
    }

    /**
     * No ids are given here; InterestsFragment_ViewBinding wires this method to the skip view and
     * onSaveAndContinue to the save button.
     */
    @OnClick
    public void onSkipViewClicked() {
        PageViewTracker.trackUserAction("_New_Onboarding_Self_Interests_0Selected");
        skipAndProceed();
    }

    @OnClick
    public void onSaveAndContinue() {
        PageViewTracker.trackUserAction("_New_Onboarding_Self_Interests_Save");
        completeAndProceed();
    }

    @Override
    protected void beforeProceed() {
        // If the view was never created, mLayout is unbound, so nothing is posted.
        if (rootView == null)
            return;

        List<Answer> answers = mLayout.getSelectedAnswers();
        StringBuilder sb = new StringBuilder();
        int answerSize = answers.size();

        // A separator is added after every answer except the last, so values a, b and c give "a,
        // b, c".
        for (int i = 0; i < answerSize; i++) {

            Answer answer = answers.get(i);

            if (answer.isSelected()) {

                sb.append(answer.getAnswerValue());

                if (i < answerSize - 1)
                    sb.append(", ");
            }
        }

        // The joined values go to postAttributes under the key "interests".
        postAttributes("interests", sb.toString());
    }

    @Override
    public void onVisibilityChanged(boolean isViewAdded) {
        if (isViewAdded)
            PageViewTracker.trackPageView("_New_Onboarding_Self_Interests_Viewed");
    }
}
