/*
 * Supplies the search filter: the one saved in AppPreferences when present, otherwise a new
 * default built from the session user, fixed starting codes and the user's onboarding seek
 * answers. Building runs in a set order (user fields, fixed codes, onboarding answers, then Latin
 * America overrides), and each later step overwrites what earlier ones set. A built filter is
 * returned but not saved here; saveSearchFilter stores it, and resetSearchFilterForUser drops the
 * stored one so the next call builds again.
 */
package com.zentafen.matchlocal.abtest.provider;

import android.util.Pair;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.UserPreferences;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.analytics.HeightConverter;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.newonboarding.MeasurementUnits;
import com.zentafen.matchlocal.logging.AppLogger;

import io.realm.Realm;

public final class SearchFilterCache {

    public static final String TAG = "n";

    private SearchFilterCache() {}

    public static UserPreferences getSearchFilter() {

        UserPreferences searchFilter = AppPreferences.getSearchFilter();
        if (searchFilter == null ) {
            AppLogger.logDebug(TAG, "getSearchFilter - create new search filter");
            searchFilter = new UserPreferences();
            searchFilter.setHasPhoto(true);
            searchFilter.setOnline(false);

            /**
             * ideally, for most fields, we will want to default to OK (not selected)
             * since criteria not picked is essentially OK
             */
           SessionUser currentUser = CurrentUserHelper.getCurrentUser();
            // The user's email, gender, seeking gender, postal code, getLAge and getUAge go into
            // the filter fields named by these setters; with no user those fields keep the
            // UserPreferences defaults.
            if (currentUser != null) {
                searchFilter.setScreenName(currentUser.getEmail());
                searchFilter.setHeadline(currentUser.getGender());
                searchFilter.setAboutMe(currentUser.getSeekingGender());
                searchFilter.setLocation(currentUser.getPostal());
                searchFilter.setWeight(currentUser.getLAge());
                searchFilter.setIncome(currentUser.getUAge());
            } else {
                AppLogger.logInfo(TAG, "User is null so search filter will have default values");
            }


            // These fixed codes are starting values only; applyOnboardingToSearchFilter may
            // replace any of them from the user's seek answers.
            searchFilter.setEducation(3);

            searchFilter.setOccupation(0);

            searchFilter.setReligion(8);

            searchFilter.setEthnicity(11);

            searchFilter.setSmoker(50);

            searchFilter.setMaritalStatus(92);

            searchFilter.setBodyType(270);

            applyOnboardingToSearchFilter(searchFilter);

            // Runs after the onboarding step, so for Latin America height and age take the user's
            // city and state codes (0 with no user), the postal location is cleared and verified
            // is turned on.
            if (SiteUtils.isLatinAmerica()) {
                int value = 0;
                searchFilter.setHeight(currentUser == null ? value : currentUser.getCityCode());
                searchFilter.setAge(currentUser == null ? value : currentUser.getStateCode());

                searchFilter.setLocation((String)null);
                searchFilter.setVerified(true);
            }
        }

        return searchFilter;
    }

    /**
     * A seek answer is stored as text; one that holds a single answer code goes into the filter's
     * number field, and any other text (empty, several codes) keeps the field's value.
     */
    private static int seekCode(String answer, int current) {
        try {
            // Example: " 4 " trims to 4. "" or "3,5" throw NumberFormatException and a null answer
            // throws NullPointerException; all are caught, so the current value is returned.
            return Integer.parseInt(answer.trim());
        } catch (RuntimeException e) {
            return current;
        }
    }

    private static void applyOnboardingToSearchFilter(UserPreferences searchFilterLatam) {

        /**
         * Seek values that were entered in the onboarding flow
         */
        SessionUser currentUser = CurrentUserHelper.getCurrentUser();
        if (currentUser != null) {
            Realm realm = Realm.getDefaultInstance();
            UserProfile userProfile = AppPreferences.getCurrentUserProfile();
            if (userProfile != null) {
                // Each parsed seek code replaces its field and an unparseable one keeps the fixed
                // default; the drink and kids answers are copied as text without parsing.
                searchFilterLatam.setOccupation(seekCode(userProfile.getSeekMarital(), searchFilterLatam.getOccupationCode()));
                searchFilterLatam.setReligion(seekCode(userProfile.getSeekEthnic(), searchFilterLatam.getReligion()));
                searchFilterLatam.setEthnicity(seekCode(userProfile.getSeekReligion(), searchFilterLatam.getEthnicity()));
                searchFilterLatam.setSmoker(seekCode(userProfile.getSeekBodyType(), searchFilterLatam.getSmoker()));
                searchFilterLatam.setTimeZoneOffset(seekCode(userProfile.getSeekSmoke(), searchFilterLatam.getTimeZoneOffset()));
                searchFilterLatam.setCountry(userProfile.getSeekDrink());
                searchFilterLatam.setCounty(userProfile.getSeekHaveKids());
                searchFilterLatam.setRegion(userProfile.getSeekWantKids());


                // Outside Latin America, the education and income answers are also applied to body
                // type and zip code.
                if (!SiteUtils.isLatinAmerica()) {
                    searchFilterLatam.setBodyType(seekCode(userProfile.getSeekEducation(), searchFilterLatam.getBodyType()));
                    searchFilterLatam.setZipCode(userProfile.getSeekIncome());
                }

                // getLAge and getUAge must both be positive; e.g. 25 and 40 set weight 25 and
                // income 40, while a zero in either keeps the session user's values.
                if (userProfile.getLAge() > 0 && userProfile.getUAge() > 0) {
                    searchFilterLatam.setWeight(userProfile.getLAge());
                    searchFilterLatam.setIncome(userProfile.getUAge());
                }

                // Equal or non-positive heights skip this block; otherwise both values pass
                // through HeightConverter into integer pairs that overwrite the education,
                // occupation, religion and ethnicity codes set just above.
                if (userProfile.getLHeightCm() > 0 && userProfile.getUHeightCm() > 0 && userProfile.getLHeightCm() != userProfile.getUHeightCm()) {
                    Pair<Integer, Integer> lowerHeight = HeightConverter.toFeetInches(HeightConverter.cmToInches(userProfile.getLHeightCm()));
                    Pair<Integer, Integer> upperHeight = HeightConverter.toFeetInches(HeightConverter.cmToInches(userProfile.getUHeightCm()));
                    searchFilterLatam.setEducation(lowerHeight.first);
                    searchFilterLatam.setOccupation(lowerHeight.second);
                    searchFilterLatam.setReligion(upperHeight.first);
                    searchFilterLatam.setEthnicity(upperHeight.second);

                    // In metric units the raw height values also go into marital status and body
                    // type, overwriting the body type code set outside Latin America.
                    if (MeasurementUnits.getUnitSystem(MatchApplication.getInstance()) == MeasurementUnits.UnitSystem.Metric) {
                        searchFilterLatam.setMaritalStatus(userProfile.getLHeightCm());
                        searchFilterLatam.setBodyType(userProfile.getUHeightCm());
                    }
                }
            }

            UserDetails userDetails = AppPreferences.getCurrentUserProfileG4();
            // When the stored UserDetails has a seek profile, its getLAge and getUAge overwrite
            // whatever the earlier steps set.
            if (userDetails != null && userDetails.getFullProfile() != null && userDetails.getFullProfile().getSeekProfile() != null) {
                AppLogger.logInfo(TAG, "mapFieldsOnboardingToSearchFilter: " + "lowerAge=" + userDetails.getFullProfile().getSeekProfile().getLAge() + ", upperAge=" + userDetails.getFullProfile().getSeekProfile().getUAge());
                searchFilterLatam.setWeight(userDetails.getFullProfile().getSeekProfile().getLAge());
                searchFilterLatam.setIncome(userDetails.getFullProfile().getSeekProfile().getUAge());
            } else {
                AppLogger.logInfo(TAG, "mapFieldsOnboardingToSearchFilter - profileG4 is null");
            }

            realm.close();
        }

    }

    public static void saveSearchFilter(UserPreferences searchFilter) {
        AppPreferences.saveSearchFilter(searchFilter);
    }

    public static void resetSearchFilterForUser(String message) {
        // The stored filter survives only when the given name equals the username saved with it;
        // otherwise it is dropped so getSearchFilter rebuilds defaults.
        if(!message.equals(AppPreferences.getSearchFilterUsername())) {
            AppPreferences.saveSearchFilter(null);
        }
    }
}
