/*
 * Converts between Date values and the API's string forms: fixed-pattern UTC timestamps with or
 * without milliseconds, ISO timestamps whose fractional seconds may need stripping, and
 * "(millis±hhmm)" values, plus local display strings. The three formatters are shared statics
 * whose zone is set to UTC before each use. The methods that touch them are synchronized because
 * SimpleDateFormat keeps mutable state between calls.
 */
package com.zentafen.android.networklib.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ApiDateUtils {
    private static final String           TAG              = ApiDateUtils.class.getSimpleName();
    /**
     * The quoted 'Z' is matched as plain text, so the zone comes only from setTimeZone and not
     * from the string.
     */
    private static final SimpleDateFormat utcFormat        = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
                                                                   Locale.US);
    /**
     * Accepts exactly three fractional digits before the 'Z'.
     */
    private static final SimpleDateFormat utcMillisFormat  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                                                   Locale.US);

    /**
     * Same pattern as utcFormat but a separate instance, used only by parseIsoDate.
     */
    private static final DateFormat       isoDateFormat    = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /**
     * Formats a given date as month and day, with the day first on Latin American sites.
     *
     * @return the formatted date, or "---" if formatting fails
     */
    public static String formatMonthDay(Date date, Locale locale) {
        String ret = "---";
        try {
            SimpleDateFormat dtFormat;
            if (SiteUtils.isLatinAmerica()) {
                dtFormat = new SimpleDateFormat("d LLL", locale);
            } else {
                dtFormat = new SimpleDateFormat("LLL d", locale);
            }
            dtFormat.setTimeZone(TimeZone.getDefault());
            ret = dtFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String formatWithPattern(String utcDate, String pattern) {
        String ret = "";
        try {
            // Unreadable input makes parseUtc return null, so format throws and the catch leaves
            // the empty string as the result.
            Date date = parseUtc(utcDate);
            SimpleDateFormat dtFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            dtFormat.setTimeZone(TimeZone.getDefault());
            ret = dtFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Holds the class lock while it mutates and uses utcFormat, which parseUtc shares.
     */
    public static synchronized String formatUtc(Date date) {
        String ret = "---";
        try {
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            ret = utcFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    // 2012-08-26T04:25:02Z
    public static synchronized Date parseUtc(String utcDate) {
        // Stays null when the text does not match the pattern, so callers must handle a null Date.
        Date retDate = null;
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            retDate = utcFormat.parse(utcDate);
        } catch (Exception e) {
            e.getMessage();
        }
        return retDate;
    }

    public static synchronized Date parseUtcMillis(String utcDate) {
        Date retDate = null;
        utcMillisFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            retDate = utcMillisFormat.parse(utcDate);
        } catch (Exception e) {
            e.getMessage();
        }
        // Logged whether or not parsing worked, so a failure shows retDate=null.
        Log.v(TAG, "orgDate=" + utcDate + ", retDate=" + retDate);
        return retDate;
    }

    public static synchronized Date parseIsoDate(String utcDate) {

        Date retDate = null;
        // Null or empty input skips parsing and reaches the current-date fallback below.
        if (utcDate != null && utcDate.length() >= 1) {
            // null then can't construct a date
            try {
                isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                retDate = isoDateFormat.parse(utcDate);
            } catch (ParseException e) {
                // The pattern has no field for fractional seconds, so a value ending in ":02.123Z"
                // is retried as one ending in ":02Z".
                int microPos = utcDate.indexOf('.');
                if (microPos > 0) {
                    // drop everything between '.' and 'Z' and try again
                    int zPos = utcDate.indexOf('Z');
                    // The 'Z' must come after the '.' so that the cut removes only the fraction.
                    if (zPos > 0 && zPos > microPos) {
                        String fixedDate = utcDate.substring(0, microPos) + utcDate.substring(zPos);
                        try {
                            retDate = isoDateFormat.parse(fixedDate);
                        } catch (ParseException ex) {
                            Log.e(TAG, "Couldn't parse utcDate: '" + fixedDate + "'");
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        // Every failure path ends here, so the method never returns null, and a bad input cannot
        // be told apart from "now".
        if (retDate == null) {
            // fall back to the current date
            retDate = new Date();
        }
        return retDate;
    }

    /**
     * Reads the digits after '(' up to the last '-' (or '+' when there is no '-') as milliseconds,
     * and the five characters from that sign on as the offset. Example: "(1000-0500)" gives
     * "GMT-05:00" with raw offset -18000000, so the result is 1000 + 18000000 ms.
     */
    public static Date parseMicrosoftDate(String utcDate) {
        Date date;
        try {
            int start = utcDate.indexOf("(");
            int end = utcDate.lastIndexOf("-");
            if (end == -1) {
                end = utcDate.lastIndexOf("+");
            }
            int endIndex = end + 5;
            String dateTime = utcDate.substring(start + 1, end);
            String timeZone = utcDate.substring(end, endIndex);
            // Turns "-0500" into "-05" + ":" + "00", a form TimeZone.getTimeZone accepts.
            TimeZone tz = TimeZone.getTimeZone("GMT" + timeZone.substring(0, 3) + ":"
                    + timeZone.substring(3, timeZone.length()));

            long dateTimeLong = Long.parseLong(dateTime);
            long secondsToUse = dateTimeLong - tz.getRawOffset();
            date = new Date(secondsToUse);
        } catch (Exception e) {
            // Reached when there is no '-' or '+' (the substring end becomes -1) or when the
            // digits are not numeric; the current time is returned.
            date = new Date();
            Log.e(TAG, e.getMessage());
        }
        return date;
    }
}
