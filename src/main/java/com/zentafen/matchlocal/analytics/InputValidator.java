package com.zentafen.matchlocal.analytics;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks the form fields of sign-up and account recovery before they are sent.
 */
public class InputValidator {

    public boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public boolean isValidEmailAddress(String email) {
        return isValidEmail(email);
    }

    /** The secondary input of email recovery is the postal code the request sends. */
    public boolean isValidSecondaryInput(String postalCode) {
        return isValidPostalCode(postalCode);
    }

    /** Letters, digits, spaces and hyphens, 3 to 10 characters. */
    public boolean isValidPostalCode(String postalCode) {
        return postalCode != null && postalCode.trim().matches("[A-Za-z0-9][A-Za-z0-9 -]{1,8}[A-Za-z0-9]");
    }
}
