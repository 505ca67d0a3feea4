/*
 * Immutable request carrying email and SMS alert choices plus a phone number, answered by
 * TextAlertsResponseEvent. Values are stored as given, and the phone number is not checked.
 */
package com.zentafen.matchlocal.events;

public class TextAlertsRequestEvent extends RequestEvent<TextAlertsResponseEvent>{
    private final boolean emailAlerts;
    private final boolean smsAlerts;
    private final String phoneNumber;

    public TextAlertsRequestEvent(boolean emailAlerts, boolean smsAlerts, String phoneNumber) {
        this.emailAlerts = emailAlerts;
        this.smsAlerts = smsAlerts;
        this.phoneNumber = phoneNumber;
    }

    public boolean isEmailAlerts() {
        return emailAlerts;
    }

    public boolean isSmsAlerts() {
        return smsAlerts;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
