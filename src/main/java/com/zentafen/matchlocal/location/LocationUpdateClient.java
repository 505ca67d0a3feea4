/*
 * Requests a single location fix from the fused provider once connected, and keeps it only when
 * more than timeThresholdMs has passed since the last stored fix. A kept fix records its time in
 * preferences and saves coordinates without a zip code on Latin American sites. It then geocodes a
 * postal code into a MatchLocation and posts a LocationRequestEvent. Updates are removed after
 * every fix.
 */
package com.zentafen.matchlocal.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.zentafen.android.networklib.model.LocationWithoutZipCode;
import com.zentafen.android.networklib.model.MatchLocation;
import com.zentafen.android.networklib.util.AppPreferences;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.MatchLocationStore;
import com.zentafen.matchlocal.events.LocationRequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUpdateClient extends LocationClientBase implements LocationListener {

    private static final String TAG = "c";

    /**
     * numUpdates of 1 ends the request after one fix, and 300,000 ms is a 5-minute interval. These
     * values are read in createLocationRequest, which runs from the constructor, so later changes
     * affect only clients built afterward. timeThresholdMs is read on every fix.
     */
    private static int numUpdates = 1;
    public static int updateIntervalMs = 300_000;
    public static long timeThresholdMs = 600_000; //10m
    private LocationRequest locationRequest;
    private Location lastLocation = null;

    public LocationUpdateClient(Context context) {
        super(context);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        requestLocationUpdates();
    }

    @Override
    public void configure() {
        logTag = TAG;
        // Called from the base constructor, so locationRequest exists before any connection. The
        // field has no initializer, so this assignment survives the subclass's field setup.
        createLocationRequest();
    }

    @Override
    public void onLocationChanged(Location location) {

        // A read failure leaves lastTime at 0, which is treated the same as no stored fix, so the
        // location is kept.
        long lastTime = 0;
        try {
            lastTime = AppPreferences.getInstance(getContext()).getLong("LAST_LOCATION_TIME",
                    0L);
        } catch (Exception e) {
            AppLogger.logVerboseWithThrowable(getLogTag(), "error saving location timestamp to shared preferences", e);
        }

        if (lastTime != 0) {
            // Example: a stored time of 1,000,000 and a new fix at 1,500,000 give 500,000, which
            // is not above 600,000, so the fix is skipped. A fix at 1,700,000 gives 700,000 and is
            // kept. Only kept fixes update the stored time.
            long diff = location.getTime() - lastTime;
            if (diff > timeThresholdMs) {
                AppLogger.logDebug(getLogTag(), "lastTime: " + location.getTime());
                AppLogger.logDebug(getLogTag(), "diff: " + diff + " greater than 10m: " + timeThresholdMs);

                handleLocation(location);

                EventBus.getDefault().post(new LocationRequestEvent(location));
            }

            else {
                AppLogger.logDebug(getLogTag(), "lastTime: " + lastTime);
                AppLogger.logDebug(getLogTag(), "diff: " + diff + " not greater than 10m: " + timeThresholdMs);
            }
        }

        else {

            handleLocation(location);

            EventBus.getDefault().post(new LocationRequestEvent(location));
        }

        // Runs whether the fix was kept or skipped.
        removeLocationUpdates();
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setNumUpdates(numUpdates);
        locationRequest.setInterval(updateIntervalMs);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    private void requestLocationUpdates() {
        // Either fine or coarse permission is enough. With neither, no request is made and
        // onLocationChanged never runs.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(getApiClient(), locationRequest, this);
    }

    private void removeLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(getApiClient(), this);
    }

    private void handleLocation(Location location) {

        // The time is saved before the null check. A null location makes getTime throw inside
        // saveLastLocationTime, where the exception is caught and logged.
        saveLastLocationTime(location);

        if (location != null) {

            final Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            AppLogger.logDebug(getLogTag(), "updateLastLocationAndTime: " + lat + ", " + lng);

            if (SiteUtils.isLatinAmerica()) {
                final LocationWithoutZipCode locationWithoutZipCodeToSave =
                    new LocationWithoutZipCode(lat, lng);
                MatchLocationStore.saveLocationWithoutZipCode(locationWithoutZipCodeToSave);
            }

            try {

                // Asks for at most one address. A MatchLocation is stored only if that address has
                // a postal code. A geocoder IOException is printed and nothing beyond the Latin
                // America entry is stored.
                List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    String postalCode = addresses.get(0).getPostalCode();
                    AppLogger.logDebug(getLogTag(), "Postal: " + postalCode);

                    if (postalCode != null) {
                        final MatchLocation matchLocationToSave =
                            new MatchLocation(lat, lng, postalCode);
                        MatchLocationStore.saveMatchLocation(matchLocationToSave);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveLastLocationTime(Location location) {
        try {
            AppPreferences.getInstance(getContext()).putLong("LAST_LOCATION_TIME", location.getTime());
        } catch (Exception e) {
            AppLogger.logVerboseWithThrowable(getLogTag(), "error saving location timestamp to shared preferences", e);
        }
    }

}
