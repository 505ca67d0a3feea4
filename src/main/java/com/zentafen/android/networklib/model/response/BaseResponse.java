/*
 * Base of the response models here, holding the Error object the server may send beside any
 * payload; every subclass inherits it.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.MatchError;

public class BaseResponse {
    @SerializedName(value = "Error") public MatchError error;

    public MatchError getError() {
        return error;
    }

    @Override
    public String toString() {
        // Prints "no error" when error is null, so toString is never called on a null reference.
        return String.format("MatchResult{error=%s}", error == null ? "no error" : error.toString());
    }
}
