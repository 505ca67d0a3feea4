/*
 * Request typed to GetMatchTalkInviteStatusResponseEvent that exposes an int invite id through
 * getInviteId.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class GetMatchTalkInviteStatusRequestEvent extends RequestEvent<GetMatchTalkInviteStatusResponseEvent> {

    public int getInviteId() {
        return inviteId;
    }

    private int inviteId;
}
