/*
 * Shows the thank-you dialog that follows sent feedback; its only control is an okay button that
 * dismisses it. onCreateDialog inflates the layout into an AlertDialog and binds the click
 * handler. show() logs and swallows any exception instead of passing it to the caller.
 */
package com.zentafen.matchlocal.flows.rateourapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

public class NegativeThankYouDialogFragment extends DialogFragment {
    private static final String TAG = NegativeThankYouDialogFragment.class.getSimpleName();

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, for example
     * after a configuration change.
     */
    public NegativeThankYouDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Use the builder class for convenient dialog construction.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //Get the layout inflater.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_negative_thank_you_dialog, null);
        ButterKnife.bind(this, view);
        builder.setView(view);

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

    @OnClick(R.id.roa_negative_thank_you_okay)
    public void onNegativeThankYouOkayClicked() {
        dismiss();
    }
}
