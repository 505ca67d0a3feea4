/*
 * Shows a safety pledge dialog that the user can leave only by pressing accept. Accepting records
 * a tracked action, saves "Safety_Dialog_Shown" as true in the preference store, and closes the
 * dialog.
 */
package com.zentafen.matchlocal.flows.messaging.safety;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PreferenceStore;
import com.matchlatam.ourtimeapp.R;

public class SafetyPledgeDialogFragment extends DialogFragment {

    @OnClick(R.id.btn_accept)
    void onAcceptButtonClicked() {
        PageViewTracker.trackUserAction("_Messaging_SafetyDialog_AcceptClicked");
        // The flag is written before dismiss, so it is saved even though the dialog closes right
        // after.
        PreferenceStore
                .getInstance(getContext())
                .putBoolean("Safety_Dialog_Shown", true);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turning off both outside-touch and back-button cancelling leaves the accept button as
        // this class's only way to close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Full screen width and content height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = inflater.inflate(R.layout.safety_pledge_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getTheme() {
        // Supplies the dialog style that DialogFragment uses when it creates the dialog.
        return R.style.SafetyPledgeDialog;
    }


}
