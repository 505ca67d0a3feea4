/*
 * Request carrying a phone number and an int code type, both passed to the constructor and read
 * back unchanged; its response type is PhoneVerificationResponeEvent.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class PhoneVerificationRequestEvent extends RequestEvent<PhoneVerificationResponeEvent> {

    public PhoneVerificationRequestEvent(String phoneNumber, int code) {
        this.phoneNumber = phoneNumber;
        this.codeType = code;
    }

    public int getCodeType() {
        return codeType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
    private String phoneNumber;
    private int codeType;
}
