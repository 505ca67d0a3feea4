/*
 * Describes the user's own side of the match criteria, parsed from JSON: whether height is shown
 * and which attribute answers are selected.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SelfCriteria implements Serializable {
    @SerializedName("height")
    private boolean heightVisible;

    @SerializedName("attributes")
    private List<AnswerSelection> attributes;

    public boolean isHeightVisible() {
        return heightVisible;
    }

    public List<AnswerSelection> getAttributes() {
        return attributes;
    }
}
