/*
 * Holds one pair of strings, read from or written to JSON under the names key and value. The
 * no-argument constructor leaves both fields null until Gson fills them.
 */
package com.zentafen.android.networklib.model.attribute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyValue {

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("value")
    @Expose
    private String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
