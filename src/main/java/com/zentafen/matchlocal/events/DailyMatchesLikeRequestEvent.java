/*
 * Request event for a like on a target id. Its only constructor always sets the like type to the
 * ONEPUSHMOBILE entry point value.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.matchlocal.analytics.ProfileConstants;

public class DailyMatchesLikeRequestEvent extends RequestEvent<DailyMatchesLikeResponseEvent> {
    private String targetId;
    private int likeType;

    public DailyMatchesLikeRequestEvent(String targetId) {
        this.targetId = targetId;
        this.likeType = ProfileConstants.ProfileEntryPoint.ONEPUSHMOBILE.getValue();
    }

    public String getTargetId() {
        return targetId;
    }

    public int getLikeType() {
        return likeType;
    }
}
