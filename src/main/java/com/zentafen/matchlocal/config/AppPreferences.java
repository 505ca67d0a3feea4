/*
 * Keeps the app's small persistent state in one private SharedPreferences file, through static
 * getters and setters for flags, counters, timestamps, identifiers and cached server objects. init
 * must run before anything else, because every accessor reaches the file through getPreferences,
 * which only returns the field set there. Model objects such as the search filter, product rates,
 * profiles, subscription status and current user are stored as JSON through one shared Gson
 * instance; saving null writes an empty string, which the matching getter reads back as null.
 * Several methods combine stored values: saving a profile also writes the matchphone purchased
 * flag, onAppLaunch resets the launch counter when the installed version name changes before
 * counting the launch, and hasPhoto and tryShowUpgradeSixMonthDialog compare stored times with the
 * current clock. Writes use apply, so they reach memory at once and disk later, except
 * setBooleanPreference, which uses commit.
 */
package com.zentafen.matchlocal.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zentafen.android.networklib.model.UserPreferences;
import com.zentafen.android.networklib.model.EnabledResponse;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.ProductOffer;
import com.zentafen.android.networklib.model.response.MyFeaturesResult;
import com.zentafen.android.networklib.model.response.SubscriptionStatusResult;
import com.zentafen.android.networklib.model.response.SummaryListResponse;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.analytics.ProfileConstants;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.flows.matchtalk.MatchTalkHelper;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneStatus;
import com.zentafen.matchlocal.logging.AppLogger;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Holds only static members, so every caller in the process shares the same preferences handle and
 * Gson instance.
 */
public class AppPreferences {

    /**
     * Tag passed to AppLogger for every log line written by this class.
     */
    public static final String logTag = "b";

    /**
     * Set once by init and read only through getPreferences; until init runs it is null, and any
     * accessor called before then fails with a NullPointerException.
     */
    private static SharedPreferences preferences;

    /**
     * A single Gson with default settings, shared by every JSON save and load below so objects
     * round-trip with the same field mapping.
     */
    private static Gson gson = new GsonBuilder().create();

    /**
     * Opens the app's preferences file in MODE_PRIVATE; a later call replaces the handle, but
     * since Android returns the same file for the same name, stored values stay the same.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences("com.zentafen.mobile.preferences", Context.MODE_PRIVATE);
    }

    // *********************************************************************************
    // *************************** MissedConnection - START ********************************
    // *********************************************************************************

    public static int getMissedConnectionResults() {
        // Returns 0 when nothing has been stored yet, and logs the value read at debug level.
        int value = getPreferences().getInt("com.zentafen.matchlocal.flows.missedconnection.results", 0);
        AppLogger.logDebug(logTag, "getMissedConnectionResults: " + value);
        return value;
    }

    /**
     * Logs before writing; apply updates the in-memory map at once, so a following
     * getMissedConnectionResults already sees the new value even though the disk write happens
     * later.
     */
    public static void setMissedConnectionResults(int missedConnectionResults) {
        AppLogger.logDebug(logTag, "setMissedConnectionResults: " + missedConnectionResults);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.matchlocal.flows.missedconnection.results", missedConnectionResults);
        editor.apply();
    }

    /**
     * Only ever writes true; the same key is what hasLocationAccess reads, so after this call that
     * method reports true until the key is overwritten through a generic setter or the file is
     * cleared.
     */
    public static void setLastKnownLocationSaved() {
        AppLogger.logDebug(logTag, "saveLocationAccess: ");
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.matchlocal.flows.missedconnection.last_known_location", true);
        editor.apply();
    }

    /**
     * Reads the flag written by setLastKnownLocationSaved, defaulting to false when it was never
     * saved.
     */
    public static boolean hasLocationAccess() {
        boolean value = getPreferences().getBoolean("com.zentafen.matchlocal.flows.missedconnection.last_known_location", false);
        AppLogger.logDebug(logTag, "hasLocationAccess: " + value);
        return value;
    }

    /**
     * Defaults to false, so the dialog counts as unseen until setBucketListDoneDialogViewed runs.
     */
    public static boolean hasViewedBucketListDoneDialog() {
        return getPreferences().getBoolean("com.zentafen.app.bucket.list.done.dialog.viewed", false);
    }

    /**
     * One-way flag: it can only set the viewed state to true, never back to false.
     */
    public static void setBucketListDoneDialogViewed() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.bucket.list.done.dialog.viewed", true);
        editor.apply();
    }

    /**
     * The enrollment value is written under the same key that isEnrolledForMissedConnection reads,
     * so the two must keep the key string identical.
     */
    public static void setMissedConnectionEnrolled(boolean enrollUserForMissedConnection) {
        AppLogger.logDebug(logTag, "enrollUserForMissedConnection: " + enrollUserForMissedConnection);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.matchlocal.flows.missedconnection.settings.flyby.statuss", enrollUserForMissedConnection);
        editor.apply();
    }

    /**
     * Returns false for users who were never enrolled, since no value is stored until
     * setMissedConnectionEnrolled runs.
     */
    public static boolean isEnrolledForMissedConnection() {
        boolean value = getPreferences().getBoolean("com.zentafen.matchlocal.flows.missedconnection.settings.flyby.statuss", false);
        AppLogger.logDebug(logTag, "enrolledForMissedConnection: " + value);
        return value;
    }

    /**
     * Stores the caller's value as given; no reader for this key appears in this class.
     */
    public static void setSmartInboxInterstitialShown(boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.smartinbox_interstitial", value);
        editor.apply();
    }

    /**
     * Granted and denied are kept under two separate keys, so both can be false at once, for
     * example before the user has ever answered the permission prompt.
     */
    public static void setLocationPermissionGranted(boolean locationPermissionResult) {
        AppLogger.logDebug(logTag, "setLocationPermissionResult: " + locationPermissionResult);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.matchlocal.flows.missedconnection.locationPermissionGranted", locationPermissionResult);
        editor.apply();
    }

    /**
     * Defaults to false when no permission result has been saved yet.
     */
    public static boolean isLocationPermissionGranted() {
        boolean value = getPreferences().getBoolean("com.zentafen.matchlocal.flows.missedconnection.locationPermissionGranted", false);
        AppLogger.logDebug(logTag, "isLocationPermissionGranted: " + value);
        return value;
    }

    /**
     * Independent of the granted flag; setting this does not clear setLocationPermissionGranted,
     * so callers keep the two consistent themselves.
     */
    public static void setLocationPermissionDenied(boolean denied) {
        AppLogger.logDebug(logTag, "setLocationPermissionDeniedForMissedConnection: " + denied);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.matchlocal.flows.missedconnection.locationPermissionDenied", denied);
        editor.apply();
    }

    /**
     * Defaults to false, so a missing value reads the same as "not denied".
     */
    public static boolean isLocationPermissionDenied() {
        boolean value = getPreferences().getBoolean("com.zentafen.matchlocal.flows.missedconnection.locationPermissionDenied", false);
        AppLogger.logDebug(logTag, "isLocationPermissionDeniedForMissedConnection: " + value);
        return value;
    }

    /**
     * Plain boolean flag; it keeps whatever the caller last wrote until it is overwritten.
     */
    public static void setFromOnboarding(boolean fromOnboarding) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.from.onboarding", fromOnboarding);
        editor.apply();
    }

    public static boolean isFromOnboarding() {
        return getPreferences().getBoolean("com.zentafen.app.from.onboarding", false);
    }

    /**
     * Unlike most integer getters here, the default when nothing is stored is 1 rather than 0.
     */
    public static int getUserVisibility() {
        int value = getPreferences().getInt("com.zentafen.app.current.user.visibility", 1);
        AppLogger.logDebug(logTag, "getUserVisibility: " + value);
        return value;
    }

    /**
     * Logs the new value, then stores it under the same key getUserVisibility reads.
     */
    public static void setUserVisibility(int userVisibility) {
        AppLogger.logDebug(logTag, "setCurrentUserVisibility: " + userVisibility);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.current.user.visibility", userVisibility);
        editor.apply();
    }

    /**
     * Writes the caller's value; this class has no matching reader for this key.
     */
    public static void setPhotoUploadNotificationsEnabled(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.matchlocal.pushnotifications.photoupload", enabled);
        editor.apply();
    }

    // *********************************************************************************
    // *************************** MissedConnection - END *********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** Age Verification - START ********************************
    // *********************************************************************************

    public static boolean isAgeVerified() {
        // Starts as true so that on any site other than the gated one the check passes without
        // touching storage.
        boolean value = true;
        // The age verification gate only applies to site 3
        if (SiteUtils.getCurrentSiteCode() == 3) {
            // On the gated site a missing value reads as false, so the user counts as unverified
            // until setAgeVerified(true) is called.
            value = getPreferences().getBoolean("com.zentafen.app.age.verification", false);
        }
        return value;
    }

    /**
     * Stored regardless of site; the value only takes effect in isAgeVerified when the current
     * site code matches the gated one.
     */
    public static void setAgeVerified(boolean verified) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.age.verification", verified);
        editor.apply();
    }

    // *********************************************************************************
    // *************************** Age Verification - END ********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** GCM Token - START ********************************
    // *********************************************************************************

    public static void saveGcmToken(String gcmToken) {
        // Only whether a token is present is logged, never its text: a non-null token logs a fixed
        // placeholder and a null one logs null.
        AppLogger.logDebug(logTag, "saveGcmToken: " + (gcmToken != null ? "<redacted>" : null));
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("KEY_GCM_TOKEN", gcmToken);
        editor.apply();
    }

    /**
     * Returns null when no token was ever saved, and logs with the same placeholder rule as
     * saveGcmToken.
     */
    public static String getGcmToken() {
        String gcmToken = getPreferences().getString("KEY_GCM_TOKEN", null);
        AppLogger.logDebug(logTag, "getGcmToken: " + (gcmToken != null ? "<redacted>" : null));
        return gcmToken;
    }

    // *********************************************************************************
    // *************************** GCM Token - END ********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** Custom IP or Host - START *****************************
    // *********************************************************************************

    public static void setCustomIpOrHost(String customIPOrHost) {
        // The value is logged in full; passing null stores null under the key, which the getter
        // then returns.
        AppLogger.logDebug(logTag, "saveCustomIPOrHost: " + customIPOrHost);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("com.zentafen.app.custom.ip.or.host", customIPOrHost);
        editor.apply();
    }

    public static String getCustomIpOrHost() {
        // Defaults to null, so callers can treat null as "no custom host configured".
        String customIPOrHost = getPreferences().getString("com.zentafen.app.custom.ip.or.host", null);
        AppLogger.logDebug(logTag, "getCustomIPOrHost: " + customIPOrHost);
        return customIPOrHost;
    }

    // *********************************************************************************
    // *************************** Custom IP or Host - END *******************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** Settings - START *****************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** Search Filter - START *********************************
    // *********************************************************************************

    public static UserPreferences getSearchFilter() {
        // An empty default means a missing key and a cleared filter, stored as "", take the same
        // path and both yield null.
        String searchFilterString = getPreferences().getString("com.zentafen.app.search.filter", "");
        UserPreferences searchFilter = null;
        // TextUtils.isEmpty is true for both null and "", so parsing is skipped for any absent
        // value.
        if (!TextUtils.isEmpty(searchFilterString)) {
            // Parsing errors are caught here so a stored string that no longer matches
            // UserPreferences gives null instead of throwing to the caller.
            try {
                searchFilter = gson.fromJson(searchFilterString, UserPreferences.class);
            }
            catch (Exception e) {
                // The failure is only logged at verbose level and the method falls through to
                // return null.
                AppLogger.logVerbose(logTag, "getSearchFilter failed because: " + e.getMessage());
            }
        }
        return searchFilter;
    }

    /**
     * Null is written as an empty string rather than removed, so getSearchFilter reads it back as
     * null through its isEmpty check.
     */
    public static void saveSearchFilter(UserPreferences searchFilterObject) {
        if (searchFilterObject == null) {
            getPreferences().edit().putString("com.zentafen.app.search.filter", "").apply();
        }
        else {
            // The object is serialized with the shared Gson so getSearchFilter can rebuild it with
            // the same mapping.
            getPreferences().edit().putString("com.zentafen.app.search.filter", gson.toJson(searchFilterObject)).apply();
        }
    }


    /**
     * Same as saving null: the key remains but holds "", which getSearchFilter treats as no
     * filter.
     */
    public static void clearSearchFilter() {
        saveSearchFilter(null);
    }

    // *********************************************************************************
    // *************************** Search Filter - END *********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** SearchFilter Username - START *********************************
    // *********************************************************************************

    public static String getSearchFilterUsername() {
        // Returns null when no username has been stored.
        return getPreferences().getString("com.zentafen.app.search.filter.username", null);
    }

    /**
     * Stores the value as given, including null, which the getter then returns.
     */
    public static void setSearchFilterUsername(String searchFilterUsername) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("com.zentafen.app.search.filter.username", searchFilterUsername);
        editor.apply();
    }

    // *********************************************************************************
    // ***************************SearchFilter Username - END *********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** MissedConnection call id - START *********************************
    // *********************************************************************************

    public static String getMissedConnectionCallId() {
        // Call ids default to null when no call has been recorded; the missed connection, search
        // and more-like-this ids each have their own key.
        return getPreferences().getString("com.zentafen.app.missed.connection.call.id", null);
    }

    /**
     * Overwrites any earlier id; only the latest one is kept.
     */
    public static void setMissedConnectionCallId(String callId) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("com.zentafen.app.missed.connection.call.id", callId);
        editor.apply();
    }

    // *********************************************************************************
    // *************************** MissedConnection call id- END *********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** Search call id - START *********************************
    // *********************************************************************************

    public static String getSearchCallId() {
        // Returns null until setSearchCallId stores an id.
        return getPreferences().getString("com.zentafen.app.search.call.id", null);
    }

    /**
     * Stores only the latest search call id, replacing the previous one.
     */
    public static void setSearchCallId(String callId) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("com.zentafen.app.search.call.id", callId);
        editor.apply();
    }

    // *********************************************************************************
    // *************************** Search call id- END *********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** MoreLikeThis call id - START *********************************
    // *********************************************************************************

    public static String getMoreLikeThisCallId() {
        // Returns null until setMoreLikeThisCallId stores an id.
        return getPreferences().getString("com.zentafen.app.more.like.this.call.id", null);
    }

    /**
     * Stores only the latest more-like-this call id, replacing the previous one.
     */
    public static void setMoreLikeThisCallId(String callId) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("com.zentafen.app.more.like.this.call.id", callId);
        editor.apply();
    }

    // *********************************************************************************
    // *************************** MoreLikeThis call id- END *********************************
    // *********************************************************************************


    // *********************************************************************************
    // *************************** Product Rates - START ********************************
    // *********************************************************************************

    public static SummaryListResponse getProductRates() {
        // An empty default means both a missing key and a cleared value give null below.
        String summaryListResponse = getPreferences().getString("com.zentafen.app.product.rates", "");
        // Unlike getSearchFilter, no exception is caught, so a stored string Gson cannot parse
        // makes this method throw.
        return !TextUtils.isEmpty(summaryListResponse) ?
                gson.fromJson(summaryListResponse, SummaryListResponse.class) : null;
    }

    /**
     * Null is stored as "" so getProductRates returns null for it.
     */
    public static void saveProductRates(SummaryListResponse productRates) {
        if (productRates == null) {
            getPreferences().edit().putString("com.zentafen.app.product.rates", "").apply();
        }
        else {
            getPreferences().edit().putString("com.zentafen.app.product.rates", gson.toJson(productRates)).apply();
        }
    }

    /**
     * Derives a whole-number percentage from the first item of the cached product rates, or 0 when
     * none can be read.
     */
    public static int getProductRatesDiscountPercentage() {
        SummaryListResponse productRates = getProductRates();
        // 0 is the answer both when nothing is cached and when reading the first item fails.
        int discountPercentage = 0;
        if (productRates != null) {
            try {
                // The first item is cast to ProductOffer and its discount percent is multiplied by
                // 100 and truncated by the int cast, so a percent of 0.255 gives 25 and 0.333
                // gives 33.
                discountPercentage = (int) (((ProductOffer) productRates.getItems().get(0)).getDiscountPrice().getPercent() * 100);
            }
            catch (Exception ex) {
                // An empty item list, a non-ProductOffer first item or a missing discount price
                // all end here, leaving the result at 0.
                AppLogger.logInfo(logTag, "getProductRatesDiscountPercentage failed: " + ex.getMessage());
            }
        }
        return discountPercentage;
    }

    // *********************************************************************************
    // *************************** Product Rates - END **********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** Current user profile - START *************************
    // *********************************************************************************

    public static UserProfile getCurrentUserProfile() {
        // Returns null for a missing or cleared profile; a stored string Gson cannot parse throws,
        // as nothing here catches it.
        String userProfileString = getPreferences().getString("com.zentafen.app.current.user.profile", "");
        return !TextUtils.isEmpty(userProfileString) ?
                gson.fromJson(userProfileString, UserProfile.class) : null;
    }

    /**
     * Saving a non-null profile writes two values: the profile JSON and the matchphone purchased
     * flag derived from it.
     */
    public static void saveCurrentUserProfile(UserProfile userProfile) {
        if (userProfile == null) {
            // Clearing the profile leaves the matchphone purchased flag as it was, since only the
            // non-null branch writes it.
            getPreferences().edit().putString("com.zentafen.app.current.user.profile", "").apply();
        }
        else {
            // The editor is reused after its first apply, so the profile string is applied first
            // and the purchased flag goes out with the second apply below.
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString("com.zentafen.app.current.user.profile", gson.toJson(userProfile)).apply();
            // Recomputes the purchased flag from the profile's matchphone status through
            // MatchTalkHelper, overwriting whatever setMatchPhonePurchased or the G4 save stored
            // last.
            editor.putBoolean("com.zentafen.app.matchphone.purchased",
                    MatchTalkHelper.hasFeatureValue(userProfile.getMatchPhoneStatus()));
            editor.apply();
        }
    }

    /**
     * Null is stored as "" so getProfileFeatures reads it back as null.
     */
    public static void saveProfileFeatures(MyFeaturesResult features) {
        if (features == null) {
            getPreferences().edit().putString("com.zentafen.app.profile.features", "").apply();
        } else {
            getPreferences().edit().putString("com.zentafen.app.profile.features", gson.toJson(features)).apply();
        }
    }

    /**
     * Returns null for a missing or cleared value; unparseable JSON is not caught here.
     */
    public static MyFeaturesResult getProfileFeatures() {
        String profileFeatures = getPreferences().getString("com.zentafen.app.profile.features", "");
        return !TextUtils.isEmpty(profileFeatures) ?
                gson.fromJson(profileFeatures, MyFeaturesResult.class) : null;
    }


    /**
     * Stores the flag the caller passes and logs it at debug level.
     */
    public static void setDisplayedUpgradeBanner(boolean value) {
        AppLogger.logDebug(logTag, "setDisplayedUpgradeBanner: " + value);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.displayed.upgrade.banner", value);
        editor.apply();
    }

    /**
     * Null is stored as "" so getSubscriptionStatus reads it back as null.
     */
    public static void saveSubscriptionStatus(SubscriptionStatusResult subscriptionStatus) {
        if (subscriptionStatus == null) {
            getPreferences().edit().putString("com.zentafen.app.subscription.status", "").apply();
        } else {
            getPreferences().edit().putString("com.zentafen.app.subscription.status", gson.toJson(subscriptionStatus)).apply();
        }
    }

    /**
     * Returns null when nothing is cached; a string Gson cannot parse makes it throw.
     */
    public static SubscriptionStatusResult getSubscriptionStatus() {
        String subscriptionStatus = getPreferences().getString("com.zentafen.app.subscription.status", "");
        return !TextUtils.isEmpty(subscriptionStatus) ? gson.fromJson(subscriptionStatus, SubscriptionStatusResult.class) : null;
    }

    /**
     * Uses its own key, separate from getCurrentUserProfile, so the two stored profiles can hold
     * different data.
     */
    public static UserDetails getCurrentUserProfileG4() {
        String userProfileString = getPreferences().getString("com.zentafen.app.current.user.profile.g4", "");
        return !TextUtils.isEmpty(userProfileString) ? gson.fromJson(userProfileString, UserDetails.class) : null;
    }

    /**
     * Saving a non-null UserDetails writes its JSON under its own key and also rewrites the shared
     * matchphone purchased flag.
     */
    public static void saveCurrentUserProfileG4(UserDetails userDetails) {
        if (userDetails == null) {
            // As with the other profile, clearing leaves the matchphone purchased flag untouched.
            AppLogger.logInfo(logTag, "setCurrentUserProfileG4 -> remove");
            getPreferences().edit().putString("com.zentafen.app.current.user.profile.g4", "").apply();
        }
        else {
            // The whole object is serialized into the info log, separately from the serialization
            // stored below.
            AppLogger.logInfo(logTag, "setCurrentUserProfile: " + gson.toJson(userDetails));
            // Both nested objects are null-checked before their age bounds are read, so a profile
            // without a seek profile only logs the fallback message.
            if (userDetails.getFullProfile() != null && userDetails.getFullProfile().getSeekProfile() != null) {
                AppLogger.logInfo(logTag, "setCurrentUserProfileG4: lowerAge=" + userDetails.getFullProfile().getSeekProfile().getLAge()
                        + ", upperAge=" + userDetails.getFullProfile().getSeekProfile().getUAge());
            }
            else {
                AppLogger.logInfo(logTag, "setCurrentUserProfileG4: getFullProfile or getSeekProfile is null");
            }
            // As in saveCurrentUserProfile, the profile string is applied first and the purchased
            // flag is written and applied afterwards through the same editor.
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString("com.zentafen.app.current.user.profile.g4", gson.toJson(userDetails)).apply();
            // Here the purchased flag comes from the numeric match-talk status converted through
            // MatchPhoneStatus.fromCode, not from the status object used by the other profile
            // save.
            editor.putBoolean("com.zentafen.app.matchphone.purchased",
                    MatchTalkHelper.hasFeatureStatus(MatchPhoneStatus.fromCode(userDetails.getMatchTalkStatus())));
            editor.apply();
        }
    }

    /**
     * Stamps the current wall-clock time; for the next 24 hours isPhotoUploadedRecently, and so
     * hasPhoto, report true.
     */
    public static void markPhotoUploadTime() {
        setLastPhotoUploadTime(System.currentTimeMillis());
    }

    /**
     * Storing 0 puts the upload window at the epoch, so isPhotoUploadedRecently is false for any
     * current clock reading.
     */
    public static void clearPhotoUploadTime() {
        setLastPhotoUploadTime(0);
    }

    /**
     * True when a photo was uploaded in the last 24 hours or the stored profile's primary photo id
     * is present and does not contain the "man80" marker.
     */
    public static boolean hasPhoto() {
        UserProfile userProfile = getCurrentUserProfile();
        // The recent-upload check comes first, so a fresh upload counts as a photo even before the
        // stored profile has been refreshed.
        return isPhotoUploadedRecently() || (userProfile != null && userProfile.getPrimaryPhotoGuid() != null
                && !userProfile.getPrimaryPhotoGuid().contains("man80"));
    }

    private static boolean isPhotoUploadedRecently() {
        // 24 × 60 × 60 × 1000 is 86,400,000, which fits in an int before being widened to long.
        long millis24Hours = 24 * 60 * 60 * 1000;
        // Example: an upload stamped at time T reads as recent at T plus 3 hours and stops at T
        // plus 24 hours plus 1 millisecond; with nothing stored the default 0 makes it false.
        return System.currentTimeMillis() <= getLastPhotoUploadTime() + millis24Hours;
    }

    /**
     * Shared by markPhotoUploadTime and clearPhotoUploadTime, which differ only in the epoch value
     * passed.
     */
    private static void setLastPhotoUploadTime(long epoch) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("com.zentafen.app.last.photo.upload.time.millis", epoch);
        editor.apply();
    }

    /**
     * Defaults to 0 when no upload was ever stamped.
     */
    private static long getLastPhotoUploadTime() {
        return getPreferences().getLong("com.zentafen.app.last.photo.upload.time.millis", 0);
    }

    // *********************************************************************************
    // *************************** Current user profile - END ***************************
    // *********************************************************************************

    public static boolean tryShowUpgradeSixMonthDialog() {
        // Read once so the 24-hour check and the stored time use the same instant.
        long currentTime = System.currentTimeMillis();
        // Once the stored count reaches ProfileConstants.batchSize the dialog is never allowed
        // again, whatever the time.
        if (getUpgradeSixMonthDialogCount() >= ProfileConstants.batchSize) {
            return false;
        }
        // Show at most once every 24 hours
        if (currentTime < getUpgradeSixMonthDialogTime() + 86400000L) {
            // 86,400,000 ms is the 24-hour gap; example: last shown at time T, a call at T plus 23
            // hours returns false and one at T plus 25 hours passes, and with nothing stored the
            // time defaults to 0 so the first call passes.
            return false;
        }
        // Recording the time and bumping the count before returning true makes the call itself
        // consume one showing, so the caller is expected to show the dialog whenever this returns
        // true.
        setUpgradeSixMonthDialogTime(currentTime);
        setUpgradeSixMonthDialogCount(getUpgradeSixMonthDialogCount() + 1);
        return true;
    }

    /**
     * Only tryShowUpgradeSixMonthDialog writes this time, in epoch milliseconds.
     */
    private static void setUpgradeSixMonthDialogTime(long time) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("com.zentafen.app.last.upgrade.six.month.dialog.displayed.millis", time);
        editor.apply();
    }

    /**
     * Defaults to 0, so the 24-hour gap is already over on the first check.
     */
    private static long getUpgradeSixMonthDialogTime() {
        return getPreferences().getLong("com.zentafen.app.last.upgrade.six.month.dialog.displayed.millis", 0);
    }

    /**
     * Only tryShowUpgradeSixMonthDialog writes this count, one step at a time.
     */
    private static void setUpgradeSixMonthDialogCount(int count) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.last.upgrade.six.month.dialog.displayed.times", count);
        editor.apply();
    }

    /**
     * Defaults to 0, so the dialog starts with its full allowance.
     */
    private static int getUpgradeSixMonthDialogCount() {
        return getPreferences().getInt("com.zentafen.app.last.upgrade.six.month.dialog.displayed.times", 0);
    }

    /**
     * Synchronized on the class, like saveCurrentUser, so a read never interleaves with another
     * synchronized static method; returns null for a missing or cleared user.
     */
    public static synchronized SessionUser getCurrentUser() {
        String currentUserString = getPreferences().getString("com.zentafen.app.current.user", "");
        return !TextUtils.isEmpty(currentUserString) ?
                gson.fromJson(currentUserString, SessionUser.class) : null;
    }

    /**
     * Null is stored as "" so getCurrentUser reads it back as null.
     */
    public static synchronized void saveCurrentUser(SessionUser currentUser) {
        if (currentUser == null) {
            getPreferences().edit().putString("com.zentafen.app.current.user", "").apply();
        }
        else {
            getPreferences().edit().putString("com.zentafen.app.current.user", gson.toJson(currentUser)).apply();
        }
    }

    // *********************************************************************************
    // *************************** Pro purchases status - START *********************************
    // *********************************************************************************

    public static EnabledResponse getProPurchasesStatus() {
        // Returns null when nothing is cached; unparseable JSON is not caught here.
        String proPurchasesString = getPreferences().getString("com.zentafen.app.profile.pro.purchases.status", "");
        return !TextUtils.isEmpty(proPurchasesString) ?
                gson.fromJson(proPurchasesString, EnabledResponse.class) : null;
    }

    /**
     * Null is stored as "" so getProPurchasesStatus reads it back as null.
     */
    public static void saveProPurchasesStatus(EnabledResponse enabledResponse) {
        if (enabledResponse == null) {
            getPreferences().edit().putString("com.zentafen.app.profile.pro.purchases.status", "").apply();
        }
        else {
            getPreferences().edit().putString("com.zentafen.app.profile.pro.purchases.status", gson.toJson(enabledResponse)).apply();
        }
    }

    /**
     * Reports pro only when a status is cached and it is enabled; a missing status counts as not
     * pro.
     */
    public static boolean hasProPurchase() {
        boolean iSUserPro = false;
        EnabledResponse proPurchaseStatus = getProPurchasesStatus();
        if ((proPurchaseStatus != null) && proPurchaseStatus.isEnabled()) {
            iSUserPro = true;
        }
        return iSUserPro;
    }

    // *********************************************************************************
    // *************************** Pro purchases status - END **********************************
    // *********************************************************************************


    // *********************************************************************************
    // *************************** Flag current user  - START *********************************
    // *********************************************************************************

    public static void setCurrentUserProfileFlag(boolean value) {
        // Reads the stored profile, changes its private-mode subscriber flag and saves it back,
        // which through saveCurrentUserProfile also rewrites the matchphone purchased flag.
        UserProfile userProfile = getCurrentUserProfile();
        userProfile.setViewerPrivateModeSubscriber(value);
        saveCurrentUserProfile(userProfile);
    }

    /**
     * False when no profile is stored as well as when the flag is off.
     */
    public static boolean hasCurrentUserFlag() {
        UserProfile userProfile = getCurrentUserProfile();
        return (userProfile != null && userProfile.isViewerPrivateModeSubscriber());
    }

    // *********************************************************************************
    // *************************** Flag current user - END ***********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** Last version name - START ********************************
    // *********************************************************************************

    public static String getLastVersionName() {
        // Returns null until a version name has been stored, which
        // resetLaunchCounterOnVersionChange takes as a new version.
        String lastVersionName = getPreferences().getString("com.zentafen.app.last.version.name", null);
        AppLogger.logDebug(logTag, "getLastVersionName: " + lastVersionName);
        return lastVersionName;
    }

    /**
     * Normally written by resetLaunchCounterOnVersionChange whenever it sees a changed version
     * name.
     */
    public static void setLastVersionName(String lastVersionName) {
        AppLogger.logDebug(logTag, "setLastVersionName: " + lastVersionName);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("com.zentafen.app.last.version.name", lastVersionName);
        editor.apply();
    }

    // *********************************************************************************
    // *************************** Last version name - END **********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** App launch counter - START ********************************
    // *********************************************************************************

    public static int getAppLaunchCounter() {
        // Defaults to 0 when no launch has been counted.
        int appLaunchCounter = getPreferences().getInt("com.zentafen.app.launch.counter", 0);
        AppLogger.logDebug(logTag, "getAppLaunchCounter: " + appLaunchCounter);
        return appLaunchCounter;
    }

    /**
     * Overwrites the count outright; onAppLaunch uses it both to reset to 0 and to add one.
     */
    public static void setAppLaunchCounter(int appLaunchCounter) {
        AppLogger.logDebug(logTag, "setAppLaunchCounter: " + appLaunchCounter);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.launch.counter", appLaunchCounter);
        editor.apply();
    }

    /**
     * Order matters: the version check runs first so a new install or update resets the counter
     * before this launch is counted; example: stored count 4 and same version gives 5, a changed
     * version gives 0 then 1.
     */
    public static void onAppLaunch(BaseActivity context) {
        resetLaunchCounterOnVersionChange(context);
        setAppLaunchCounter(getAppLaunchCounter() + 1);
    }

    // *********************************************************************************
    // *************************** App launch counter - END **********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** 4054 Rating Dialog counter - START ********************************
    // *********************************************************************************

    public static int getRatingDialog4054Counter() {
        // Defaults to 0 when the rating dialog counter was never written.
        int ratingDialogCounter = getPreferences().getInt("com.zentafen.app.rating4054.counter", 0);
        AppLogger.logDebug(logTag, "getRatingDialog4054Counter: " + ratingDialogCounter);
        return ratingDialogCounter;
    }

    /**
     * Logs and stores the count as given; negative or any other values are not checked.
     */
    public static void setRatingDialog4054Counter(int ratingDialogCounter) {
        AppLogger.logDebug(logTag, "setRatingDialog4054Counter: " + ratingDialogCounter);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.rating4054.counter", ratingDialogCounter);
        editor.apply();
    }

    /**
     * Read then write through the getter and setter; apply updates memory at once so back-to-back
     * calls on one thread count each step, and the int wraps to a negative value past
     * Integer.MAX_VALUE.
     */
    public static void incrementRatingDialog4054Counter() {
        setRatingDialog4054Counter(getRatingDialog4054Counter() + 1);
    }

    // *********************************************************************************
    // *************************** 4054 Rating Dialog counter - END **********************************
    // *********************************************************************************


    // *********************************************************************************
    // *************************** Discover tooltip Dialog counters - START ********************************
    // *********************************************************************************

    public static int getDiscoverInterstitialCounter() {
        // Defaults to 0 when the interstitial has not been counted.
        return getPreferences().getInt("com.zentafen.discover.interstitial.counter", 0);
    }

    /**
     * Stores the count as given.
     */
    public static void setDiscoverInterstitialCounter(int discoverInterstitialCounter) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.discover.interstitial.counter", discoverInterstitialCounter);
        editor.apply();
    }

    /**
     * Adds one to the stored count through the getter and setter.
     */
    public static void incrementDiscoverInterstitialCounter() {
        setDiscoverInterstitialCounter(getDiscoverInterstitialCounter() + 1);
    }

    // *********************************************************************************
    // *************************** Discover tooltip Dialog counters - END **********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** Should Display 4054 Rating Dialog On Resume - START ********************************
    // *********************************************************************************

    public static boolean shouldDisplayRating4054DialogOnResume() {
        // Defaults to false, so the dialog is not requested on resume until a caller sets the
        // flag.
        boolean shouldDisplayRating4054DialogOnResume = getPreferences().getBoolean("com.zentafen.should.display.rating4054.dialog.on.resume", false);
        AppLogger.logDebug(logTag, "shouldDisplayRating4054DialogOnResume: " + shouldDisplayRating4054DialogOnResume);
        return shouldDisplayRating4054DialogOnResume;
    }

    /**
     * Logs and stores the flag as given.
     */
    public static void setShouldDisplayRating4054DialogOnResume(boolean shouldDisplayRating4054DialogOnResume) {
        AppLogger.logDebug(logTag, "setShouldDisplayRating4054DialogOnResume: " + shouldDisplayRating4054DialogOnResume);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.should.display.rating4054.dialog.on.resume", shouldDisplayRating4054DialogOnResume);
        editor.apply();
    }

    // *********************************************************************************
    // *************************** Should Display 4054 Rating Dialog On Resume - END ********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** has displayed the 4054 rating dialog for this app version - START ********************************
    // *********************************************************************************

    public static boolean hasDisplayedRating4054DialogForAppVersion() {
        // Defaults to false; resetLaunchCounterOnVersionChange does not clear this flag, only the
        // launch counter.
        boolean hasDisplayedRating4054DialogForThisAppVersion = getPreferences().getBoolean("com.zentafen.has.displayed.rating4054.dialog.for.this.app.version", false);
        AppLogger.logDebug(logTag, "hasDusplayedRating4054DialogForThisAppVersion: " + hasDisplayedRating4054DialogForThisAppVersion);
        return hasDisplayedRating4054DialogForThisAppVersion;
    }

    /**
     * Logs and stores the flag as given.
     */
    public static void setHasDisplayedRating4054DialogForAppVersion(boolean hasDisplayedRating4054DialogForThisAppVersion) {
        AppLogger.logDebug(logTag, "setHasDisplayedRating4054DialogForThisAppVersion: " + hasDisplayedRating4054DialogForThisAppVersion);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.has.displayed.rating4054.dialog.for.this.app.version", hasDisplayedRating4054DialogForThisAppVersion);
        editor.apply();
    }

    // *********************************************************************************
    // *************************** has displayed the 4054 rating dialog for this app version - END ********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** SearchFilter Invalidations - START *********************************
    // *********************************************************************************

    private static void resetLaunchCounterOnVersionChange(Context context) {
        // Called only from onAppLaunch, before the launch counter is incremented.
        try {
            // The installed version name comes from the package manager for this app's own
            // package.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String lastVersionName = getLastVersionName();
            // A null stored name, as on the first launch, counts as a version change as well.
            if (lastVersionName == null || !lastVersionName.equals(versionName)) {
                AppLogger.logDebug(logTag, "New version name: " + versionName + " -----> reset app launch counter");
                // The search filter is cleared only when the previous version name was exactly
                // "17.01.00"; updates from any other version keep it.
                if ("17.01.00".equals(lastVersionName)) {
                    saveSearchFilter(null);
                }
                // Storing the new name first means the next launch on the same version skips this
                // branch.
                setLastVersionName(versionName);
                // After this the caller's increment makes the first launch of a new version count
                // as 1.
                setAppLaunchCounter(0); // Reset app launch counter. <<---
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails the stack trace is printed and nothing is reset, so the
            // counter keeps growing from its stored value.
            e.printStackTrace();
        }
    }

    // *********************************************************************************
    // ***************************SearchFilter Invalidations - END *********************************
    // *********************************************************************************

    // *********************************************************************************
    // ***************************Top Spot Promo counting- START *********************************
    // *********************************************************************************

    public static void setTopSpotLastKnownCount(int count) {
        // The key written here starts with the prefix clearTopSpotCounters matches, so that method
        // removes this value too.
        AppLogger.logDebug(logTag, "setTopSpotLastKnownCount: " + count);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.topspot.counter_", count);
        editor.apply();
    }

    // *********************************************************************************
    // *************************** Top Spot Promo counting - END *********************************
    // *********************************************************************************
    // *********************************************************************************
    // ***************************Boost button counter - START *********************************
    // *********************************************************************************

    public static void setBoostCount(int count) {

        // Stores the count as given under its own key.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.boost.count", count);
        editor.apply();
    }

    // *********************************************************************************
    // *************************** Boost button counting - END *********************************
    // *********************************************************************************


    // *********************************************************************************
    // *************************** Close the loop celebration count - START *********************************
    // *********************************************************************************

    public static long getCloseTheLoopCelebrationCount() {
        // The value is stored as an int and widened to long on return; 0 when nothing is stored.
        return getPreferences().getInt("com.zentafen.app.number.of.close.the.loop.celebration.items", 0);
    }

    // *********************************************************************************
    // *************************** Close the loop celebration count - END ******************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** subcription discount dialog day display logic - START *********************************
    // *********************************************************************************

    public static int getSubscriptionDiscountDisplayedDay() {
        // Returns the day value last stored by the setter, or 0 when none was.
        return getPreferences().getInt("com.zentafen.app.day.when.subscription.discount.was.displayed", 0);
    }

    /**
     * Stores whatever day value the caller computes.
     */
    public static void setSubscriptionDiscountDisplayedDay(int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.day.when.subscription.discount.was.displayed", value);
        editor.apply();
    }

    // *********************************************************************************
    // *************************** subcription discount dialog day display logic - END ********************************
    // *********************************************************************************

    // *********************************************************************************
    // *************************** missed connection day display logic - START *********************************
    // *********************************************************************************

    public static int getMissedConnectionDisplayedToday() {
        // Returns the stored day value, or 0 when none was stored.
        return getPreferences().getInt("com.zentafen.app.day.when.missed.connection.was.displayed.today", 0);
    }

    /**
     * Stores whatever day value the caller computes.
     */
    public static void setMissedConnectionDisplayedToday(int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.day.when.missed.connection.was.displayed.today", value);
        editor.apply();
    }

    /**
     * Displayed and dismissed days are kept under two separate keys.
     */
    public static void setCoachingMessageBoxDisplayedDay(int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.coaching.message.box.displayed.day", value);
        editor.apply();
    }

    /**
     * Stored independently of the displayed day.
     */
    public static void setCoachingMessageBoxDismissedDay(int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.coaching.message.box.dismissed.day", value);
        editor.apply();
    }

    /**
     * Defaults to 0 when the count was never written.
     */
    public static int getMissedConnectionDisplayedTimes() {
        return getPreferences().getInt("com.zentafen.app.day.when.missed.connection.was.displayed.times", 0);
    }

    /**
     * Overwrites the count outright.
     */
    public static void setMissedConnectionDisplayedTimes(int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.day.when.missed.connection.was.displayed.times", value);
        editor.apply();
    }

    /**
     * Adds one to the stored count through the getter and setter.
     */
    public static void incrementMissedConnectionDisplayedTimes() {
        setMissedConnectionDisplayedTimes(getMissedConnectionDisplayedTimes() + 1);
    }

    // *********************************************************************************
    // *************************** missed connection day display logic - END ********************************
    // *********************************************************************************

    // *********************************************************************************
    // ***************************matchphone times shown - START *********************************
    // *********************************************************************************

    private static int getMatchPhoneDisplayedTimes() {
        // Private, so the count is only changed through incrementMatchPhoneDisplayedTimes.
        return getPreferences().getInt("com.zentafen.app.day.when.matchphone.was.displayed.times", 0);
    }

    /**
     * Private setter used only by the increment below.
     */
    private static void setMatchPhoneDisplayedTimes(int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.day.when.matchphone.was.displayed.times", value);
        editor.apply();
    }

    /**
     * Adds one to the stored count; defaults from 0 on first use.
     */
    public static void incrementMatchPhoneDisplayedTimes() {
        setMatchPhoneDisplayedTimes(getMatchPhoneDisplayedTimes() + 1);
    }

    // *********************************************************************************
    // *************************** matchphone times shown - END ********************************
    // *********************************************************************************


    // *********************************************************************************
    // *************************** Settings - END *******************************
    // *********************************************************************************

    public static int getIntPreference(String key) {
        // Generic accessor for any key; a missing key gives 0.
        return getPreferences().getInt(key, 0); // Default 0
    }

    /**
     * Writes any integer key asynchronously with apply.
     */
    public static void setIntPreference(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * The caller picks the default returned for a missing key.
     */
    public static boolean getBooleanPreference(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(String key, boolean value) {
        // commit writes to disk synchronously on the calling thread, unlike the apply used by the
        // other setters, so this call blocks until the write completes.
        getPreferences().edit().putBoolean(key, value).commit();
    }

    /**
     * Every accessor goes through here, so all of them depend on init having run first.
     */
    private static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Removes every stored key that begins with the top spot counter prefix, whatever suffix
     * follows it.
     */
    public static void clearTopSpotCounters() {
        // Takes a snapshot of all stored entries to scan for matching keys.
        Map<String, ?> allCounters = getPreferences().getAll();
        // Returns early when no map is returned.
        if (allCounters == null) {
            return;
        }

        Set<?> entrySet = allCounters.entrySet();
        // Each entry is checked on its own, skipping null entries and null keys before the key is
        // cast to String.
        for (Object object : entrySet) {
            if (object == null) {
                continue;
            }
            Map.Entry entry = (Map.Entry) object;
            if (entry != null && entry.getKey() != null) {
                String counterKey = (String) entry.getKey();
                // A key equal to the bare prefix, as written by setTopSpotLastKnownCount, also
                // matches because startsWith is true for equal strings.
                if (counterKey.startsWith("com.zentafen.app.topspot.counter_")) {
                    try {
                        // Each matching key is removed with its own editor and apply rather than
                        // in one batch.
                        getPreferences().edit().remove(counterKey).apply();
                    }
                    catch (Exception ex) {
                        // a failed removal is ignored
                    }
                }
            }
        }
    }

    /**
     * Logs the id and stores it as given, including null.
     */
    public static void setPreviousUserId(String previousUserId) {
        AppLogger.logDebug(logTag, "setPreviousUserId: " + previousUserId);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("com.zentafen.app.previous.user.id", previousUserId);
        editor.apply();
    }

    /**
     * Defaults to false when the foreground state was never written; logs the value read.
     */
    public static boolean isAppInForeground() {
        boolean appInForeground = getPreferences().getBoolean("com.zentafen.app.is.in.foreground", false);
        AppLogger.logError(logTag, "isAppInForeground: " + appInForeground);
        return appInForeground;
    }

    /**
     * Logs and stores the new foreground state.
     */
    public static void setAppInForeground(boolean isInForeground) {
        AppLogger.logError(logTag, "setAppInForeground: " + isInForeground);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.is.in.foreground", isInForeground);
        editor.apply();
    }

    /**
     * Returns the same random id on every call after the first, since the first call stores the id
     * it generates.
     */
    public static UUID getAppInstallInstanceId() {
        SharedPreferences prefManager = getPreferences();
        UUID appInstallInstanceId;
        // contains checks only that the key exists, so a stored id is parsed back rather than
        // replaced.
        if (prefManager.contains("com.zentafen.app.install.instance.id")) {
            // UUID.fromString rebuilds the id from the string form setAppInstallInstanceId wrote.
            appInstallInstanceId = UUID.fromString(prefManager.getString("com.zentafen.app.install.instance.id", null));
        }
        else {
            // First call for this install: a fresh random UUID is created and saved before being
            // returned.
            appInstallInstanceId = UUID.randomUUID();
            setAppInstallInstanceId(appInstallInstanceId);
        }
        AppLogger.logDebug(logTag, "getUniqueAppInstallInstanceId: " + appInstallInstanceId.toString());
        return appInstallInstanceId;
    }

    /**
     * Stored as its string form so getAppInstallInstanceId can parse it back with UUID.fromString.
     */
    private static void setAppInstallInstanceId(UUID appInstallInstanceId) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("com.zentafen.app.install.instance.id", appInstallInstanceId.toString());
        editor.apply();
    }

    /**
     * Defaults to 0 and logs the value read.
     */
    public static int getAppTrackingCounter() {
        int appTrackingCounter = getPreferences().getInt("com.zentafen.app.tracking.counter", 0);
        AppLogger.logDebug(logTag, "getAppTrackingCounter: " + appTrackingCounter);
        return appTrackingCounter;
    }

    /**
     * Stores the counter as given; unlike the getter, it logs nothing.
     */
    public static void setAppTrackingCounter(int appTrackingCounter) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("com.zentafen.app.tracking.counter", appTrackingCounter);
        editor.apply();
    }

    /**
     * Defaults to false until setMatchPhoneVerified(true) is called.
     */
    public static boolean hasVerifiedMatchPhoneNumber() {
        boolean verified = getPreferences().getBoolean("com.zentafen.app.matchphone.verified", false);
        AppLogger.logDebug(logTag, "hasVerifiedMatchPhoneNumber: " + verified);
        return verified;
    }

    /**
     * Synchronized on the class; the key it reads is also written by both profile save methods,
     * and the last writer decides the value.
     */
    public static synchronized boolean hasPurchasedMatchPhone() {
        boolean hasPurchased = getPreferences().getBoolean("com.zentafen.app.matchphone.purchased", false);
        AppLogger.logDebug(logTag, "hasPurchasedMatchphone: " + hasPurchased);
        return hasPurchased;
    }

    /**
     * Sets the same flag that saveCurrentUserProfile and saveCurrentUserProfileG4 recompute, so a
     * later profile save replaces the value stored here.
     */
    public static synchronized void setMatchPhonePurchased(boolean hasPurchased) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.matchphone.purchased", hasPurchased);
        editor.apply();
    }

    /**
     * Stores the verified flag read by hasVerifiedMatchPhoneNumber.
     */
    public static void setMatchPhoneVerified(boolean isVerified) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.matchphone.verified", isVerified);
        editor.apply();
    }

    /**
     * Stores the flag as given under its own key.
     */
    public static void setBoostRunning(boolean boostRunning) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.boost.running", boostRunning);
        editor.apply();
    }

    /**
     * The parameter's value is stored directly as the redeemable flag read by
     * canRedeemProfileProLite.
     */
    public static void setCanRedeemProfileProLite(boolean fromOnboarding) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.can.redeem.profile.pro.lite", fromOnboarding);
        editor.apply();
    }

    /**
     * Goes through the generic getter with false as the default.
     */
    public static boolean canRedeemProfileProLite() {
        return getBooleanPreference("com.zentafen.app.can.redeem.profile.pro.lite", false);
    }

    /**
     * Stores the flag read by hasViewedSmsVerification.
     */
    public static void setSmsVerificationViewed(boolean verificationViewed) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.sms.verification.viewed", verificationViewed);
        editor.apply();
    }

    /**
     * Goes through the generic getter, defaulting to false.
     */
    public static boolean hasViewedSmsVerification() {
        return getBooleanPreference("com.zentafen.app.sms.verification.viewed", false);
    }

    /**
     * Stores the flag as given under its own key.
     */
    public static void setPhoneVerificationStarted(boolean started) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.phone.verification.started", started);
        editor.apply();
    }


    /**
     * Stores the flag read by hasDisplayedNewLookTutorial.
     */
    public static void setNewLookTutorialDisplayed(boolean displayed) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.app.displayed.new.look.tutorial", displayed);
        editor.apply();
    }

    /**
     * Defaults to false and logs the value read.
     */
    public static boolean hasDisplayedNewLookTutorial() {
        boolean newLookTutorialDisplayed = getPreferences().getBoolean("com.zentafen.app.displayed.new.look.tutorial", false);
        AppLogger.logDebug(logTag, "hasDisplayedNewLookTutorial: " + newLookTutorialDisplayed);
        return newLookTutorialDisplayed;
    }

    /**
     * Stores the flag read by isSmsCaptureEnabled.
     */
    public static void setSmsCaptureEnabled(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("com.zentafen.sms.capture", enabled);
        editor.apply();
    }

    /**
     * Defaults to false when never set.
     */
    public static boolean isSmsCaptureEnabled() {
        return getPreferences().getBoolean("com.zentafen.sms.capture", false);
    }

    /**
     * Defaults to an empty string rather than null when no order is stored.
     */
    public static String getEditEssaysOrder() {
        return getPreferences().getString("edit_essays_order", "");
    }

    /**
     * Stores the order string as given under its own key.
     */
    public static void setEditEssaysOrder(String editEssaysOrder) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("edit_essays_order", editEssaysOrder);
        editor.apply();
    }

    /**
     * The key is held in a constant because both the reader and the marker below use it.
     */
    private static final String DAILY_MATCHES_OTHER_TRANSITION_SEEN = "daily_matches_other_transition_seen";
    /**
     * False until markDailyMatchesOtherTransitionSeen runs.
     */
    public static boolean hasSeenDailyMatchesOtherTransition() {
        return getBooleanPreference(DAILY_MATCHES_OTHER_TRANSITION_SEEN, false);
    }

    /**
     * One-way marker written with setBooleanPreference, so the write uses commit and completes
     * before this method returns.
     */
    public static void markDailyMatchesOtherTransitionSeen() {
        setBooleanPreference(DAILY_MATCHES_OTHER_TRANSITION_SEEN, true);
    }

    /**
     * Generic string writer for any key, using apply.
     */
    public static void setStringPreference(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Generic string reader; a missing key gives null.
     */
    public static String getStringPreference(String key) {
        return getPreferences().getString(key, null);
    }
}
