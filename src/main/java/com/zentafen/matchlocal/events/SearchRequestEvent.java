/*
 * Builds, once and inside the constructor, the query parameters for one page of search results. It
 * reads from the cached search filter, the stored MatchLocation and the current user. buildParams
 * fills params in a fixed order: location, fixed and filter-derived values, height range, region
 * codes, distance, sort order, then attribute values. It then strips empty values and moves the
 * multi-value attribute keys out of params into the flat filterValues list. The getters hand out
 * these same map and list objects.
 */
package com.zentafen.matchlocal.events;

import android.text.TextUtils;

import com.zentafen.android.networklib.model.MatchLocation;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.UserPreferences;
import com.zentafen.android.networklib.util.ResponseFormatter;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.MatchLocationStore;
import com.zentafen.matchlocal.abtest.provider.SearchFilterCache;
import com.zentafen.matchlocal.logging.AppLogger;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchRequestEvent extends RequestEvent<SearchResponseEvent> {
    public static final String TAG = SearchRequestEvent.class.getSimpleName();

    /**
     * Sent as PageIndex and read back by SearchResponseEvent.getPageIndex.
     */
    private final int pageIndex;
    /**
     * String-valued query parameters; by the end of buildParams no value is null or empty.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Trimmed, non-empty pieces split from the multi-value attribute keys, in key order and then
     * value order; duplicates are kept.
     */
    private List<String> filterValues = new ArrayList<>();

    public SearchRequestEvent(int pageIndex) {
        this.pageIndex = pageIndex;

        // Runs during construction, so params and filterValues are complete once the object
        // exists; later changes to the cached filter are not picked up.
        buildParams();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public List<String> getFilterValues() {
        return filterValues;
    }

    private void buildParams() {
        // The cache must return a filter here, because isVerified is called on it straight away.
        UserPreferences searchFilter = SearchFilterCache.getSearchFilter();

        // occupation carries the value that is finally put under PostalCode.
        String occupation;
        // When verified, the stored MatchLocation takes precedence and the filter's getLocation is
        // only the fallback.
        if (searchFilter.isVerified()) {
            // The Realm instance is opened only for the location lookup and is closed once both
            // branches have run.
            Realm realm = Realm.getDefaultInstance();
            MatchLocation matchLocation = MatchLocationStore.getMatchLocation(realm);
            if (matchLocation != null) {
                occupation = matchLocation.getPostalCode();
                AppLogger.logError(TAG, "USING LOCATION FROM matchLocation: " + occupation);
                // Coordinates are sent only on Latin America sites, and only when at least one of
                // them is non-zero; for example, latitude 0 with longitude -58.4 still qualifies.
                if (SiteUtils.isLatinAmerica() && (matchLocation.getLatitude() != 0 || matchLocation.getLongitude() != 0)) {
                    params.put("Longitude", String.valueOf(matchLocation.getLongitude()));
                    params.put("Latitude", String.valueOf(matchLocation.getLatitude()));
                }
            } else {
                occupation = searchFilter.getLocation();
                AppLogger.logError(TAG, "No known location. Using entered postal code instead: " + occupation);
            }
            realm.close();
        } else {
            occupation = searchFilter.getLocation();
            AppLogger.logError(TAG, "USING LOCATION FROM searchFilter: " + occupation);
        }

        /**
         * Tell the server whether the filter is using the verified location.
         */
        if (SiteUtils.isLatinAmerica()) {
            // On these sites occupation is cleared to "", so the cleanup loop below removes
            // PostalCode from params.
            params.put("UseCurrentLocation", String.valueOf(searchFilter.isVerified()));

            // don't send the postal code for these sites
            occupation = "";
        }
        // Page size is fixed at 50 and is not read from the filter.
        params.put("PageSize", "50");

        // Gender and GenderSeek pass getAboutMe and getHeadline through
        // ResponseFormatter.genderCode and send the result as a string.
        params.put("Gender", String.valueOf(ResponseFormatter.genderCode(searchFilter.getAboutMe())));
        params.put("GenderSeek",String.valueOf(ResponseFormatter.genderCode(searchFilter.getHeadline())));
        // Booleans are sent as the strings "true" or "false", so these two keys always survive the
        // cleanup.
        params.put("PhotoOnly", String.valueOf(searchFilter.hasPhoto()));
        params.put("OnlineOnly", String.valueOf(searchFilter.isOnline()));
        params.put("PostalCode", occupation);
        // The lower and upper age bounds come from getWeight and getIncome.
        params.put("LAge", Integer.toString(searchFilter.getWeight()));
        params.put("UAge", Integer.toString(searchFilter.getIncome()));

        params.put("PageIndex", Integer.toString(pageIndex));
        // The current site's numeric code; the region block below also compares it against 1.
        params.put("SiteCode", Integer.toString(SiteUtils.getCurrentSiteCode()));
        params.put("IncludeIsPrimaryPhotoLiked", "true");

        // Only the exact pair 92 and 270 takes the rebuilt-height branch; any other pair is sent
        // unchanged with HeightUnit "1".
        boolean usesMetric = searchFilter.getMaritalStatus() == 92
                && searchFilter.getBodyType() == 270;
        if (usesMetric) {
            // The bounds are rebuilt as in + ft * 12. For example, lowFt 5 and lowIn 6 give
            // LHeight 66, and highFt 6 and highIn 2 give UHeight 74.
            int lowFt = searchFilter.getEducation();
            int lowIn = searchFilter.getOccupationCode();
            int highFt = searchFilter.getReligion();
            int highIn = searchFilter.getEthnicity();

            // Always 0, so HeightUnit is "0" and it adds nothing to either sum.
            int metricConversion = 0;
            params.put("HeightUnit", String.valueOf(metricConversion));
            params.put("LHeight", Integer.toString(lowIn + metricConversion + (lowFt * 12)));
            params.put("UHeight", Integer.toString(highIn + metricConversion + (highFt * 12)));
        } else {
            // HeightUnit "1", with LHeight and UHeight taken straight from getMaritalStatus and
            // getBodyType.
            params.put("HeightUnit", String.valueOf(1));
            params.put("LHeight", Integer.toString(searchFilter.getMaritalStatus()));
            params.put("UHeight", Integer.toString(searchFilter.getBodyType()));
        }
        // BodyType takes getCity, and it is one of the keys later split into filterValues.
        params.put("BodyType", searchFilter.getCity());

        // Used only as the fallback for the region codes; when it is null those codes become "",
        // and the cleanup then removes them.
        SessionUser currentUser = CurrentUserHelper.getCurrentUser();
        // Region codes are skipped entirely when the site code is 1, and also on Latin America
        // sites when the filter is verified.
        if (SiteUtils.getCurrentSiteCode() != 1) {
            if (!((SiteUtils.isLatinAmerica()) &&
                    (SiteUtils.isLatinAmerica() && searchFilter.isVerified()))) {
                // If the user preference is greater than 0 or is -1, we use the user preference.
                // Otherwise, we fall back to the logged in user's value
                params.put("CountryCode", String.valueOf(searchFilter.getTimeZoneOffset() >
                        0 || searchFilter.getTimeZoneOffset() == -1 ?
                        searchFilter.getTimeZoneOffset() : currentUser == null ? "" :
                        currentUser.getCountryCode()));
                // Same rule as CountryCode, applied to getAge. For example, 0 falls back to the
                // user's state code, while -1 is sent as "-1".
                params.put("StateCode", String.valueOf(searchFilter.getAge() > 0 ||
                        searchFilter.getAge() == -1 ? searchFilter.getAge() :
                        currentUser == null ? "" : currentUser.getStateCode()));
                // CityCode follows the same rule, using getHeight.
                params.put("CityCode", String.valueOf(searchFilter.getHeight() > 0 ||
                        searchFilter.getHeight() == -1 ? searchFilter.getHeight() :
                        currentUser == null ? "" : currentUser.getCityCode()));
            }
        }

        // Distance is sent as the integer from getSmoker.
        params.put("Distance", Integer.toString(searchFilter.getSmoker()));

        // Sort code 1 is kept when getLanguage is null or matches none of the names below;
        // matching uses equals, so it is case-sensitive.
        int orderBy = 1;
        if (searchFilter.getLanguage() != null) {
            // TODO remove magic numbers
            if (searchFilter.getLanguage().equals("logindt")) {
                orderBy = 4;
            } else if (searchFilter.getLanguage().equals("profilecreatedt")) {
                orderBy = 6;
            } else if (searchFilter.getLanguage().equals("age")) {
                orderBy = 3;
            } else if (searchFilter.getLanguage().equals("photocount")) {
                orderBy = 2;
            } else if (searchFilter.getLanguage().equals("distance")) {
                orderBy = 11;
            } else if (searchFilter.getLanguage().equals("MutualMatch")) {
                orderBy = 9;
            } else if (searchFilter.getLanguage().equals("ReverseMatch")) {
                orderBy = 10;
            } else if (searchFilter.getLanguage().equals("handle")) {
                orderBy = 5;
            }
        }
        // Always sent, since the string for orderBy is never empty.
        params.put("OrderBy", String.valueOf(orderBy));

        // Attribute strings from the filter. Null or empty ones are dropped by the cleanup below;
        // the rest may hold comma-separated lists.
        params.put("Marital", searchFilter.getDrinker());
        params.put("Ethnic", searchFilter.getChildren());
        params.put("Religion", searchFilter.getZodiacSign());
        params.put("edu", searchFilter.getEyeColor());
        params.put("PoliticalView", searchFilter.getHairColor());
        params.put("Smoke", searchFilter.getState());
        params.put("Drink", searchFilter.getCountry());
        params.put("exercisefrequency", searchFilter.getPostalCode());
        params.put("haskids", searchFilter.getCounty());
        params.put("WantKids", searchFilter.getRegion());
        params.put("Income", searchFilter.getZipCode());

        // EyeColor and HairColor are not in the split list, so they stay in params exactly as
        // given.
        params.put("EyeColor", searchFilter.getDistrict());
        params.put("HairColor", searchFilter.getNeighborhood());

        // Clear out empty/null params.
        for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext(); ) {
            // Entries are removed through the iterator so the map can be changed mid-loop; calling
            // params.remove here would throw ConcurrentModificationException.
            Map.Entry<String, String> entry = it.next();
            // TextUtils.isEmpty treats both null and "" as empty.
            if (TextUtils.isEmpty(entry.getValue())) {
                it.remove();
            }
        }

        // Params that can hold more than one comma-separated value are split out into filterValues.
        String[] keys = {
                "Marital", "Ethnic", "Religion", "edu", "PoliticalView", "BodyType", "Smoke", "Drink", "exercisefrequency",
                "haskids", "WantKids", "Income"
        };

        // Each listed key still in params is split on commas, trimmed, and its non-empty parts are
        // appended. For example, a Marital value of " 2, ,5" adds "2" and "5".
        for (String key : keys) {
            String value = params.get(key);
            if (value != null) {
                String[] valueSplit = value.split(",");
                for (String currValue : valueSplit) {
                    currValue = currValue.trim();
                    if (!currValue.isEmpty()) {
                        filterValues.add(currValue);
                    }
                }
                // After removal these attributes reach the request only through filterValues, not
                // through params.
                params.remove(key);
            }
        }
    }
}
