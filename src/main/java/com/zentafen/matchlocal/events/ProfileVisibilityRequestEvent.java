/*
 * Carries the user id, whether the interstitial was shown, and an int visibility value for a
 * profile-visibility request; the values are stored unchecked and have no setters.
 */
package com.zentafen.matchlocal.events;

public class ProfileVisibilityRequestEvent extends RequestEvent<ProfileVisibilityResponseEvent> {
    private int userId;
    private boolean interstitialShown;
    private int visibility;

    public ProfileVisibilityRequestEvent(int userId, boolean interstitialShown, int visibility) {
        this.userId = userId;
        this.interstitialShown = interstitialShown;
        this.visibility = visibility;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isInterstitialShown() {
        return interstitialShown;
    }

    public int getVisibility() {
        return visibility;
    }
}
