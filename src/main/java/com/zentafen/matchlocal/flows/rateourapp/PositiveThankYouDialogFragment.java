/*
 * Shows the thank-you dialog after the user agrees to rate the app; its okay button only dismisses
 * it. onCreateDialog inflates the layout into an AlertDialog and binds the click handler. show()
 * logs any exception rather than passing it on.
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

public class PositiveThankYouDialogFragment extends DialogFragment {
    /**
     * Public so RateOurAppHelper can use it as the fragment manager tag when showing this dialog.
     */
    public static final String TAG = PositiveThankYouDialogFragment.class.getSimpleName();

    public PositiveThankYouDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Use the builder class for convenient dialog construction.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //Get the layout inflater.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_positive_thank_you_dialog, null);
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

    @OnClick(R.id.roa_thanks_okay)
    public void onThanksOkayClicked() {
        dismiss();
    }
}
