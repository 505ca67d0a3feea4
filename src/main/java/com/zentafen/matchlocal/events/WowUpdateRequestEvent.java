/*
 * Request carrying two lists of string ids, added and removed; the lists are kept by reference, so
 * later changes made by the caller or through the getters show up in the request.
 */
package com.zentafen.matchlocal.events;

import java.util.ArrayList;

public class WowUpdateRequestEvent extends RequestEvent<WowUpdateResponseEvent> {

    private ArrayList<String> addedIds = new ArrayList<>();
    private ArrayList<String> removedIds = new ArrayList<>();

    public WowUpdateRequestEvent(ArrayList<String> addedIds, ArrayList<String> removedIds) {
        this.addedIds = addedIds;
        this.removedIds = removedIds;
    }

    public ArrayList<String> getAddedIds() {
        return addedIds;
    }

    public ArrayList<String> getRemovedIds() {
        return removedIds;
    }
}
