package com.zentafen.matchlocal.flows.registration.viewmodel;

import android.text.TextUtils;

/**
 * Local form rules used until (or instead of) the server's first-name constraints: a handle is a
 * first name of letters, with single spaces, apostrophes or hyphens between them.
 */
public final class FormValidator {
    private static final String HANDLE_REGEX = "\\p{L}+([ '\\-]\\p{L}+)*";

    private FormValidator() {
    }

    public static boolean isValidHandle(String handle) {
        return !TextUtils.isEmpty(handle) && handle.trim().matches(HANDLE_REGEX);
    }
}
