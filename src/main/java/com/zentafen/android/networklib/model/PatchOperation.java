/*
 * Write-only request body for one patch step, serialized as "op", "path" and a boolean "value".
 * Because value is primitive, it is sent as false when never set.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class PatchOperation {

    @SerializedName("op")
    private String op;
    @SerializedName("path")
    private String path;
    @SerializedName("value")
    private boolean value;

    public void setOp(String op) {
        this.op = op;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
