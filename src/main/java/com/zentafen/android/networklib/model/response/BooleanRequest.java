/*
 * Holds one Boolean fixed at construction and has no getter.
 */
package com.zentafen.android.networklib.model.response;

public class BooleanRequest extends BaseResponse {
    private final Boolean value;

    public BooleanRequest(Boolean value) {
        this.value = value;
    }

}
