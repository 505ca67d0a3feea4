package com.zentafen.matchlocal.flows.newonboarding.profile.essay;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment;
import com.matchlatam.ourtimeapp.R;

/**
 * Essay landing page. Save continues onboarding, and the other button returns to the add-more
 * step.
 */
public class EssayLandingFragment extends BaseOnboardingProfileFragment {

    public static final String TAG = "EssayLandingFragment";
    @BindView(R.id.essaySuggestion) TextView mEssaySuggestionView;
    @BindView(R.id.saveButton) Button mSaveButton;
    @BindView(R.id.goBackButton) Button mAddMore;
    private View view;

    public static EssayLandingFragment newInstance(int pageNumber) {
        EssayLandingFragment fragment = new EssayLandingFragment();
        fragment.pageNumber = pageNumber;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflateView(inflater, container, R.layout.essay_remove_canned_essay);
        // Uses a bound view right after inflateView, so the @BindView fields must already be bound
        // here.
        mSaveButton.setSelected(true);
        setEssaySuggestion();
        return view;
    }

    /**
     * Bolds the first occurrence of each phrase inside the longer text. For example, "50 words"
     * found at index 4 is bolded from 4 to 12.
     */
    private void setEssaySuggestion() {
        String wordsPhrase = getString(R.string.newonboarding_essay_words);
        String attentionPhrase = getString(R.string.newonboarding_essay_attention);
        String longString = getString(R.string.newonboarding_essay_attention_text);
        SpannableStringBuilder spantext = new  SpannableStringBuilder(longString);
        int wordsStart = longString.indexOf(wordsPhrase);
        int attentionStart = longString.indexOf(attentionPhrase);
        // If either phrase is missing, neither is bolded and the text shows plain.
        if (wordsStart >= 0 && attentionStart  >= 0) {
            spantext.setSpan(new StyleSpan(Typeface.BOLD), wordsStart, wordsStart + wordsPhrase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spantext.setSpan(new StyleSpan(Typeface.BOLD), attentionStart, attentionStart + attentionPhrase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mEssaySuggestionView.setText(spantext);
    }

    @OnClick(R.id.saveButton)
    public void onSaveAndContinue() {
        PageViewTracker.trackUserAction("_New_Onboarding_Seek_Essay_WriteItLater");
        completeAndProceed();
    }

    /**
     * Adds nothing to the base sequence.
     */
    @Override
    protected void completeAndProceed() {
        super.completeAndProceed();
    }

    @OnClick(R.id.goBackButton)
    public void onAddMoreButton() {
        PageViewTracker.trackUserAction("_New_Onboarding_Seek_Essay_GoBackAddMore");
        returnToAddMore();
    }
}
