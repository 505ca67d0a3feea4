/*
 * Wraps a JSON items array of key and value pairs. getItems returns null when the reply has no
 * items array.
 */
package com.zentafen.android.networklib.model.attribute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KeyValueItems {

    @SerializedName("items")
    @Expose
    private List<KeyValue> items = null;

    public List<KeyValue> getItems() {
        return items;
    }
}
