/*
 * Groups the criteria that describe the user and the criteria for whom the user seeks; Gson parses
 * each from its own nested object.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MatchCriteria implements Serializable {
    @SerializedName("self")
    private SelfCriteria self;

    @SerializedName("seek")
    private SeekCriteria seek;

    public SelfCriteria getSelf() {
        return self;
    }

    public SeekCriteria getSeek() {
        return seek;
    }
}
