/*
 * Request event that carries one interest id for deleting a sent interest, set once at
 * construction.
 */
package com.zentafen.matchlocal.events;

public class DeleteInterestSentRequestEvent extends RequestEvent<DeleteInterestSentResponseEvent> {

    private final String interestId;

    public DeleteInterestSentRequestEvent(String interestId) {
        this.interestId = interestId;
    }

    public String getInterestId() {
        return interestId;
    }
}
