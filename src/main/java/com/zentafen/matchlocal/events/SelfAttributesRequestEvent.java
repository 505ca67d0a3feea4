/*
 * Pairs a string user id with an attribute id for a self-attributes request; both are stored as
 * given and only read back.
 */
package com.zentafen.matchlocal.events;

public class SelfAttributesRequestEvent extends RequestEvent<SelfAttributesResponseEvent> {
    private String userId;
    private int attributeId;

    public SelfAttributesRequestEvent(String userId, int attributeId) {
        this.userId = userId;
        this.attributeId = attributeId;
    }

    public String getUserId() {
        return userId;
    }

    public int getAttributeId() {
        return attributeId;
    }
}
