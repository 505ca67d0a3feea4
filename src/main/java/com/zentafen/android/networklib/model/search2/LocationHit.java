/*
 * Wraps one search hit and takes its location record from the _source object. getData returns the
 * same record as getSource.
 */
package com.zentafen.android.networklib.model.search2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationHit {

    @SerializedName("_source")
    @Expose
    private LocationInfo source = null;

    public LocationInfo getSource() {
        return source;
    }

    public LocationInfo getData() {
        return getSource();
    }
}
