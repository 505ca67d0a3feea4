/*
 * Onboarding page that shows a question's answers in a wheel picker. Clicking a picker item stores
 * its index and completes the page at once. beforeProceed then posts that answer's value under the
 * question's form key. The up and down controls scroll the wheel by one item. Skip proceeds with
 * selectedIndex still -1, so nothing is posted from here.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.Answer;
import com.zentafen.android.networklib.model.Question;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment;
import com.zentafen.matchlocal.flows.newonboarding.widget.wheelpicker.WheelPicker;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class WheelPickerQuestionFragment extends SelfQuestionFragment {

    private static final String TAG = WheelPickerQuestionFragment.class.getSimpleName();

    @BindView(com.matchlatam.ourtimeapp.R.id.answerPicker)
    WheelPicker mAnswerPicker;

    @BindView(com.matchlatam.ourtimeapp.R.id.questionHeader)
    TextView mQuestionView;

    /**
     * -1 means no item has been clicked yet.
     */
    private int selectedIndex = -1;
    private View rootView;

    public static WheelPickerQuestionFragment newInstance(int questionIndex, int pageNumber) {
        Question question = OnboardingSurveyCache.getSurveyQuestion(questionIndex);
        WheelPickerQuestionFragment fragment = new WheelPickerQuestionFragment();
        fragment.questionIndex = questionIndex;
        fragment.question = question;
        fragment.pageNumber = pageNumber;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        question = OnboardingSurveyCache.getSurveyQuestion(questionIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateView(inflater, container, com.matchlatam.ourtimeapp.R.layout.fragment_newonboarding_wheel_picker);

        RealmList<Answer> answers = question.getAnswerList();
        if (SiteUtils.isLatinAmerica() && question.getQuestionId() == 378) {
            answers = question.getAnswerList();
        }

        mQuestionView.setText(question.getQuestionText());
        // getAnswerTexts keeps list order, so a picker index equals the index of the same answer
        // in question.getAnswerList().
        mAnswerPicker.setItems(getContext(), getAnswerTexts(answers));
        mAnswerPicker.setItemsClickable(true);
        mAnswerPicker.setOnItemClickListener((pickerIndex, index, item) -> onPickerItemSelected(pickerIndex, index, item));
        // Starts the wheel at the first item.
        mAnswerPicker.setSelection(0);

        return rootView;
    }

    private void onPickerItemSelected(int pickerIndex, int selectedIndex, String item) {
        // There is no delay here: one item click stores the index and proceeds immediately.
        this.selectedIndex = selectedIndex;
        completeAndProceed();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onSkipViewClicked() {
        skipAndProceed();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void pickerUpOption() {
        mAnswerPicker.scrollToPrevious();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void pickerDownOption() {
        mAnswerPicker.scrollToNext();
    }

    @Override
    protected void beforeProceed() {
        if (selectedIndex >= 0) {
            // Indexes the same answer list whose texts fill the picker. For example, clicking the
            // third item (index 2) posts the third answer's value.
            Answer selectedAnswer = question.getAnswerList().get(selectedIndex);
            postAttributes(question.getFormKey(), selectedAnswer.getAnswerValue());
        }
    }

    /**
     * Returns a raw List of the answers' texts in input order. An empty input gives an empty list.
     */
    private List getAnswerTexts(List<Answer> answers) {
        List<String> texts = new ArrayList<String>();
        for (Answer answer : answers) {
            texts.add(answer.getAnswerText());
        }
        return texts;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            trackQuestionViewed();
        }
    }

    /**
     * Sends the page view. Form keys other than edu, income and religion send nothing.
     */
    private void trackQuestionViewed() {
        // Each form key has its own event. Keys other than edu, income and religion send nothing.
        switch (question.getFormKey()) {
            case "edu":
                PageViewTracker.trackPageView("_New_Onboarding_Self_Education_Viewed");
                break;
            case "income":
                PageViewTracker.trackPageView("_New_Onboarding_Self_Salary_Viewed");
                break;
            case "religion":
                PageViewTracker.trackPageView("_New_Onboarding_Self_Religion_Viewed");
                break;
        }
    }

}
