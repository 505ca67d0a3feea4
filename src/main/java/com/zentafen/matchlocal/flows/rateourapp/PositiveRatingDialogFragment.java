/*
 * Shows the follow-up dialog for a rating of four or five, offering to rate the app in the store
 * or to decline. Each button logs its own user action and dismisses the dialog. The accept button
 * then opens the store listing and shows the positive thank-you dialog through RateOurAppHelper.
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

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

public class PositiveRatingDialogFragment extends DialogFragment {
    private static final String TAG = PositiveRatingDialogFragment.class.getSimpleName();

    public PositiveRatingDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.fragment_positive_rating_dialog, null);
        ButterKnife.bind(this, v);

        builder.setView(v);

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

    @OnClick(R.id.lets_do_it_button)
    public void onLetsDoItClicked() {
        PageViewTracker.trackUserAction("_Apprating_Higher_LetsDoIt");

        dismiss();

        RateOurAppHelper.openPlayStoreListing(getActivity());
        // The cast requires the host to be a BaseActivity, because the thank-you dialog is shown
        // on its support fragment manager.
        RateOurAppHelper.showPositiveThankYouDialog((BaseActivity) getActivity());
    }

    @OnClick(R.id.positive_rating_not_now_button)
    public void onNotNowClicked() {
        PageViewTracker.trackUserAction("_Apprating_Higher_Not_Now");

        dismiss();
    }
}
