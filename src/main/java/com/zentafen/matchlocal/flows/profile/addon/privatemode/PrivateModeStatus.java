/*
 * Converts the private-mode state between enum constants, case-insensitive labels and integer
 * codes. Labels are handled strictly and codes leniently: an unknown label throws, while an
 * unknown code is logged and mapped to a default.
 */
package com.zentafen.matchlocal.flows.profile.addon.privatemode;

import com.zentafen.matchlocal.logging.AppLogger;

public enum PrivateModeStatus {
    ELIGIBLE_TO_PURCHASE("EligibleToPurchase"),
    SETTING_OFF("SettingOff"),
    SETTING_ON_AND_PROFILE_VISIBLE("SettingOnAndMyProfileVisible"),
    SETTING_ON_AND_PROFILE_NOT_VISIBLE("SettingOnAndMyProfileNotVisible");

    private final String label;

    private PrivateModeStatus(String label) {
        this.label = label;
    }

    public String getLabel(){
        return label;
    }

    /**
     * Matching ignores case, so "settingoff" gives SETTING_OFF. There is no fallback: an unknown
     * or null label throws IllegalArgumentException with a message naming the label and the enum
     * class.
     */
    public static PrivateModeStatus fromLabel(String label) {
        for (PrivateModeStatus value : PrivateModeStatus.values()) {
            if (value.getLabel().equalsIgnoreCase(label))
                return value;
        }
        throw new IllegalArgumentException(String.format("There is no value with name '%s' in Enum %s",
                label, PrivateModeStatus.class.getName()));
    }

    // maps a numeric status code; unknown codes are logged and fall back to ELIGIBLE_TO_PURCHASE
    public static PrivateModeStatus fromCode(int code) {
        // Every non-default case assigns this before the single return at the end; the default
        // case returns on its own.
        PrivateModeStatus privateModeStatus;
        // Codes 1 and 2 both yield SETTING_OFF, so once converted the two can't be told apart.
        // SETTING_ON_AND_PROFILE_VISIBLE comes only from 3 and SETTING_ON_AND_PROFILE_NOT_VISIBLE
        // only from 4.
        switch (code) {
            case 0:
                privateModeStatus = ELIGIBLE_TO_PURCHASE;
                break;
            case 1:
                privateModeStatus = SETTING_OFF;
                break;
            case 2:
                privateModeStatus = SETTING_OFF;
                break;
            case 3:
                privateModeStatus = SETTING_ON_AND_PROFILE_VISIBLE;
                break;
            case 4:
                privateModeStatus = SETTING_ON_AND_PROFILE_NOT_VISIBLE;
                break;
            default:
                AppLogger.logInfo(PrivateModeStatus.class.getSimpleName(), "fromPrivateModeStatus: unknown privateModeStatus: " + code);
                return ELIGIBLE_TO_PURCHASE;
        }

        return privateModeStatus;
    }
}
