/*
 * Immutable request naming one contact id, answered by UnblockFromContactResponseEvent; the id is
 * stored exactly as passed.
 */
package com.zentafen.matchlocal.events;

public class UnblockFromContactRequestEvent extends RequestEvent<UnblockFromContactResponseEvent> {
    private final String contactId;

    public UnblockFromContactRequestEvent(String contactId) {
        this.contactId = contactId;
    }

    public String getContactId() {
        return contactId;
    }
}
