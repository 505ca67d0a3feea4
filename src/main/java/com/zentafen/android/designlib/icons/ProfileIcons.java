/*
 * Maps a profile row code to the drawable resource id drawn beside that row. It uses one switch
 * with a fallback, so every int gets an icon. AttributeIcons forwards self-attribute codes here,
 * so both kinds of row share these icons.
 */
package com.zentafen.android.designlib.icons;

import com.zentafen.android.designlib.R;

/**
 * The icon beside each profile row, by the row's code (ResponseEntry: 1000 marital status, 1001
 * height, ... 1022 location).
 */
public class ProfileIcons {

    /**
     * Returns a resource id, not a view or drawable. For example, 1005 gives ic_smoke and 1012
     * gives ic_languages.
     */
    public static int iconForCode(int code) {
        switch (code) {
            case 1000: return R.drawable.ic_relationships;
            case 1001: return R.drawable.ic_height;
            case 1002: return R.drawable.ic_bodytype;
            case 1003: return R.drawable.ic_education;
            case 1004: return R.drawable.ic_faith;
            case 1005: return R.drawable.ic_smoke;
            case 1006: return R.drawable.ic_drink;
            case 1007: return R.drawable.ic_ethnicity;
            case 1008: return R.drawable.ic_havekids;
            case 1009: return R.drawable.ic_wantkids;
            case 1010: return R.drawable.ic_occupation;
            case 1011: return R.drawable.ic_income;
            case 1012: return R.drawable.ic_languages;
            // 1013 has no return of its own and falls through, so codes 1013 and 1014 both give
            // ic_exercise.
            case 1013:
            case 1014: return R.drawable.ic_exercise;
            case 1015: return R.drawable.ic_politics;
            case 1016: return R.drawable.ic_hair;
            case 1017: return R.drawable.ic_eyes;
            case 1018: return R.drawable.ic_pets;
            case 1019: return R.drawable.ic_college;
            case 1020: return R.drawable.ic_sign;
            case 1021: return R.drawable.ic_age;
            // Any code without a case gets the location icon, for example 1022, 0 or -5, so an
            // unknown code never throws here.
            default: return R.drawable.ic_location;
        }
    }
}
