/*
 * Request event for a pass on a target id. The pass type is fixed at construction to the
 * ONEPUSHMOBILE entry point value.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.matchlocal.analytics.ProfileConstants;

public class DailyMatchesPassOtherRequestEvent extends RequestEvent<DailyMatchesPassOtherResponseEvent> {
    private String targetId;
    private int passOther = ProfileConstants.RatingStatus.NO.getValue();
    private int passType;

    public DailyMatchesPassOtherRequestEvent(String targetId) {
        this.targetId = targetId;
        // No constructor accepts another type, so every instance uses this entry point.
        this.passType = ProfileConstants.ProfileEntryPoint.ONEPUSHMOBILE.getValue();
    }

    public String getTargetId() {
        return targetId;
    }

    public int getPassType() {
        return passType;
    }
}
