/*
 * Request event that carries the email address to check, fixed at construction and sent without
 * authorization.
 */
package com.zentafen.matchlocal.events;

public class EmailExistsRequestEvent extends RequestEvent<EmailExistsResponseEvent> {

    private final String email;

    public EmailExistsRequestEvent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public boolean needsAuth() {
        return false; // No Auth for this call
    }
}
