/*
 * Request carrying one first name, answered by UpdateFirstnameResponseEvent; the value is stored
 * unchanged.
 */
package com.zentafen.matchlocal.events;

public class UpdateFirstnameRequestEvent extends RequestEvent<UpdateFirstnameResponseEvent> {

    private String firstName;

    public UpdateFirstnameRequestEvent(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }
}
