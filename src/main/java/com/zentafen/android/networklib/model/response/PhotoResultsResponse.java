/*
 * Extends UploadPhotoResult with a list of PhotoResult items, one entry per photo outcome.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PhotoResultsResponse extends UploadPhotoResult {
    @SerializedName(value = "items")
    private ArrayList<PhotoResult> items = new ArrayList<>();

    public ArrayList<PhotoResult> getItems() {

        // A null list is replaced with an empty one, so getItems never returns null.
        if (this.items == null)
            this.items = new ArrayList<>();

        return this.items;
    }
}
