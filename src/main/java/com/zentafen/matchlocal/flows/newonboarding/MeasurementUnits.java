/*
 * Chooses imperial or metric units from the device configuration's country and the site region.
 */
package com.zentafen.matchlocal.flows.newonboarding;

import android.content.Context;

import com.zentafen.android.networklib.util.SiteUtils;

public class MeasurementUnits {

    public enum UnitSystem {
        Imperial,
        Metric
    }

    public static UnitSystem getUnitSystem(Context context) {
        UnitSystem units;

        // `getCountry` returns an empty string when the locale has no country, and that case ends
        // in the Metric branch.
        String countryCode = context.getResources().getConfiguration().locale.getCountry();
        // The Latin America site always gets Metric, whatever the device country is.
        if(SiteUtils.isLatinAmerica()) {
            units = UnitSystem.Metric;
        } else if (countryCode.equals("US") || countryCode.equals("LR") || countryCode.equals("MM")) {

            units = UnitSystem.Imperial;

        }else{
            units = UnitSystem.Metric;

        }

        return units;

    }


}
