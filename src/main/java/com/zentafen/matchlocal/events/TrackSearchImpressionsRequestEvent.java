package com.zentafen.matchlocal.events;

import android.text.TextUtils;

import com.zentafen.android.networklib.model.TopSpotEntry;

import java.util.List;

public class TrackSearchImpressionsRequestEvent extends RequestEvent<TrackSearchImpressionsResponseEvent> {

    private final int searchType;
    private final String callId;
    private final List<TopSpotEntry> impressions;

    /**
     * getCallId never returns null. The impressions list is kept by reference, so later caller
     * changes are visible.
     */
    public TrackSearchImpressionsRequestEvent(int searchType, String callId, List<TopSpotEntry> impressions) {
        super();
        this.searchType = searchType;
        // A null or empty call id is stored as "".
        this.callId = TextUtils.isEmpty(callId) ? "" : callId;
        this.impressions = impressions;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getCallId() {
        return callId;
    }

    public List<TopSpotEntry> getImpressions() {
        return impressions;
    }
}
