/*
 * Response for a shortcut data request. It takes the id and unread flag from its
 * ShortcutDataRequestEvent and reads profiles from a ShortcutProfileResponse payload. getHandle
 * and getFirstItem both use the profile at position 0 of that payload, but only getFirstItem first
 * checks for success and a present model. getErrorMessage rewrites the inherited message before it
 * is shown.
 */
package com.zentafen.matchlocal.events;

import android.text.TextUtils;

import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.response.ShortcutProfileResponse;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

public class ShortcutDataResponseEvent extends ResponseEvent {

    private static final String TAG = "ShortcutDataResponseEvent";

    /**
     * Returns the shortcut id from the originating request.
     */
    public String getShortcutId() {
        return ((ShortcutDataRequestEvent) getRequestEvent()).getShortcutId();
    }

    public String getHandle() {
        // Assumes a ShortcutProfileResponse whose first item is a UserProfile, so an empty payload
        // throws.
        ShortcutProfileResponse response2 = (ShortcutProfileResponse) getResponseModel();
        UserProfile userProfile = response2.getPayload().get(0);
        return userProfile.getHandle();
    }

    public boolean isUnread() {
        return ((ShortcutDataRequestEvent) getRequestEvent()).isUnread();
    }

    public UserProfile getFirstItem() {
        // Returns null unless isSuccessWithoutError holds and a model is present.
        if (isSuccessWithoutError() && getResponseModel() != null) {
            ShortcutProfileResponse profilesResponse = (ShortcutProfileResponse) getResponseModel();
            // The payload list itself is not checked, so it must hold at least one profile.
            return profilesResponse.getPayload().get(0);
        }
        return null;
    }

    @Override
    public String getErrorMessage() {
        // Rules, checked in order: null or empty gives ""; any message containing "duplicate"
        // becomes the localized upload-success string; an exact "Unauthorized" is logged and
        // hidden; anything else is passed through.
        String error = super.getErrorMessage();
        if (TextUtils.isEmpty(error)) {
            return "";
        } else if (error.contains("duplicate")) {
            return MatchApplication.getInstance().getString(R.string.myprofile_upload_success);
        } else if ("Unauthorized".equals(error)) {
            // ignoring unauthorized messages
            AppLogger.logInfo("ProfileResponseEvent", "Ignoring Unauthorized message");
            return "";
        }
        return super.getErrorMessage();
    }
}
