/*
 * Holds an immutable key and flag; without SerializedName, Gson would use the field names key and
 * enabled.
 */
package com.zentafen.android.networklib.model;

public class KeyFlagPair {
    private String key;
    private boolean enabled;

    public KeyFlagPair(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }
}
