/*
 * Renders one boost card for a list: the card inflates its item layout into a BoostListHolder, and
 * each time setBoost supplies activation credits, updateView picks one of four displays by
 * activation status. An active boost starts a CountDownTimer toward the activation's end date;
 * each tick steps the minutes and seconds fields and redraws the time and progress bar, and on
 * finish the card switches to the recent display. bindViews can send the three text views
 * elsewhere and stops the other states from filling the progress bar. Item clicks reach the
 * supplied listener tagged with the current status.
 */
package com.zentafen.matchlocal.flows.topspot;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.model.ActivationCredits;
import com.zentafen.android.networklib.util.ApiDateUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.TopSpotImpressionRequestEvent;
import com.zentafen.matchlocal.flows.boost.BoostResultsActivity;
import com.matchlatam.ourtimeapp.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TopSpotCard {
    public static final String TAG = "TopSpotCard";

    ActivationCredits boostInfo;
    /**
     * Holds at most one running timer, because startCountdown cancels the previous one before
     * replacing it; getTimer exposes it to callers.
     */
    private CountDownTimer timer;
    BoostListHolder holder;
    View.OnClickListener clickListener;
    /**
     * Remaining countdown time, seeded by storeTime and stepped once per second by tick; separate
     * from the locals with the same names in startCountdown.
     */
    private int seconds;
    private int minutes;
    /**
     * Cleared by bindViews; while true, the recent, remaining and get-boost displays set the
     * progress bar to 100.
     */
    boolean showFullProgress = true;
    private int position = 0;

    public TopSpotCard(ViewGroup parent, View.OnClickListener clickListener) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.boost_list_item, parent, false);

        holder = new BoostListHolder(rootView);
        this.clickListener = clickListener;
    }

    public BoostListHolder getHolder() {
        return holder;
    }

    public CountDownTimer getTimer() {
        return timer;
    }

    /**
     * The position goes to preferences only while the boost has a most recent activation with a
     * start date; otherwise it is kept in this field alone.
     */
    public void setPosition(int pos) {
        position = pos;

        if (boostInfo != null && boostInfo.getMostRecentActivation() != null
                && boostInfo.getMostRecentActivation().getStartDate() != null) {
            AppPreferences.setTopSpotLastKnownCount(position);
        }
    }


    public void setBoost(ActivationCredits card) {
        // A null card is ignored, leaving any earlier boost and display unchanged.
        if (card != null) {
            boostInfo = card;

            if (ActivationCredits.ActivationStatus.RECENT == boostInfo.getActivationStatus()) {
                // Posted before the view updates, on every setBoost call with a RECENT status, so
                // repeated calls post repeated events.
                EventBus.getDefault().post(new TopSpotImpressionRequestEvent(true));
            }

            updateView();
        }
    }

    public ActivationCredits getBoost() {
        return boostInfo;
    }

    private void updateView() {
        switch (boostInfo.getActivationStatus()) {
        case ACTIVE:
            showCountdown();
            // Counts down to the instant parsed from getEndDate().
            Date expirationDate = ApiDateUtils.parseUtcMillis(boostInfo.getMostRecentActivation().getEndDate());
            // startCountdown ignores a null date, in which case the countdown labels stay as
            // showCountdown left them.
            startCountdown(expirationDate);
            break;

        case RECENT:
            showRecent();
            break;

        case REMAINING:
            // Free and purchased credits are summed into one count for the plural text; for
            // example, 1 free and 2 purchased show as 3.
            int remainingCredits = boostInfo.getRemainingFree() + boostInfo.getRemainingPurchased();
            showRemaining(remainingCredits);
            break;

        default:
            showGetBoost();
        }
    }

    private void showCountdown() {
        holder.elapsedTime.setVisibility(View.VISIBLE);
        holder.boostTitle.setText(R.string.boost_countdown_text);
        holder.boostSecondLine.setText(R.string.boost_see_views);
    }

    private void showRecent() {
        holder.elapsedTime.setVisibility(View.GONE);
        holder.boostTitle.setText(R.string.boost_see_views_now);
        holder.boostSecondLine.setText(R.string.boost_see_views);

        if (showFullProgress) {
            holder.boostProgressBar.setProgress(100);
        }
    }

    private void showRemaining(int credits) {
        holder.elapsedTime.setVisibility(View.GONE);
        // The plural form is chosen from credits, and the same number is then formatted into it,
        // so the string needs one integer placeholder.
        String remainingStr = MatchApplication.getInstance().getResources().getQuantityString(R.plurals.boost_remaining, credits);
        String remainingText = String.format(remainingStr, credits);
        holder.boostTitle.setText(remainingText);
        holder.boostSecondLine.setText(R.string.boost_remaining_again);

        if (showFullProgress) {
            holder.boostProgressBar.setProgress(100);
        }
    }

    private void showGetBoost() {
        holder.elapsedTime.setVisibility(View.GONE);
        holder.boostTitle.setText(R.string.boost_get_boost);
        holder.boostSecondLine.setText(R.string.boost_get_boost_be_the_top);

        if (showFullProgress) {
            holder.boostProgressBar.setProgress(100);
        }
    }

    private void startCountdown(Date time) {
        if (time != null) {
            Date now = new Date();
            // Whole seconds until expiry; division truncates, so 5,430,900 ms gives 5430 s, which
            // is 90 minutes and 30 seconds.
            long diff = (time.getTime() - now.getTime()) / 1000;

            int minutes = (int) (diff / 60);
            int seconds = (int) (diff % 60);

            // Caps at 60 minutes, so the 90:30 example runs as 60:30 and the seconds are kept. A
            // past end date gives negative values, since division and remainder truncate toward
            // zero; for example, -75 s gives -1 and -15.
            if (minutes > 60) {
                minutes = 60;
            }

            if(timer != null) {
                timer.cancel();
            }

            // The fields are seeded before the timer starts because onTick reads them rather than
            // the millis it receives.
            storeTime(minutes, seconds);

            // For 60 minutes 30 seconds this is 3,600,000 + 30,000 = 3,630,000 ms, ticking every
            // 1000 ms.
            final long timeInMilis = (minutes * 60 * 1000) + (seconds * 1000);

            timer = new CountDownTimer(timeInMilis, 1000) {
                @Override
                public void onTick(long millis) {
                    try {
                        tick();
                        // The fields are qualified with TopSpotCard.this because the method's
                        // local minutes and seconds shadow them here.
                        showTime(TopSpotCard.this.minutes, TopSpotCard.this.seconds);
                    }catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    // Shows 0:00 with an empty progress bar before the card switches to the recent
                    // display.
                    showTime(0, 0);
                    showRecent();
                }

            };

            timer.start();
        }
    }

    private String twoDigits(int n) {
        // Pads single digits, so 5 becomes "05" and 12 stays "12".
        return (n<=9 ? "0" + n : n+"");
    }

    private void tick() {
        // Borrows a minute when seconds drop below zero, so 1:00 becomes 0:59; from 0:00 both
        // values wrap, giving 59:59.
        seconds--;
        if(seconds < 0) {
            seconds = 59;
            minutes--;
        }

        if(minutes < 0) {
            minutes = 59;
        }
    }

    private void showTime(int min, int sec) {
        // A countdown can start at 60 minutes, which is shown as 59 so the label never passes
        // 59:ss; the progress uses the capped value, so 30 minutes gives 30/60 × 100 = 50 and 59
        // gives 98.
        if(min > 59) {
            min = 59;
        }
        String time = min + ":" + twoDigits(sec);
        holder.elapsedTime.setText(time);
        holder.boostProgressBar.setProgress((int) ((min/60.0f) * 100));
    }

    private void storeTime(int minute, int second) {
        this.minutes = minute;
        this.seconds = second;
    }

    public ActivationCredits.ActivationStatus getState() {
        // PURCHASABLE is reported when no boost has been set.
        ActivationCredits.ActivationStatus status = ActivationCredits.ActivationStatus.PURCHASABLE;

        if (boostInfo != null) {
            status = boostInfo.getActivationStatus();
        }

        return status;
    }


    public static void openLiveOrResults(Activity activity) {
        // Users with paid access go straight to the results screen; others see the live screen.
        if (AbTests.hasPaidAccess()) {
            activity.startActivity(new Intent(activity, BoostResultsActivity.class));
        } else {
            TopSpotLive.open(activity);
        }
    }

    public static void openPostPurchaseOrResults(Activity activity) {
        // Same split as openLiveOrResults, with the post-purchase screen for users without paid
        // access.
        if (AbTests.hasPaidAccess()) {
            activity.startActivity(new Intent(activity, BoostResultsActivity.class));
        } else {
            TopSpotPostPurchase.open(activity);
        }
    }

    /**
     * Points the holder's text fields at views outside the item, so later updates write there,
     * while the progress bar and logo stay the item's; call it before setBoost for the first
     * render to land on these views.
     */
    public void bindViews(TextView elapsedTime, TextView boostTitle, TextView boostSecondLine) {
        if (holder != null) {
            showFullProgress = false;
            holder.elapsedTime = elapsedTime;
            holder.boostTitle = boostTitle;
            holder.boostSecondLine = boostSecondLine;
        }
    }

    /**
     * Non-static inner holder, so its click handler can read the enclosing card's boostInfo and
     * clickListener.
     */
    public class BoostListHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.boost_progress_bar) ProgressBar boostProgressBar;
        @BindView(R.id.boost_logo) ImageView boostLogo;
        @BindView(R.id.elapsed_time) TextView elapsedTime;
        @BindView(R.id.boost_title) public TextView boostTitle;
        @BindView(R.id.boost_see_views) TextView boostSecondLine;

        BoostListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v != null && boostInfo != null && clickListener != null) {
                // The status tag tells the shared listener which state was clicked; clicks before
                // a boost is set, or with no listener, are ignored.
                v.setTag(boostInfo.getActivationStatus());
                clickListener.onClick(v);
            }
        }
    }
}
