/*
 * Wraps the "items" array of NotificationItem entries. The field starts null, so getItems returns
 * null when the key is absent.
 */
package com.zentafen.android.networklib.model.canned;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationList {

    @Expose
    @SerializedName("items")
    private List<NotificationItem> items = null;

    public List<NotificationItem> getItems() {
        return items;
    }
}
