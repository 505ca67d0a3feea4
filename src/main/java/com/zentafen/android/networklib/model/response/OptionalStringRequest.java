/*
 * Holds one final string, which is null from the no-argument constructor and the given value
 * otherwise; no getter reads it.
 */
package com.zentafen.android.networklib.model.response;

public class OptionalStringRequest extends BaseResponse {

    public OptionalStringRequest() {
        value = null;
    }

    public OptionalStringRequest(String value) {
        this.value = value;
    }

    private final String value;


}
