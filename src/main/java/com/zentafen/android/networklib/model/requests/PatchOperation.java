/*
 * Single patch operation that Gson writes with the capitalized keys Op, Path and Value.
 */
package com.zentafen.android.networklib.model.requests;

import com.google.gson.annotations.SerializedName;

public class PatchOperation {

    @SerializedName("Op")
    private String op;

    @SerializedName("Path")
    private String path;

    @SerializedName("Value")
    private String value;

    /**
     * A new instance starts as a Replace of FirstName with no value. Call setValue, and setOp or
     * setPath to target something else.
     */
    public PatchOperation() {
        setOp("Replace");
        setPath("FirstName");
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
