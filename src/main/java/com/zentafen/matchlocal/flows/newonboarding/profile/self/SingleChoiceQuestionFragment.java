/*
 * Onboarding page for a single-choice question that advances by itself shortly after the user
 * picks an answer. Each pick restarts a delay of mDelayInMilliseconds on delayHandler. When that
 * delayed message arrives, the page completes and proceeds. beforeProceed posts the chosen
 * answer's value under the question's form key. Removing the pending message in onDestroyView
 * stops a delayed proceed once the view is gone. Page views are tracked per form key.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.Answer;
import com.zentafen.android.networklib.model.Question;
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment;

public class SingleChoiceQuestionFragment extends SelfQuestionFragment {

    private static final String TAG = SingleChoiceQuestionFragment.class.getSimpleName();

    @BindView(com.matchlatam.ourtimeapp.R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(com.matchlatam.ourtimeapp.R.id.questionHeader)
    TextView mQuestionView;

    /**
     * Milliseconds to wait after a pick before proceeding. The value comes from an integer
     * resource.
     */
    @BindInt(com.matchlatam.ourtimeapp.R.integer.new_onboarding_choice_selection_delay)
    int mDelayInMilliseconds;

    private SingleChoiceAdapter adapter;
    private View rootView;

    // restarts the delay after each selection, so only the last choice proceeds
    private SingleChoiceAdapter.OnAnswerSelectedListener answerListener = new SingleChoiceAdapter.OnAnswerSelectedListener() {
        @Override
        public void onAnswerSelected(Answer answer) {
            // Removing any pending message first restarts the wait on each pick. For example, with
            // a 500 ms delay, picks at 0 ms and 200 ms proceed once, at 700 ms, using the second
            // pick.
            if (delayHandler.hasMessages(101)) {
                delayHandler.removeMessages(101);
            }
            delayHandler.sendEmptyMessageDelayed(101, mDelayInMilliseconds);
        }
    };

    /**
     * Every message that reaches this handler triggers completeAndProceed. The shown code sends
     * only code 101.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            completeAndProceed();
        }
    };

    public static SingleChoiceQuestionFragment newInstance(int questionIndex, int pageNumber) {
        Question question = OnboardingSurveyCache.getSurveyQuestion(questionIndex);
        SingleChoiceQuestionFragment fragment = new SingleChoiceQuestionFragment();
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
        rootView = inflateView(inflater, container, com.matchlatam.ourtimeapp.R.layout.fragment_newonboarding_single_choice);
        mQuestionView.setText(question.getQuestionText());
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes any pending delayed proceed before the view is torn down.
        delayHandler.removeMessages(101);
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onSkipViewClicked() {
        skipAndProceed();
    }

    @Override
    protected void beforeProceed() {
        // This is null when nothing was picked, and then no attribute is posted.
        Answer answer = adapter.getSelectedAnswer();
        if (answer != null) {
            postAttributes(question.getFormKey(), answer.getAnswerValue());
        }
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // Passing answerListener here is what connects each button pick to the delayed proceed.
        adapter = new SingleChoiceAdapter(getContext(), question.getAnswerList(), answerListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            trackQuestionViewed();
        }
    }

    private void trackQuestionViewed() {
        String question = this.question.getFormKey();
        // Each form key has its own event. Keys not listed send nothing, and a null form key
        // throws in the string switch.
        switch (question) {
            case "bodyType":
                PageViewTracker.trackPageView("_New_Onboarding_Self_Bodytype_Viewed");
                break;
            case "marital":
                PageViewTracker.trackPageView("_New_Onboarding_Self_RelationshipStatus_Viewed");
                break;
            case "haskids":
                PageViewTracker.trackPageView("_New_Onboarding_Self_HaveKids_Viewed");
                break;
            case "wantKids":
                PageViewTracker.trackPageView("_New_Onboarding_Self_Wantkids_Viewed");
                break;
            case "smoke":
                PageViewTracker.trackPageView("_New_Onboarding_Self_Smoke_Viewed");
                break;
            case "drink":
                PageViewTracker.trackPageView("_New_Onboarding_Self_Drink_Viewed");
                break;
        }
    }

}
