/*
 * Request holding an optional date string and a force-refresh flag, each set only by its own
 * constructor. The no-argument form leaves date null and forceRefresh false.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.util.ApiDateUtils;

import java.util.Date;

public class TopSpotImpressionRequestEvent extends RequestEvent<TopSpotImpressionResponseEvent> {

    public TopSpotImpressionRequestEvent(Date date) {
        // The Date is formatted once by ApiDateUtils.formatUtc, and only the resulting string is
        // kept.
        this.date = ApiDateUtils.formatUtc(date);
    }

    public TopSpotImpressionRequestEvent() {
    }

    public TopSpotImpressionRequestEvent(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    String date;
    boolean forceRefresh = false;

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public String getDate() {
        return date;
    }
}
