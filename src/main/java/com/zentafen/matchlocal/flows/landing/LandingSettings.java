/*
 * Keeps a local string map of remote key-value settings. loadSettings asks the network client's
 * key-value API for the keys in shownFlags and copies whatever comes back into the map.
 * saveSetting writes to the map at once and then sends the pair to the same API, while getSetting
 * reads only the map. Because loading is asynchronous, getSetting returns null for a key until a
 * load has succeeded or the key was saved.
 */
package com.zentafen.matchlocal.flows.landing;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.model.attribute.KeyValue;
import com.zentafen.android.networklib.model.attribute.KeyValueItems;
import com.zentafen.matchlocal.callback.NetworkCallback;
import com.zentafen.matchlocal.callback.NoOpCallback;

import retrofit2.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

class LandingSettings {
    private final Map<String, String> settings = new HashMap<>();
    private final Set<String> shownFlags = new HashSet<>();

    LandingSettings() {
        // The only key requested at load time; a key saved with saveSetting but missing from this
        // set is never reloaded.
        shownFlags.add("smart-inbox-interstitial-shown");
    }

    void loadSettings() {
        MatchClient.getInstance().getKeyValueApi().getValues(shownFlags).enqueue(new NetworkCallback<KeyValueItems>() {
            @Override
            protected void onSuccess(Response<KeyValueItems> apiResponse) {
                KeyValueItems items = apiResponse.body();
                // A successful response with no body leaves the map unchanged, and the error
                // callbacks below do nothing, so earlier values survive any failed load.
                if (items!=null) {
                    for (KeyValue item : items.getItems()) {
                        settings.put(item.getKey(), item.getValue());
                    }
                }
            }

            @Override
            protected void onServerError(Response<KeyValueItems> errorResponse) {
            }

            @Override
            protected void onNetworkFailure(Throwable networkFailureException) {
            }

            @Override
            protected void onClientError(Response<KeyValueItems> errorResponse) {
            }
        });
    }

    void saveSetting(String flag, String val) {
        // The cache is updated before the request, and the no-op callback means a failed save is
        // neither reported nor retried.
        settings.put(flag, val);
        List<KeyValue> keyValueList = new ArrayList<>();
        keyValueList.add(new KeyValue(flag, val));
        MatchClient.getInstance().getKeyValueApi().saveValues(keyValueList).enqueue(new NoOpCallback());
    }

    String getSetting(String flag) {
        return settings.get(flag);
    }

    String formatUtcTimestamp() {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // Minute precision with a literal Z suffix, rendered in UTC by the time zone set next
        // rather than in the device zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        df.setTimeZone(tz);
        return df.format(new Date());
    }
}
