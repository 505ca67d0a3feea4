/*
 * Wraps one school search hit and takes its school record from the _source object. getData returns
 * the same record as getSource.
 */
package com.zentafen.android.networklib.model.search2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolHit {

    @SerializedName("_source")
    @Expose
    private SchoolInfo source;

    public SchoolInfo getSource() {
        return source;
    }

    public SchoolInfo getData() {
        return getSource();
    }
}
