/*
 * Onboarding page for a multiple-choice self-profile question, whose save button stays disabled
 * until the adapter reports a selection. The question is looked up from OnboardingSurveyCache by
 * index, in newInstance and again in onCreate. onCreateView then shows its text and answers.
 * Saving records a user action and posts the adapter's comma-joined values under the "ethnic"
 * attribute key, while skip hands control to skipAndProceed.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.Question;
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment;

public class MultiChoiceQuestionFragment extends SelfQuestionFragment {

    @BindView(com.matchlatam.ourtimeapp.R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(com.matchlatam.ourtimeapp.R.id.questionHeader)
    TextView mQuestionView;

    @BindView(com.matchlatam.ourtimeapp.R.id.saveButton)
    Button mSaveButon;

    private MultiChoiceAdapter adapter;
    private View rootView;

    public static MultiChoiceQuestionFragment newInstance(int questionIndex, int pageNumber) {
        Question question = OnboardingSurveyCache.getSurveyQuestion(questionIndex);
        MultiChoiceQuestionFragment fragment = new MultiChoiceQuestionFragment();
        fragment.questionIndex = questionIndex;
        fragment.question = question;
        fragment.pageNumber = pageNumber;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads the question from the cache by questionIndex, so the field reflects the cache
        // when the fragment is created, not only when newInstance ran.
        question = OnboardingSurveyCache.getSurveyQuestion(questionIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mQuestionView is used on the next line, so the bound views must already be set when
        // inflateView returns.
        rootView = inflateView(inflater, container, com.matchlatam.ourtimeapp.R.layout.fragment_newonboarding_multi_choice);
        mQuestionView.setText(question.getQuestionText());
        setupRecyclerView();
        return rootView;
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onSkipViewClicked() {
        skipAndProceed();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onSaveAndContinue() {
        completeAndProceed();
    }

    @Override
    protected void beforeProceed() {
        PageViewTracker.trackUserAction("_New_Onboarding_Self_Ethnicity_Save");
        // Posted under "ethnic" whatever the question's form key is. The value is the joined
        // string, for example "1, 3".
        postAttributes("ethnic", adapter.getSelectedValues());
    }

    private void setSaveEnabled(boolean enabled) {
        mSaveButon.setEnabled(enabled);
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // The null initial value means no selection string is restored, and answers keep their own
        // selected flags.
        adapter = new MultiChoiceAdapter(getContext(), question.getAnswerList(), null);
        // Only a row toggle reaches this listener, so the save button's state changes only after a
        // click.
        adapter.setAnswerStateListener((enableButton, event) -> onSelectionChanged(enableButton, event));
        mRecyclerView.setAdapter(adapter);
        // Saving starts disabled even if some answers arrive already selected, until the first
        // toggle reports otherwise.
        setSaveEnabled(false);
    }

    private void onSelectionChanged(boolean hasSelection, String selectedValues) {
        // The button follows the adapter's any-non-default-selected flag. The string argument does
        // not affect it.
        setSaveEnabled(hasSelection);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // The page view is sent only when the page becomes visible, not when it is hidden.
        if (isVisible) {
            PageViewTracker.trackPageView("_New_Onboarding_Self_Ethnicity_Viewed");
        }
    }

}
