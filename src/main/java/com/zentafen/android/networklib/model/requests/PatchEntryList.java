/*
 * Ordered, growable collection of PatchEntry objects, filled through add.
 */
package com.zentafen.android.networklib.model.requests;

import java.util.ArrayList;
import java.util.List;

public class PatchEntryList {
    private List<PatchEntry> entries;

    public PatchEntryList() {
        entries = new ArrayList<>();
    }

    public void add(PatchEntry entry) {
        entries.add(entry);
    }

    /**
     * Returns the list itself, so caller changes show up here.
     */
    public List<PatchEntry> getEntries() {
        return entries;
    }
}
