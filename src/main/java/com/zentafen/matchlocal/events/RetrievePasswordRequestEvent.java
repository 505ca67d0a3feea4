/*
 * Mutable request holding an email and a member id, answered by a RetrievePasswordResponseEvent;
 * both stay null until set.
 */
package com.zentafen.matchlocal.events;

public class RetrievePasswordRequestEvent extends RequestEvent<RetrievePasswordResponseEvent> {
    private String email;
    /**
     * Integer rather than int, so an unset id reads as null.
     */
    private Integer memberId;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }
}
