/*
 * Gathers device, app and tracking details and packs them, together with caller-supplied login
 * values, into the map built by RequestParams.toMap. Most lookups fall back to a placeholder
 * instead of failing: "unknown" for the carrier and Android id, and an empty string for the app
 * version and advertiser id. setAdvertiserId and getAdvertiserId store and read the advertiser id
 * through DataHelper under the same key. Tracking and banner ids come from IdLookup.
 */
package com.zentafen.android.networklib.security.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.zentafen.android.networklib.model.RequestParams;
import com.zentafen.android.networklib.util.DataHelper;

import java.util.Map;

public class DeviceInfo {

    /**
     * Only a null operator name is replaced by "unknown"; an empty name is returned as is.
     */
    private static String getNetworkOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = manager.getNetworkOperatorName();

        if (networkOperator == null) {
            networkOperator = "unknown";
        }

        return networkOperator;
    }

    /**
     * Unlike the carrier lookup, both null and empty ids become "unknown".
     */
    private static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getApplicationContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);

        if (TextUtils.isEmpty(androidId)) {
            androidId = "unknown";
        }

        return androidId;
    }

    /**
     * Any failure, including a missing package entry, is logged and yields an empty string rather
     * than null.
     */
    public static String getVersionName(Context context) {
        String versionName;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("DeviceHelper", "getVersion exception: " + e);
            versionName = "";
        }

        return versionName;
    }

    private static String getAdvertiserId(Context context) {
        String id;

        try {
            id = DataHelper.getInstance(context).getString("advertiser_id");
        } catch (Exception e) {
            e.printStackTrace();
            id = "";
        }

        return id;
    }

    /**
     * Maps some single-letter release codes, compared ignoring case, to fixed strings and returns
     * other values unchanged. For example, "m" gives "5.2.0", "9" gives "9.0.0" and "12" is
     * returned as "12".
     */
    public static String getOsVersion() {
        String releaseOs = android.os.Build.VERSION.RELEASE;
        String osVersion;

        if (releaseOs.equalsIgnoreCase("L")) {
            osVersion = "4.5.0";

        } else if (releaseOs.equalsIgnoreCase("M")) {
            osVersion = "5.2.0";

        } else if (releaseOs.equalsIgnoreCase("N")) {
            osVersion = "6.2.0";

        } else if (releaseOs.equalsIgnoreCase("O")) {
            osVersion = "8.1.0";

        } else if (releaseOs.equalsIgnoreCase("P") || releaseOs.equalsIgnoreCase("9")) {
            osVersion = "9.0.0";

        } else if (releaseOs.equalsIgnoreCase("Q")) {
            osVersion = "10.0.0";

        } else {
            // return raw version of OS we can't translate
            osVersion = releaseOs;
        }

        return osVersion;
    }

    /**
     * Same package lookup and fallback as getVersionName.
     */
    public static String getAppVersionName(Context context) {
        String versionName;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("DeviceHelper", "getVersion exception: " + e);
            versionName = "";
        }

        return versionName;
    }

    /**
     * Errors from DataHelper are printed and swallowed, so a failed write is not reported to the
     * caller.
     */
    public static void setAdvertiserId(Context context, String id) {
        try {
            DataHelper.getInstance(context).putString("advertiser_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * key, secret and nonce go into the handle, password and mobile id fields. Tracking and banner
     * ids share one try block, so an exception from the tracking lookup also leaves the banner id
     * unset.
     */
    public static Map<String, String> buildRequestParams(Context context, String key, String secret, String nonce) {
        RequestParams requestParams = new RequestParams();
        requestParams.setHandle(key);
        requestParams.setPassword(secret);
        requestParams.setMobileId(nonce);
        requestParams.setCarrier(getNetworkOperator(context));
        requestParams.setDeviceVendorId(getAndroidId(context));

        try {
            requestParams.setTrackingId(IdLookup.getTrackingId(context));
            requestParams.setBannerId(IdLookup.getBannerId(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestParams.setDeviceModelNumber(android.os.Build.MODEL);
        requestParams.setClientOs(getOsVersion());
        requestParams.setClientAppVersion(getVersionName(context));
        requestParams.setAdvertiserId(getAdvertiserId(context));
        requestParams.setPreviousUserId(getPreviousUserId(context));

        return requestParams.toMap();
    }

    /**
     * Returns null when no previous user id has been stored in the shared preferences file.
     */
    private static String getPreviousUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.zentafen.mobile.preferences", Context.MODE_PRIVATE);
        return preferences.getString("com.zentafen.app.previous.user.id", null);
    }

}
