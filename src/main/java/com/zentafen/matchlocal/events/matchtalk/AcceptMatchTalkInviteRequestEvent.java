/*
 * Request holding the invite and contact ids given by the caller, plus a source that the
 * constructor always sets to 1; the response event reads the contact id back from it.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class AcceptMatchTalkInviteRequestEvent extends RequestEvent<AcceptMatchTalkInviteResponseEvent> {

    private String inviteId;
    private String contactId;
    private int source;

    public AcceptMatchTalkInviteRequestEvent(String inviteId, String contactId) {
        this.inviteId = inviteId;
        this.contactId = contactId;
        this.source = 1;
    }

    public String getInviteId() {
        return inviteId;
    }

    public int getSource() {
        return source;
    }

    public String getContactId() {
        return contactId;
    }
}
