/*
 * One patch entry with a path, a value and an op, where the op is derived from the value when the
 * entry is built.
 */
package com.zentafen.android.networklib.model.requests;

import com.google.gson.annotations.SerializedName;

public class PatchEntry {
    @SerializedName("path")
    private final String path;

    @SerializedName("value")
    private final String value;

    @SerializedName("op")
    private final String op;

    /**
     * value must not be null, because equals is called on it. For example, "null" gives op remove
     * and "abc" gives op replace.
     */
    public PatchEntry(String path, String value) {
        this.path = path;
        this.value = value;

        // the literal "null" value turns the patch into a removal
        if (value.equals("null")) {
            op = "remove";
        } else {
            op = "replace";
        }
    }
}
