/*
 * Request event that carries one contact id, set once at construction and never changed.
 */
package com.zentafen.matchlocal.events;

public class BlockFromContactRequestEvent extends RequestEvent<BlockFromContactResponseEvent> {
    private final String contactId;

    public BlockFromContactRequestEvent(String contactId) {
        this.contactId = contactId;
    }

    public String getContactId() {
        return contactId;
    }
}
