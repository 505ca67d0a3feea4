/*
 * Builds a one-button alert dialog inside a DialogFragment, so the fragment manager restores it
 * after a configuration change.
 */
package com.zentafen.matchlocal.flows.missedconnection.introduction;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.matchlatam.ourtimeapp.R;

/**
 * The missed-connection introduction that LandingActivity shows once (and dismisses by TAG).
 */
public class FragmentTutorial extends DialogFragment {
    /**
     * Tag used to add and look up this fragment in the fragment manager.
     */
    public static final String TAG = "FragmentTutorial";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // OK has no listener, so a tap only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.notification_missed_connection_title)
                .setMessage(R.string.missed_connection_notification_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
