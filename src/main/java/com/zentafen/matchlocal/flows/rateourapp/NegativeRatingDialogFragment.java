/*
 * Shows the follow-up dialog for a rating below four, offering Send Feedback or Not Now, and logs
 * each choice as a user action before dismissing. The rating comes in through newInstance's
 * argument bundle and is read in onCreateDialog. Send Feedback opens an email chooser through
 * RateOurAppHelper.sendFeedbackEmail when SiteUtils.isLatinAmerica() is true. Otherwise it opens
 * NegativeFeedbackDialogFragment with the same rating.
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

import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

public class NegativeRatingDialogFragment extends DialogFragment {
    private static final String TAG = NegativeRatingDialogFragment.class.getSimpleName();

    private static final String KEY_RATING = "KEY_RATING";

    private int rating;

    public static NegativeRatingDialogFragment newInstance(int rating) {
        NegativeRatingDialogFragment fragment = new NegativeRatingDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_RATING, rating);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.fragment_negative_rating_dialog, null);
        ButterKnife.bind(this, v);

        builder.setView(v);

        // Kept in a field so onSendFeedBackClicked can pass it on; getArguments() is non-null only
        // when the fragment was built through newInstance.
        rating = getArguments().getInt(KEY_RATING);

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

    /**
     * "Send Feedback" clicked.
     */
    @OnClick(R.id.negative_rating_send_feedback_button)
    public void onSendFeedBackClicked() {
        PageViewTracker.trackUserAction("_Apprating_Lower_Send_Feedback");

        dismiss();

        if (SiteUtils.isLatinAmerica()) {
            RateOurAppHelper.sendFeedbackEmail(getActivity());
        } else {
            // The cast requires the host activity to be a BaseActivity, because the helper shows
            // the feedback dialog on its support fragment manager.
            RateOurAppHelper.showNegativeFeedbackDialog((BaseActivity) getActivity(), rating);
        }
    }

    /**
     * "Not Now" clicked.
     */
    @OnClick(R.id.negative_rating_not_now_button)
    public void onNotNowClicked() {
        PageViewTracker.trackUserAction("_Apprating_Lower_Not_Now");

        dismiss();
    }
}
