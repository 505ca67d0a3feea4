/*
 * Shows a Latin America upgrade prompt as a dialog fragment whose single button leads to the
 * subscription screen. onCreateDialog inflates the custom layout, binds the click handler to it
 * with ButterKnife and hides the keyboard. The click dismisses the dialog, records that the
 * upgrade banner was displayed and opens the subscription flow.
 */
package com.zentafen.matchlocal.flows.subscription;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.matchlocal.analytics.KeyboardUtils;
import com.zentafen.matchlocal.analytics.SubscriptionUpgradeGate;
import com.zentafen.matchlocal.config.AppPreferences;
import com.matchlatam.ourtimeapp.R;

public class UpgradeLatAmSubscription extends DialogFragment {

    public static final String TAG = UpgradeLatAmSubscription.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // The root is null because the AlertDialog supplies the parent once setView attaches the
        // view.
        View view = inflater.inflate(R.layout.sub_upgradelatam_dialog, null);

        ButterKnife.bind(this, view);

        builder.setView(view);

        KeyboardUtils.hideKeyboard(getActivity());

        return builder.create();
    }


    @OnClick(R.id.getUpgradeNow)
    public void onSubscribeNowClicked() {
        dismiss();
        // Dismissal happens first. A failure in the preference write or in opening the
        // subscription is logged and not rethrown.
        try {
            AppPreferences.setDisplayedUpgradeBanner(true);
            SubscriptionUpgradeGate.openSubscription(getActivity());
        } catch(Exception e){
            Log.e(TAG,"Error saving upgrade close preferences.",e);
        }
    }

}
