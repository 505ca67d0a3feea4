/*
 * Pairs a numeric attribute type with its text; the constructor sets both once, and Gson writes
 * them under camelCase keys.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class AttributeText {
    @SerializedName("attributeType")
    private int attributeType;
    @SerializedName("text")
    private String text;

    public AttributeText(int attributeType, String text) {
        this.attributeType = attributeType;
        this.text = text;
    }
}
