/*
 * Shows one single-answer "seek" question and moves on by itself shortly after the user picks an
 * answer. onCreateView sets the header and fills the RecyclerView with a SingleChoiceAdapter that
 * reports picks to answerListener. That listener posts a delayed message to delayHandler, which
 * calls completeAndProceed. beforeProceed posts the picked answer's value under the question's
 * form key, skip calls proceed directly, and onDestroyView drops any pending message. Only
 * seekWantKids and seekHaveKids produce a page-view event.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek.global;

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
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.SingleChoiceAdapter;
import com.matchlatam.ourtimeapp.R;

public class SeekSingleChoiceFragment extends BaseOnboardingProfileFragment {
    private static final String TAG = SeekSingleChoiceFragment.class.getSimpleName();
    private View rootView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.questionHeader)
    TextView mQuestionView;
    @BindInt(R.integer.new_onboarding_choice_selection_delay)
    int mDelayInMilliseconds;
    private SingleChoiceAdapter adapter;
    /**
     * Every pick restarts the timer, so only the last pick within the delay moves the flow on:
     * with a 300 ms delay, picks at 0 and 250 ms proceed once, at 550 ms.
     */
    private SingleChoiceAdapter.OnAnswerSelectedListener answerListener = new SingleChoiceAdapter.OnAnswerSelectedListener() {
        @Override
        public void onAnswerSelected (Answer answer){
            //delay a little bit so that user sees what he clicked
            if (delayHandler.hasMessages(101)) {
                delayHandler.removeMessages(101);
            }
            delayHandler.sendEmptyMessageDelayed(101, mDelayInMilliseconds);
        }
    };
    /**
     * Created with the no-argument constructor, this handler runs on the creating thread's Looper.
     * Any message it receives, whatever its code, moves the flow forward.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            completeAndProceed();
        }
    };

    public static SeekSingleChoiceFragment newInstance(Question question, int pageNumber) {
        SeekSingleChoiceFragment fragment = new SeekSingleChoiceFragment();
        // question and pageNumber are fields not declared in this class; they are set directly on
        // the new instance.
        fragment.question = question;
        fragment.pageNumber = pageNumber;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateView(inflater, container, R.layout.fragment_newonboarding_single_choice_seek);
        mQuestionView.setText(question.getQuestionText());
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Without this line, a pick made just before the view is torn down could still call
        // completeAndProceed after the view is gone.
        delayHandler.removeMessages(101);
        super.onDestroyView();
    }

    @OnClick(R.id.skip)
    public void onSkipViewClicked() {
        proceed();
    }

    @Override
    protected void beforeProceed() {
        Answer selectedAnswer = adapter.getSelectedAnswer();

        // When no answer is selected, nothing is posted and the form key stays unsent.
        if (selectedAnswer != null) {
            postAttributes(question.getFormKey(), selectedAnswer.getAnswerValue());
        }
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new SingleChoiceAdapter(getContext(), question.getAnswerList(), answerListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            trackViewed();
        }
    }

    private void trackViewed() {
        // Any other form key records no page view.
        switch (question.getFormKey()) {
            case "seekWantKids":
                PageViewTracker.trackPageView("_New_Onboarding_Seek_Wantkids_Viewed");
                break;
            case "seekHaveKids":
                PageViewTracker.trackPageView("_New_Onboarding_Seek_Haskids_Viewed");
                break;
        }
    }
}
