/*
 * Reads an items array of VoicemailMessage entries beside the inherited error.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.VoicemailMessage;

import java.util.ArrayList;

public class QuestionListResponse extends BaseResponse {
    @SerializedName(value = "items") private ArrayList<VoicemailMessage> items = new ArrayList<>();

    public ArrayList<VoicemailMessage> getItems() {

        // Replaces a null list, such as one left by a JSON null, with an empty list that later
        // calls also return.
        if (this.items == null) this.items = new ArrayList<>();

        return this.items;
    }
}
