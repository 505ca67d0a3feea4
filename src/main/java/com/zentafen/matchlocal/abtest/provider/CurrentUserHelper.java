/*
 * Reads the session user stored by AppPreferences and exposes single fields of it. Each getter
 * fetches the user afresh and falls back to a fixed default when none is stored. The write methods
 * persist a changed user, or clear it, through the same preferences store, so later reads see the
 * change.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.matchlocal.config.AppPreferences;

public final class CurrentUserHelper {

    public static SessionUser getCurrentUser() {
        return AppPreferences.getCurrentUser();
    }

    public static String getUserName() {

        SessionUser userProfile2 = getCurrentUser();
        return userProfile2 != null ? userProfile2.getSubscriptionConfirmationPage() : "";
    }

    public static String getUserLocation() {

        SessionUser userProfile2 = getCurrentUser();
        return userProfile2 != null ? userProfile2.getFreeTrialLink() : "";
    }

    public static int getUserId() {

        SessionUser userProfile2 = getCurrentUser();
        // -1 stands for no user here, while most string getters in this class fall back to an
        // empty string instead.
        return userProfile2 != null ? userProfile2.getUserId() : -1;
    }

    public static String getEncryptedUserId() {

        SessionUser userProfile2 = getCurrentUser();
        // Falls back to null rather than an empty string, as getUserBio does, so callers must
        // check for null.
        return userProfile2 != null ? userProfile2.getEncryptedUserId() : null;
    }

    public static String getHandle() {

        SessionUser userProfile2 = getCurrentUser();
        return userProfile2 != null ? userProfile2.getHandle() : "";
    }

    public static long getUserCreatedTime() {

        SessionUser userProfile2 = getCurrentUser();
        // The value returned is the user's getBrandId, widened to long, with -1 when no user is
        // stored.
        return userProfile2 != null ? userProfile2.getBrandId() : -1l;
    }

    public static String getUserBio() {

        SessionUser userProfile2 = getCurrentUser();
        return userProfile2 != null ? userProfile2.getPreviousLoginDate() : null;
    }

    public static String getAuthToken() {

        SessionUser userProfile2 = getCurrentUser();
        return userProfile2 != null ? userProfile2.getAuthToken() : "";
    }

    public static boolean isUserVerified() {

        SessionUser userProfile2 = getCurrentUser();
        return userProfile2 != null ? userProfile2.isSubscribed() : false;
    }

    public static boolean isSeekingMale() {

        boolean status = false;
        SessionUser userProfile2 = getCurrentUser();
        if (userProfile2 != null) {
            if (userProfile2.getSeekingGender() != null) {
                // Matching is case-insensitive through toLowerCase, so "Male" or "MALE" give true;
                // a missing user or seeking gender gives false.
                if (userProfile2.getSeekingGender().toLowerCase().equals("male")) {
                    status = true;
                }
            }
        }

        return status;
    }

    public static void markCurrentUserComplete() {
        SessionUser user = CurrentUserHelper.getCurrentUser();
        // Expects a stored user; the subscribed flag set on the user just read only lasts once
        // saveCurrentUser writes it back.
        user.setSubscribed(true);
        saveCurrentUser(user);
    }

    public static void saveCurrentUser(SessionUser currentUser2) {
        AppPreferences.saveCurrentUser(currentUser2);
    }

    public static void clearCurrentUser() {
        // Storing null removes the user, after which every getter returns its no-user default.
        AppPreferences.saveCurrentUser(null);
    }

    /**
     * Same rule as isSeekingMale, matched against "female".
     */
    public static boolean isSeekingFemale() {
        SessionUser userProfile2 = getCurrentUser();
        boolean isSeekingFemale = userProfile2 != null && userProfile2.getSeekingGender() != null && userProfile2.getSeekingGender().toLowerCase().equals("female");

        return isSeekingFemale;
    }
}
