/*
 * Pairs a phone number with a verification code for a token check; both strings are kept as given,
 * with no format check or trimming.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class VerifyTokenRequestEvent extends RequestEvent<VerifyTokenResponseEvent> {
    private String phoneNumber;
    private String code;

    /**
     * The code is the one texted to the phone number.
     */
    public VerifyTokenRequestEvent(String phoneNumber, String code) {
        this.phoneNumber = phoneNumber;
        this.code = code;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCode() {
        return code;
    }
}
