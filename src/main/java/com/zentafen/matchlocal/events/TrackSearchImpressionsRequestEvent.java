package com.zentafen.matchlocal.events;

import android.text.TextUtils;

import com.zentafen.android.networklib.model.TopSpotEntry;

import java.util.List;

public class TrackSearchImpressionsRequestEvent extends RequestEvent<TrackSearchImpressionsResponseEvent> {

    private final int searchPage;
    private final String sessionId;
    private final List<TopSpotEntry> impressions;

    /**
     * getSessionId never returns null. The impressions list is kept by reference, so later caller
     * changes are visible.
     */
    public TrackSearchImpressionsRequestEvent(int searchPage, String sessionId, List<TopSpotEntry> impressions) {
        super();
        this.searchPage = searchPage;
        // A null or empty session id is stored as "".
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.impressions = impressions;
    }

    public int getSearchPage() {
        return searchPage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<TopSpotEntry> getImpressions() {
        return impressions;
    }
}
