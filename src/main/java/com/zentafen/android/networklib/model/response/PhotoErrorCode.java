/*
 * Lists the photo error codes the server may return, each one carrying its numeric code.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.adapter.CodedValue;

public enum PhotoErrorCode implements CodedValue {
    /**
     * Each SerializedName string is the decimal form of the constant's code; for example, a JSON
     * value "3" reads as FailedToFetchPhotoUrl, and its getCode returns 3. A value that matches no
     * constant reads as null.
     */
    @SerializedName(value = "0") Unknown(0),
    @SerializedName(value = "1") DuplicatePhoto(1),
    @SerializedName(value = "2") PhotoCollectionFull(2),
    @SerializedName(value = "3") FailedToFetchPhotoUrl(3),
    @SerializedName(value = "4") FailedToAddCaption(4),
    @SerializedName(value = "5") BadPhoto(5);

    private int code;

    PhotoErrorCode(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
