/*
 * Reads the fused provider's last known location once the API client connects and stores it. It
 * saves coordinates without a zip code on Latin American sites, and a MatchLocation when geocoding
 * finds a postal code. Nothing is read if neither location permission is granted, and nothing is
 * stored when no last location exists.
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

import com.google.android.gms.location.LocationServices;
import com.zentafen.android.networklib.model.LocationWithoutZipCode;
import com.zentafen.android.networklib.model.MatchLocation;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.MatchLocationStore;
import com.zentafen.matchlocal.logging.AppLogger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SingleLocationClient extends LocationClientBase {
  private static final String TAG = "b";

  public SingleLocationClient(Context context) {
    super(context);
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    // getLastLocation returns null when no location is available, and then nothing is stored.
    Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(getApiClient());

    if (lastLocation != null) {
      final Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
      double lat = lastLocation.getLatitude();
      double lng = lastLocation.getLongitude();
      AppLogger.logDebug(getLogTag(), "onConnected: " + lat + ", " + lng);

      // The Latin America entry is saved before geocoding, so it is kept even when the geocoder
      // fails.
      if (SiteUtils.isLatinAmerica()) {
        final LocationWithoutZipCode locationWithoutZipCodeToSave =
            new LocationWithoutZipCode(lat, lng);
        MatchLocationStore.saveLocationWithoutZipCode(locationWithoutZipCodeToSave);
      }

      try {
        // At most one address is requested. A missing postal code skips the MatchLocation but
        // still disconnects.
        List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
        if (addresses != null && !addresses.isEmpty()) {
          String postalCode = addresses.get(0).getPostalCode();
          AppLogger.logDebug(getLogTag(), "Postal: " + postalCode);

          if (postalCode != null) {
            final MatchLocation matchLocationToSave = new MatchLocation(lat, lng, postalCode);
            MatchLocationStore.saveMatchLocation(matchLocationToSave);
          }
          // The client disconnects only after the geocoder returns an address; with no address or
          // an IOException it stays connected.
          getApiClient().disconnect();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void configure() {
    logTag = TAG;
  }
}
