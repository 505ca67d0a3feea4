/*
 * Provides a LinearLayout that inflates a FlowLayout and fills it with one chip per Answer. Each
 * chip stores its Answer in its tag and its selection in the chip view's own selected state.
 * Tapping a chip's text toggles the chip and notifies the listener. getSelectedAnswers walks the
 * chips in display order, writes each chip's state back onto its Answer and returns those that are
 * selected.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentafen.android.networklib.model.Answer;
import com.zentafen.matchlocal.flows.newonboarding.profile.AnswerStateListener;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class InterestsLinearLayout extends LinearLayout {
    public static final String TAG = InterestsLinearLayout.class.getSimpleName();
    private AnswerStateListener listener;
    private FlowLayout flowLayout;

    public InterestsLinearLayout(Context context) {
        super(context);
        // All three constructors inflate the same content, so the layout works whether it is built
        // in code or from XML.
        setupLayout(context);
    }

    public InterestsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public InterestsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context);
    }

    private void setupLayout(Context context) {
        // Inflating with this as the parent attaches the content directly, so the FlowLayout is
        // found inside it.
        View view = View.inflate(context, R.layout.newonboarding_interest, this);
        flowLayout = (FlowLayout) view.findViewById(R.id.interests_flowlayout);
    }

    public void setOnAnswerStateChangedListener(AnswerStateListener listener) {
        this.listener = listener;
    }

    public void populateAnswers(Context context, List<Answer> answers) {

        // Old chips are removed first, so calling this again replaces the list instead of adding
        // duplicates.
        flowLayout.removeAllViews();

        // A null list throws NullPointerException here, because the enhanced for loop dereferences
        // it.
        for (Answer answer : answers) {
            View shadowView = View.inflate(context, R.layout.newonboarding_interest_button, null);
            TextView interestTextView = (TextView) shadowView.findViewById(R.id.interests_text);
            shadowView.setSelected(answer.isSelected());
            // The tag holds the Answer object itself; getSelectedAnswers reads it back to build
            // its result and to update each answer's selected flag.
            shadowView.setTag(answer);
            interestTextView.setText(answer.getAnswerText());
            // The click listener is on the text view, so a tap must land on the text to toggle the
            // chip.
            interestTextView.setOnClickListener(v -> toggleSelection(shadowView, v));
            flowLayout.addView(shadowView);
        }
    }

    private void toggleSelection(View rootView, View view) {
        rootView.setSelected(!view.isSelected());

        // Communicate the user selection changed event back to fragment
        if (listener != null)
            listener.onAnswerStateChanged(true, "");
    }

    public List<Answer> getSelectedAnswers() {

        List<Answer> answers = new ArrayList<>();

        // Walking the children in order keeps the returned answers in display order, which is the
        // order the joined interests string uses.
        for (int index = 0; index < flowLayout.getChildCount(); index++) {
            View interestView = flowLayout.getChildAt(index);

            if (interestView.isSelected()) {
                Answer answer = (Answer) interestView.getTag();
                AppLogger.logDebug(TAG, answer.getAnswerText());
                // This writes the selected state back onto the shared Answer object. Unselected
                // chips are written too (below), so chips drawn again from the answers match these.
                answer.setSelected(interestView.isSelected());
                answers.add(answer);
            } else {
                ((Answer) interestView.getTag()).setSelected(false);
            }
        }

        return answers;
    }
}
