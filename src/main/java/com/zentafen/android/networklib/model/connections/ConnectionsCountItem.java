/*
 * One count entry for a connection type, holding a total count and a new count read from JSON;
 * toString prints all three numbers.
 */
package com.zentafen.android.networklib.model.connections;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConnectionsCountItem {

    @Expose
    @SerializedName("connectionType")
    private int connectionType;

    @Expose
    @SerializedName("totalCount")
    private int totalCount;

    @Expose
    @SerializedName("newCount")
    private int newCount;

    public int getConnectionType() {
        return connectionType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getNewCount() {
        return newCount;
    }

    /**
     * For example, values 2, 10 and 3 produce ConnectionsCountItem{connectionType=2,
     * totalCount=10, newCount=3}.
     */
    @Override
    public String toString() {
        return "ConnectionsCountItem{" +
                "connectionType=" + connectionType +
                ", totalCount=" + totalCount +
                ", newCount=" + newCount +
                "}";
    }
}
