/*
 * Request event whose email stays null until setEmail is called, because no constructor sets it.
 */
package com.zentafen.matchlocal.events;

public class EmailCaptureRequestEvent extends RequestEvent<EmailCaptureResponseEvent> {

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
