package com.zentafen.matchlocal.flows.messaging.notifications;

import android.text.format.DateUtils;

import com.zentafen.android.networklib.util.ApiDateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns the server's UTC date strings into the texts the inbox, the thread and the trackers show,
 * and makes the UTC strings the app sends. Unparsable input gives null (or "" for texts).
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** Parses "2012-08-26T04:25:02Z", with or without milliseconds; null when neither fits. */
    public static Date parseDate(String utcDate) {
        if (utcDate == null || utcDate.isEmpty()) {
            return null;
        }
        Date date = ApiDateUtils.parseUtc(utcDate);
        return date != null ? date : ApiDateUtils.parseUtcMillis(utcDate);
    }

    /** Time of day of a message, in the device's zone, e.g. "4:25 PM". */
    public static String formatMessageTime(String utcDate) {
        return format(parseDate(utcDate), "h:mm a");
    }

    /** Day header above a thread's messages, e.g. "Sunday, August 26"; null when unparsable. */
    public static String formatDateHeader(String utcDate) {
        Date date = parseDate(utcDate);
        if (date == null) {
            return null;
        }
        if (DateUtils.isToday(date.getTime())) {
            return "Today";
        }
        return format(date, "EEEE, MMMM d");
    }

    /** Inbox date: the time for today's messages, else month and day. */
    public static String formatMessageDate(String utcDate) {
        Date date = parseDate(utcDate);
        if (date == null) {
            return "";
        }
        if (DateUtils.isToday(date.getTime())) {
            return format(date, "h:mm a");
        }
        return ApiDateUtils.formatMonthDay(date, Locale.getDefault());
    }

    /** How long ago, e.g. "5 minutes ago" or "2 days ago". */
    public static String formatLastActive(String utcDate) {
        Date date = parseDate(utcDate);
        if (date == null) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** Now, as the server's UTC string. */
    public static String getCurrentDate() {
        return ApiDateUtils.formatUtc(new Date());
    }

    /** Now, as a UTC string with milliseconds, for tracking calls. */
    public static String getTrackTime() {
        return utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(Calendar.getInstance().getTime());
    }

    /** Now, as the server's UTC string. */
    public static String currentTimestamp() {
        return getCurrentDate();
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }
}
