/*
 * One notification entry holding integer category and subCategory codes and a message string. All
 * three fields carry @Expose, and a missing code reads as 0.
 */
package com.zentafen.android.networklib.model.canned;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem {

    @Expose
    @SerializedName("category")
    private int category;

    @Expose
    @SerializedName("subCategory")
    private int subCategory;

    @Expose
    @SerializedName("message")
    private String message;


    public int getCategory() {
        return category;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public String getMessage() {
        return message;
    }


}
