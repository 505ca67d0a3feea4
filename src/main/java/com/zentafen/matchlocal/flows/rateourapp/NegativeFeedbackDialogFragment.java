/*
 * Shows a dialog where a user who gave a low rating can type feedback, with send and cancel
 * buttons. newInstance stores the rating in the arguments. onCreateDialog inflates the layout,
 * binds views and click handlers through ButterKnife, reads the rating back and attaches a watcher
 * that recomputes whether send is enabled after every text change. Sending dismisses this dialog
 * and opens a non-cancelable NegativeThankYouDialogFragment.
 */
package com.zentafen.matchlocal.flows.rateourapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

public class NegativeFeedbackDialogFragment extends DialogFragment {
    public static final String TAG = NegativeFeedbackDialogFragment.class.getSimpleName();

    private static final String KEY_RATING = "KEY_RATING";

    @BindView(R.id.roa_negative_feedback_edit)
    EditText mNegativeFeedbackEdit;

    @BindView(R.id.roa_negative_feedback_send)
    Button mNegativeFeedbackSend;

    private int rating;

    /**
     * Use this factory rather than the constructor: onCreateDialog calls
     * getArguments().getInt(KEY_RATING), and getArguments() is null unless arguments were set
     * here.
     */
    public static NegativeFeedbackDialogFragment newInstance(int rating) {
        NegativeFeedbackDialogFragment fragment = new NegativeFeedbackDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_RATING, rating);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.fragment_negative_feedback_dialog, null);
        // Binding has to come before the watcher is registered, since it is what fills
        // mNegativeFeedbackEdit and mNegativeFeedbackSend.
        ButterKnife.bind(this, v);

        builder.setView(v);
        rating = getArguments().getInt(KEY_RATING);
        mNegativeFeedbackEdit.addTextChangedListener(textWatcher);

        return builder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            AppLogger.logVerbose(TAG, "Failed to show dialog: " + e.getMessage());
        }
    }

    @OnClick(R.id.roa_negative_feedback_cancel)
    public void onNegativeFeedbackCancel() {
        dismiss();
    }

    @OnClick(R.id.roa_negative_feedback_send)
    public void onNegativeFeedbackSend() {
        // Dismisses first, then shows the thank-you dialog on the same fragment manager; being
        // non-cancelable, it closes only through its own okay button.
        dismiss();

        NegativeThankYouDialogFragment negativeThankYouDialogFragment = new NegativeThankYouDialogFragment();
        negativeThankYouDialogFragment.setCancelable(false);
        negativeThankYouDialogFragment.show(getFragmentManager(), NegativeThankYouDialogFragment.class.getSimpleName());
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //Do nothing.
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //Do nothing.
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSendButtonState();
        }

        private void updateSendButtonState() {
            // Trimming first means whitespace never counts: "  a " gives length 1 and disables
            // send, while "ok" gives 2 and enables it.
            int textLength = mNegativeFeedbackEdit.getText().toString().trim().length();
            boolean isValid = textLength >= 2;
            mNegativeFeedbackSend.setEnabled(isValid);
        }
    };
}
