/*
 * Reads length limits and an allowed-character pattern sent as a string.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class LengthRulesResponse extends BaseResponse {

    /**
     * The bounds are boxed Integers, so an absent key yields null rather than 0, and callers must
     * check for null before unboxing.
     */
    @SerializedName(value = "minLength")
    private Integer minLength;

    @SerializedName(value = "maxLength")
    private Integer maxLength;

    @SerializedName(value = "characterAllowedRegex")
    private String characterAllowedRegex;

    public Integer getMinLength() {
        return minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public String getCharacterAllowedRegex() {
        return characterAllowedRegex;
    }
}
