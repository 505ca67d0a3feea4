/*
 * Wraps the "items" array of ConnectionsCountItem entries; getItems returns null when the key is
 * absent.
 */
package com.zentafen.android.networklib.model.connections;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConnectionsCountResponse {

    @Expose
    @SerializedName("items")
    private List<ConnectionsCountItem> items = null;

    public List<ConnectionsCountItem> getItems() {
        return items;
    }
}
