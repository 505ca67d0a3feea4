/*
 * Describes a promotion period parsed from JSON, with free, running and has-run flags and start,
 * end and expiration dates kept as strings. isEndingWithinDay parses the end date and hands it to
 * isWithinOneDay, which measures the distance from now in either direction.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.util.ApiDateUtils;
import java.util.Date;

public class PromotionPeriod {
    private static final String TAG = "bb";

    @SerializedName("isFree")
    private boolean free;

    @SerializedName("expirationDate")
    private String expirationDate;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("isRunning")
    private boolean running;

    @SerializedName("hasRun")
    private boolean hasRun;

    /**
     * A null date gives false. The gap is taken as an absolute value, so a date 23 hours ago and a
     * date 23 hours ahead both count, while a gap of 25 hours does not.
     */
    public static boolean isWithinOneDay(Date date) {
        // 24 * 3,600,000 = 86,400,000 ms, which fits in an int before it widens to long.
        final long oneDayInMillis = 24 * 3600000;

        boolean hasWithinOneDay = false;
        final Date now = new Date();

        if (date != null) {
            final long dateInMillis = date.getTime();
            final long nowInMillis = now.getTime();

            long diffMillis = nowInMillis - dateInMillis;

            // handle if dateInMillis is in future
            if (dateInMillis > nowInMillis) {
                diffMillis = dateInMillis - nowInMillis;
            }

            // A gap of exactly 0 is excluded, and a gap of exactly one day is included.
            if (diffMillis > 0 && diffMillis <= oneDayInMillis) {
                hasWithinOneDay = true;
            }

        }

        return hasWithinOneDay;

    }

    public boolean isFree() {
        return free;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Returns the same raw endDate string as getEndDate.
     */
    public String getEndDateText() {
        return endDate;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean hasRun() {
        return hasRun;
    }

    /**
     * If the parse yields null, the result is false through isWithinOneDay.
     */
    public boolean isEndingWithinDay() {
        return isWithinOneDay(ApiDateUtils.parseUtcMillis(getEndDateText()));
    }

    @Override
    public String toString() {
        String text = "-=-=-=-=-=-=--=-=--=-=-=-=-=-=--";
        text += "\n   mIsFree=" + isFree();
        text += "\n   mExpirationDate=" + getExpirationDate();
        text += "\n   mStartDate=" + getStartDate();
        text += "\n   mEndDate=" + getEndDateText();
        text += "\n   mIsRunning=" + isRunning();
        text += "\n   mHasRun=" + hasRun() + "\n";
        return text;
    }

}
