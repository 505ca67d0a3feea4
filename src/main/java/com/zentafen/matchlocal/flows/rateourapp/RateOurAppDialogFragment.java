/*
 * Shows the star-rating dialog that starts the rate-our-app flow and branches on the stars chosen.
 * onCreateDialog logs a view event, binds the rating bar and listens for changes. A change
 * disables the bar, stores the whole-star value and schedules sendRatingEvent one second later.
 * That method dismisses this dialog, posts a tracking event with user id and rating on the
 * EventBus, logs a per-star action, and opens the positive dialog or the negative dialog. Any
 * exception in that step is logged and ends the flow.
 */
package com.zentafen.matchlocal.flows.rateourapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.model.NotificationInfo;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.KeyboardUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.ApplicationEventTrackingRequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

public class RateOurAppDialogFragment extends DialogFragment {
    public static final String TAG = RateOurAppDialogFragment.class.getSimpleName();

    /**
     * Whole-star value copied from the bar in onRatingChanged and read later by sendRatingEvent;
     * it stays 0 until the user rates.
     */
    int rating;

    @BindView(R.id.rating)
    RatingBar mRatingBar;

    public RateOurAppDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Use the builder class for convenient dialog construction.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //Get the layout inflater.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.fragment_rate_our_app_dialog, null);
        ButterKnife.bind(this, v);

        builder.setView(v);
        PageViewTracker.trackInformation("_Apprating_Viewed");

        mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            onRatingChanged(ratingBar, rating, fromUser);
        });

        KeyboardUtils.hideKeyboard(getActivity());

        return builder.create();
    }

    /*
     * sendRatingEvent is called by a delayed Handler after the rating changes.
     * The rating bar is disabled so it cannot be changed during this delay.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ratingBar.setEnabled(false);

        // The cast truncates, so a half-star value such as 3.5 becomes 3 and leads to the negative
        // dialog.
        this.rating = (int) ratingBar.getRating();

        // Disabling the bar above blocks further user changes, so the user schedules this callback
        // once; the Handler posts to the looper of the thread running the listener.
        new Handler().postDelayed(() -> {
            sendRatingEvent();
        }, 1000);
    }

    /*
     * Tracks the rating, then shows the next dialog based on it:
     * 4 or more stars shows the Positive Rating Dialog,
     * a lower rating shows the Negative Rating Dialog.
     */
    private void sendRatingEvent() {
        try {
            // Dismisses first so this dialog is gone before the next one is shown on the same
            // fragment manager.
            dismiss();

            ApplicationEventTrackingRequestEvent event = new ApplicationEventTrackingRequestEvent(
                    "_RatingPopup");
            NotificationInfo trackingData = new NotificationInfo();
            trackingData.setUserId(CurrentUserHelper.getUserId());
            trackingData.setRating(rating);
            event.setTrackingData(trackingData);

            EventBus.getDefault().post(event);

            // A value outside 1 to 5, such as 0, logs no per-star action but still reaches the
            // branch below.
            switch (rating) {
                case 1:
                    PageViewTracker.trackUserAction("_Apprating_1");
                    break;
                case 2:
                    PageViewTracker.trackUserAction("_Apprating_2");
                    break;
                case 3:
                    PageViewTracker.trackUserAction("_Apprating_3");
                    break;
                case 4:
                    PageViewTracker.trackUserAction("_Apprating_4");
                    break;
                case 5:
                    PageViewTracker.trackUserAction("_Apprating_5");
                    break;
            }

            // For example, 4 or 5 stars open the positive dialog; 0 to 3 open the negative one,
            // which receives the rating.
            if (rating >= 4) {
                PageViewTracker.trackUserAction("_Apprating_Higher");

                PositiveRatingDialogFragment positiveRatingFragment = new PositiveRatingDialogFragment();
                positiveRatingFragment.setCancelable(false);
                // If the fragment is no longer attached when the delayed call runs,
                // getFragmentManager() returns null and the exception lands in the catch below.
                positiveRatingFragment.show(getFragmentManager(), "PositiveRatingFragment");
            } else {
                PageViewTracker.trackUserAction("_Apprating_Lower");

                NegativeRatingDialogFragment negativeRatingFragment = NegativeRatingDialogFragment
                        .newInstance(rating);
                negativeRatingFragment.setCancelable(false);
                negativeRatingFragment.show(getFragmentManager(), "NegativeRatingFragment");
            }
        } catch (Exception e) {
            AppLogger.logInfo(TAG, "Failed to show dialog after rating: " + rating);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            AppLogger.logVerbose(TAG, "Failed to show dialog: " + e.getMessage());
        }
    }
}
