/*
 * Keeps a single onboarding profile object in Realm. The lookup returns the first one, creating an
 * empty one when none exists, and clearing removes all of them from the default Realm.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.model.OnboardingProfile;

import io.realm.Realm;

/**
 * Cache for the onboarding user profile
 */

public final class OnboardingProfileCache {

    public static final String TAG = "l";

    private OnboardingProfileCache() {}

    /**
     * Uses the caller's Realm and opens its own write transaction when creating, so it must not be
     * called while that Realm is already in a transaction.
     */
    public static OnboardingProfile getOrCreateOnboardingProfile(Realm realm) {
        OnboardingProfile onboardingProfile = null;

        try {
            onboardingProfile = realm.where(OnboardingProfile.class).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (onboardingProfile == null) {
            realm.beginTransaction();
            onboardingProfile = realm.createObject(OnboardingProfile.class);
            realm.commitTransaction();
        }

        return onboardingProfile;
    }

    public static synchronized void clearOnboardingProfile() {

        try (final Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realmInner -> deleteOnboardingProfile(realmInner));
        } catch (Exception ignored) {
        }
    }

    private static void deleteOnboardingProfile(final Realm realm) {
        realm.delete(OnboardingProfile.class);
    }
}
