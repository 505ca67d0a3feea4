/*
 * Maps the approval states sent as 0, 1 and 2 to enum constants.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.adapter.CodedValue;

public enum ApprovalStatus implements CodedValue {
    /**
     * Each SerializedName string matches the constant's code, so the JSON value and getCode agree;
     * for example "1" reads as PENDING, whose getCode returns 1.
     */
    @SerializedName(value = "0") NONE(0),
    @SerializedName(value = "1") PENDING(1),
    @SerializedName(value = "2") APPROVED(2);

    private int value;

    ApprovalStatus(int value) {
        this.value = value;
    }

    @Override
    public int getCode() {
        return value;
    }
}
