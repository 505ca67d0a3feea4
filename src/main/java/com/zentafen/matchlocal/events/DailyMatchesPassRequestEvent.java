/*
 * Request event for a pass on a target id. Its only constructor always sets the pass type to the
 * ONEPUSHMOBILE entry point value.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.matchlocal.analytics.ProfileConstants;

public class DailyMatchesPassRequestEvent extends RequestEvent<DailyMatchesPassResponseEvent> {
    private String targetId;
    private int passType;

    public DailyMatchesPassRequestEvent(String targetId) {
        this.targetId = targetId;
        this.passType = ProfileConstants.ProfileEntryPoint.ONEPUSHMOBILE.getValue();
    }

    public String getTargetId() {
        return targetId;
    }

    public int getPassType() {
        return passType;
    }
}
