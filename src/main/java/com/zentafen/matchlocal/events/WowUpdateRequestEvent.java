package com.zentafen.matchlocal.events;

import java.util.ArrayList;

public class WowUpdateRequestEvent extends RequestEvent<WowUpdateResponseEvent> {

    private ArrayList<String> addedNames = new ArrayList<>();
    private ArrayList<String> removedNames = new ArrayList<>();

    /**
     * Keeps the caller's list references as given. The initializers are always replaced, so null
     * arguments stay null.
     */
    public WowUpdateRequestEvent(ArrayList<String> addedNames, ArrayList<String> removedNames) {
        this.addedNames = addedNames;
        this.removedNames = removedNames;
    }

    public ArrayList<String> getAddedNames() {
        return addedNames;
    }

    public ArrayList<String> getRemovedNames() {
        return removedNames;
    }
}
