package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * A string stored in a Realm list (Realm lists hold objects, not plain strings).
 */
public class RealmString extends RealmObject {
    @SerializedName("value")
    private String value;

    public RealmString() {
    }

    public RealmString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
