/*
 * Stores one message template as an id and its text, read from JSON and kept in Realm.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A template message the user can send.
 */
public class EmailTemplate extends RealmObject {
    /**
     * The id is the Realm primary key, so the store holds at most one template per id.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;
    @SerializedName("text")
    private String text;

    public EmailTemplate() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
