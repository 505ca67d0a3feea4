/*
 * Request event that carries one interest id for deleting a received interest, fixed at
 * construction.
 */
package com.zentafen.matchlocal.events;

public class DeleteInterestReceivedRequestEvent extends RequestEvent<DeleteInterestReceivedResponseEvent> {
    private final String interestId;

    public DeleteInterestReceivedRequestEvent(String interestId) {
        this.interestId = interestId;
    }

    public String getInterestId() {
        return interestId;
    }
}
