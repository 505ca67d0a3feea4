/*
 * Shows one "seek" profile question as a list where several answers can be checked, and saves the
 * checked values under the question's form key. onCreateView sets the header text and builds the
 * RecyclerView with a SeekMultiChoiceAdapter, whose selection callback comes back to
 * onAnswerSelected. Picking a default answer schedules a delayed handler message that calls the
 * adapter's clearDefaultSelection. Save tracks an event and calls completeAndProceed, skip calls
 * proceed, and beforeProceed posts the adapter's selected values. Page views and saves are
 * reported under an event name chosen from the form key.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek.global;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.SeekMultiChoiceAdapter;
import com.matchlatam.ourtimeapp.R;

public class SeekMultiChoiceFragment extends BaseOnboardingProfileFragment {
    public static final String TAG = SeekMultiChoiceFragment.class.getSimpleName();
    @BindView(R.id.questionHeader)
    TextView mQuestionView;
    private Question seekQuestion;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.saveButton)
    Button mSaveButton;
    @BindInt(R.integer.new_onboarding_choice_selection_delay)
    int mDelayInMilliseconds;
    private SeekMultiChoiceAdapter multiChoiceAdapter;
    private String formKey;
    private View rootView;

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * creates the fragment. Every message it receives, whatever its code, clears the adapter's
     * default selection, so multiChoiceAdapter must be set up by setupRecyclerView before any
     * message is posted.
     */
    private Handler chkSelectionDelayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            multiChoiceAdapter.clearDefaultSelection();
        }
    };

    /**
     * Stores the question and page number directly in fields of the new instance; pageNumber is
     * declared outside this class.
     */
    public static SeekMultiChoiceFragment newInstance(Question question, int pageNumber) {
        SeekMultiChoiceFragment fragment = new SeekMultiChoiceFragment();
        fragment.seekQuestion = question;
        fragment.pageNumber = pageNumber;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header and the recycler view are used right after this call, so inflateView must
        // have the bound views in place when it returns. A null seekQuestion throws on the next
        // line.
        rootView = inflateView(inflater, container, R.layout.fragment_newonboarding_seek_multi_choice);
        mQuestionView.setText(seekQuestion.getQuestionText());
        setupRecyclerView();
        return rootView;
    }

    /**
     * Save tracks first and then completes. Skip goes straight to proceed, so a skipped page
     * records no save event and does not pass through completeAndProceed.
     */
    @OnClick(R.id.saveButton)
    public void onSaveAndContinue() {
        trackSave();
        completeAndProceed();
    }

    @OnClick(R.id.skip)
    public void onSkip() {
        proceed();
    }

    @Override
    protected void beforeProceed() {
        // Sends whatever values the adapter reports as selected, under the question's own form
        // key.
        postAttributes(seekQuestion.getFormKey(), multiChoiceAdapter.getSelectedValues());
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        // getActivity() must be non-null here, because the layout manager takes the application
        // context from it.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        multiChoiceAdapter = new SeekMultiChoiceAdapter(getContext(), seekQuestion.getAnswerList(), formKey);

        multiChoiceAdapter.setListener(new SeekMultiChoiceAdapter.AnswerSelectedListener() {
            @Override
            public void onAnswerSelected(Answer answer) {
                SeekMultiChoiceFragment.this.onAnswerSelected(answer);
            }
        });

        mRecyclerView.setAdapter(multiChoiceAdapter);
    }

    private void onAnswerSelected(Answer answer) {
        // Only answers the model marks as default start the timer; any other pick does nothing
        // here. Removing a pending message before posting restarts the wait, so repeated default
        // taps within the delay lead to a single clear: with a 300 ms delay, taps at 0 and 200 ms
        // clear once, at 500 ms.
        if (answer.isDefault()) {
            if (chkSelectionDelayHandler.hasMessages(101)) {
                chkSelectionDelayHandler.removeMessages(101);
            }
            chkSelectionDelayHandler.sendEmptyMessageDelayed(101, mDelayInMilliseconds);
        }
    }

    private void trackSave() {
        // rootView is set only in onCreateView, so no save event is tracked before the view
        // exists.
        if (rootView != null) {
            // Form keys not listed here fall through with no event. For example, "seekIncome" is
            // reported under the Salary name and "seekMarital" under Maritalstatus.
            switch (seekQuestion.getFormKey()) {
                case "seekReligion":
                    PageViewTracker.trackUserAction("_New_Onboarding_Seek_Religion_Save");
                    break;
                case "seekEthnicity":
                    PageViewTracker.trackUserAction("_New_Onboarding_Seek_Ethnicity_Save");
                    break;
                case "seekMarital":
                    PageViewTracker.trackUserAction("_New_Onboarding_Seek_Maritalstatus_Save");
                    break;
                case "seekEducation":
                    PageViewTracker.trackUserAction("_New_Onboarding_Seek_Education_Save");
                    break;
                case "seekHaveKids":
                    PageViewTracker.trackUserAction("_New_Onboarding_Seek_Haskids_Save");
                    break;
                case "seekIncome":
                    PageViewTracker.trackUserAction("_New_Onboarding_Seek_Salary_Save");
                    break;
                case "seekBodyType":
                    PageViewTracker.trackUserAction("_New_Onboarding_Seek_Bodytype_Save");
                    break;
                case "seekSmoke":
                    PageViewTracker.trackUserAction("_New_Onboarding_Seek_Smoking_Save");
                    break;
                case "seekDrink":
                    PageViewTracker.trackUserAction("_New_Onboarding_Seek_Drinking_Save");
                    break;
                case "seekWantKids":
                    PageViewTracker.trackUserAction("_New_Onboarding_Seek_Wantkids_Save");
                    break;
            }
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Only becoming visible is tracked; hiding the page records nothing. The key-to-name
        // mapping matches trackSave, with _Viewed in place of _Save, and unknown keys are ignored.
        if (visible) {
            switch (seekQuestion.getFormKey()) {
                case "seekReligion":
                    PageViewTracker.trackPageView("_New_Onboarding_Seek_Religion_Viewed");
                    break;
                case "seekEthnicity":
                    PageViewTracker.trackPageView("_New_Onboarding_Seek_Ethnicity_Viewed");
                    break;
                case "seekMarital":
                    PageViewTracker.trackPageView("_New_Onboarding_Seek_Maritalstatus_Viewed");
                    break;
                case "seekEducation":
                    PageViewTracker.trackPageView("_New_Onboarding_Seek_Education_Viewed");
                    break;
                case "seekHaveKids":
                    PageViewTracker.trackPageView("_New_Onboarding_Seek_Haskids_Viewed");
                    break;
                case "seekIncome":
                    PageViewTracker.trackPageView("_New_Onboarding_Seek_Salary_Viewed");
                    break;
                case "seekBodyType":
                    PageViewTracker.trackPageView("_New_Onboarding_Seek_Bodytype_Viewed");
                    break;
                case "seekSmoke":
                    PageViewTracker.trackPageView("_New_Onboarding_Seek_Smoking_Viewed");
                    break;
                case "seekDrink":
                    PageViewTracker.trackPageView("_New_Onboarding_Seek_Drinking_Viewed");
                    break;
                case "seekWantKids":
                    PageViewTracker.trackPageView("_New_Onboarding_Seek_Wantkids_Viewed");
                    break;
            }
        }
    }
}
