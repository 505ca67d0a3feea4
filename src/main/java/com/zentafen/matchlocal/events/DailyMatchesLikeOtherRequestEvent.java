/*
 * Request event for a like on a target id. The like type is fixed at construction to the
 * ONEPUSHMOBILE entry point value.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.matchlocal.analytics.ProfileConstants;

public class DailyMatchesLikeOtherRequestEvent extends RequestEvent<DailyMatchesLikeOtherResponseEvent> {
    private String targetId;
    private int likeOther = ProfileConstants.RatingStatus.YES.getValue();
    private int likeType;

    public DailyMatchesLikeOtherRequestEvent(String targetId) {
        this.targetId = targetId;
        // No constructor accepts another type, so every instance uses this entry point.
        this.likeType = ProfileConstants.ProfileEntryPoint.ONEPUSHMOBILE.getValue();
    }

    public String getTargetId() {
        return targetId;
    }

    public int getLikeType() {
        return likeType;
    }
}
