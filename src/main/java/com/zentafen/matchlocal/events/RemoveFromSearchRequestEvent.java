/*
 * Carries the string user id and user name of the profile to remove from search, stored as given
 * with no setters.
 */
package com.zentafen.matchlocal.events;

public class RemoveFromSearchRequestEvent extends RequestEvent<RemoveFromSearchResponseEvent> {
    private String userId;
    private String userName;

    public RemoveFromSearchRequestEvent(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
