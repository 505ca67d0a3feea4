/*
 * Shows a survey page with two free-text fields, whose values are sent through EventBus as an
 * onboarding profile request. newInstance looks the question up by index in OnboardingSurveyCache
 * and stores it with the page number, and onCreateView shows its text when one was found. Both
 * buttons hand off to inherited methods, and beforeProceed is the hook that turns the typed values
 * into answers.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache;
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent;
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Onboarding page for the "work" question: a job title and a company. Continue saves whatever was
 * typed as the question's answers and moves on; skip moves on without saving.
 */
public class JobFragment extends SelfQuestionFragment {

    @BindView(R.id.questionHeader)
    TextView questionView;
    @BindView(R.id.questionTitle)
    TextView questionTitle;
    @BindView(R.id.jobTitle)
    EditText jobTitle;
    @BindView(R.id.jobTitleInputLayout)
    TextInputLayout jobTitleInputLayout;
    @BindView(R.id.companyInputLayout)
    TextInputLayout companyInputLayout;
    @BindView(R.id.company)
    EditText company;
    @BindView(R.id.continue_button)
    Button continueButton;

    /**
     * question may be null; onCreateView and beforeProceed both check for that.
     */
    public static JobFragment newInstance(int selfQuestionIndex, int pageNumber) {
        JobFragment fragment = new JobFragment();
        fragment.questionIndex = selfQuestionIndex;
        fragment.question = OnboardingSurveyCache.getSurveyQuestion(selfQuestionIndex);
        fragment.pageNumber = pageNumber;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_newonboarding_job);
        // The bound views are read right after inflateView returns, so that call must already have
        // bound the @BindView fields.
        if (question != null) {
            questionView.setText(question.getQuestionText());
            questionTitle.setText(question.getDisplayTitle());
        }
        return view;
    }

    @OnClick(R.id.continue_button)
    void onContinueClicked() {
        completeAndProceed();
    }

    @OnClick(R.id.skip)
    void onSkipClicked() {
        skipAndProceed();
    }

    @Override
    protected void beforeProceed() {
        String title = jobTitle.getText().toString().trim();
        String companyName = company.getText().toString().trim();
        // Both values are trimmed first, so whitespace-only input counts as empty. Nothing is
        // posted only when both fields are empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(companyName)) {
            return;
        }
        OnboardingProfileRequestEvent event = new OnboardingProfileRequestEvent(true);
        // With no question, the key falls back to "work". If only one field has text, the other is
        // still sent as an empty string: title "Nurse" with a blank company gives (form key or
        // "work", "Nurse") and ("company", "").
        event.addAnswer(new OnboardingProfileRequestEvent.OnboardingAnswer(question != null ? question.getFormKey() : "work", title));
        event.addAnswer(new OnboardingProfileRequestEvent.OnboardingAnswer("company", companyName));
        EventBus.getDefault().post(event);
    }
}
