/*
 * Exposes the response model cast to ProfileVisibilityResponse; null passes through when no model
 * is bound.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.ProfileVisibilityResponse;

public class UserSettingsResponseEvent extends ResponseEvent {

    public ProfileVisibilityResponse getSettings() {
        return (ProfileVisibilityResponse) getResponseModel();
    }
}
