/*
 * Request carrying a list of PatchOperation entries, answered by
 * UpdateMissedConnectionSettingsResponseEvent. The list is kept by reference, so later changes by
 * the caller show through getSettings.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.PatchOperation;

import java.util.List;

public class UpdateMissedConnectionSettingsRequestEvent extends RequestEvent<UpdateMissedConnectionSettingsResponseEvent> {
    private List<PatchOperation> settings;

    public UpdateMissedConnectionSettingsRequestEvent(List<PatchOperation> settings) {
        this.settings = settings;
    }

    public List<PatchOperation> getSettings() {
        return settings;
    }
}
