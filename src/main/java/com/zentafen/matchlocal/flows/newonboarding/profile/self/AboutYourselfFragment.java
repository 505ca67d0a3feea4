/*
 * Runs the onboarding page where the user writes a free-text essay about themselves. A TextWatcher
 * counts trimmed characters against a minimum read from resources. It shows how many characters
 * are still needed and marks the save button selected once the minimum is met. Saving hides the
 * keyboard. Text under 20 characters just moves to the next page; longer text is tracked, then
 * beforeProceed posts it on EventBus and jumps pages. The view fields are filled by
 * AboutYourselfFragment_ViewBinding, and onCreateView uses them right after inflateView, so that
 * call must have bound them.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.EditSelfEssaysRequestEvent;
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

public class AboutYourselfFragment extends BaseOnboardingProfileFragment {
    private View rootView;

    @BindView(R.id.charCount)
    TextView mTextCount;

    @BindView(R.id.essay)
    EditText mEssayEditText;

    @BindInt(R.integer.minimum_characters_about_yourself)
    int minimumCharacters;

    @BindView(R.id.saveButton)
    Button mSaveButton;

    @BindView(R.id.scrollAboutYourself)
    ScrollView mScrollViewAboutYourself;

    @BindView(R.id.skip)
    TextView mTextSkip;

    /**
     * Lets the essay box scroll its own text inside the page's ScrollView. On every touch the
     * parent is asked not to intercept, and on ACTION_UP that request is lifted so the page can
     * scroll again. Returning false leaves the event to the EditText's own handling, such as
     * cursor placement.
     */
    private View.OnTouchListener touchListener = (v, event) -> {
        // Tell the parent scroll view to stop intercepting touch events
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking with ACTION_MASK strips the pointer-index bits, so multi-touch action codes
        // still compare equal to ACTION_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    };

    /**
     * Only onTextChanged does work; it recomputes the counter and button state after every edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Trimming means leading and trailing spaces do not count. With a minimum of 50, "
            // hello  " counts 5 and the counter shows 45.
            String text = s.toString().trim();

            if (text != null) {
                int charCount = text.length();

                if (charCount < minimumCharacters) {
                    int remainingCharCount = minimumCharacters - charCount;
                    mTextCount.setText(String.valueOf(remainingCharCount));
                    // The selected state is only a visual cue; onSaveButtonClicked runs on every
                    // click regardless of it.
                    mSaveButton.setSelected(false);
                } else {
                    // Once the minimum is reached the counter is blanked instead of showing zero.
                    mTextCount.setText("");
                    mSaveButton.setSelected(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Builds the page for position pageIndex in the onboarding flow; pageNumber is set straight on
     * the instance.
     */
    public static AboutYourselfFragment newInstance(int pageIndex) {
        AboutYourselfFragment fragment = new AboutYourselfFragment();
        fragment.pageNumber = pageIndex;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflateView(inflater, container, R.layout.fragment_newonboarding_aboutyourself);
        mEssayEditText.addTextChangedListener(textWatcher);
        // The field starts empty, so the counter starts at the full minimum and the button
        // unselected, matching what the watcher would show for no text.
        mTextCount.setText(String.valueOf(minimumCharacters));
        mEssayEditText.setOnTouchListener(touchListener);
        mSaveButton.setSelected(false);
        return rootView;
    }

    @OnClick(R.id.saveButton)
    void onSaveButtonClicked() {
        String essay = mEssayEditText.getText().toString().trim();
        // The keyboard is hidden before any navigation so it does not stay open over the next
        // page.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        // Trimmed essays under 20 characters are not saved: the page advances with no tracking
        // event and beforeProceed is not called.
        if (essay == null || essay.length() < 20) {
            advanceToNextPage();
            return;
        }

        PageViewTracker.trackUserAction("_New_Onboarding_Seek_Essay_Save");
        beforeProceed();
    }

    @OnClick(R.id.skip)
    void onSkipButtonClicked() {
        PageViewTracker.trackUserAction("_New_Onboarding_Seek_Essay_NoAnswer");
        advanceToNextPage();
    }

    @Override
    protected void beforeProceed() {
        // Reads the field again, so the posted essay is the current trimmed text rather than a
        // cached value.
        String essay = mEssayEditText.getText().toString().trim();
        EventBus.getDefault().post(new EditSelfEssaysRequestEvent(38, essay));
        goToPage(1);
    }

    /**
     * Each time the page becomes visible the activity is told onConfigChanged(false). The null
     * check covers the fragment not being attached to an onboarding activity.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        if (visible) {
            NewOnboardingActivity activity = getOnboardingActivity();
            if (activity != null)
                activity.onConfigChanged(false);
        }
    }

    /**
     * The page view is tracked only when the view is added, not when it is removed.
     */
    @Override
    protected void onVisibilityChanged(boolean isViewAdded) {
        if (isViewAdded)
            PageViewTracker.trackPageView("_New_Onboarding_Seek_Essay_Viewed");
    }
}
