/*
 * Orders a Region list by ISO2 code and turns numeric country and state ids into short state
 * names. moveCountryToTop uses indexOfCountry to pull one entry to the front. The first
 * getStateName call parses a string-array resource into a shared two-level SparseArray, keyed by
 * country id and then by state id.
 */
package com.zentafen.matchlocal.analytics;

import android.util.SparseArray;

import com.zentafen.android.networklib.model.Region;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

public class CountryStates {
    public static final String tag = "aj";

    public static final String[] latamCountryCodes = new String[] { "AR", "BR", "CR", "CL", "CO", "EC", "GT", "MX", "PE", "US", "VE" };

    public static final String[] arMxCountryCodes = new String[] { "AR", "MX" };

    private static SparseArray<SparseArray> stateNames = null;

    /**
     * Linear scan that returns the index of the first match, or -1; a null isoCode throws
     * NullPointerException.
     */
    public static int indexOfCountry(String isoCode, List<Region> countries) {
        for (int i = 0; i < countries.size(); i++) {
            if (isoCode.equals(countries.get(i).getIso2())) {
                return i;
            }
        }
        return -1;
    }

    public static void moveCountryToTop(final String isoCode, List<Region> countries) {
        AppLogger.logDebug(tag, "moveCountryToTopWithIso2: " + isoCode);
        int newIndex;
        // A code that isn't found leaves the list untouched. The list must support remove and add.
        if ((newIndex = indexOfCountry(isoCode, countries)) != -1) {
            Region cc = countries.remove(newIndex);
            if (cc != null) {
                countries.add(0, cc);
            }
        }
    }

    private static void loadStateNames() {
        stateNames = new SparseArray<>();
        String[] stateArray = MatchApplication.getInstance().getResources().getStringArray(R.array.latam_state_shortname_array);
        for (String state : stateArray) {
            // Each entry reads "country|state|name"; the limit of 3 keeps any further '|' inside
            // the name. A non-numeric id throws NumberFormatException, and a repeated
            // country/state pair keeps the last name.
            String[] tok = state.split("\\|", 3);

            Integer countryId = Integer.valueOf(tok[0]);
            Integer stateId = Integer.valueOf(tok[1]);
            SparseArray<String> states = stateNames.get(countryId);
            if (states == null) {
                states = new SparseArray<>();
                stateNames.put(countryId, states);
            }
            states.put(stateId, tok[2]);
        }
    }

    public static String getStateName(int countryId, int stateId, String def) {
        if (stateNames == null) loadStateNames();
        String stateName;
        SparseArray<String> states = stateNames.get(countryId);
        // An unknown country returns def, but a known country with an unknown or empty state
        // returns "" rather than def.
        if (states == null) {
            return def;
        } else {
            stateName = states.get(stateId);
            return (stateName == null || stateName.isEmpty()) ? "" : stateName;
        }
    }
}
