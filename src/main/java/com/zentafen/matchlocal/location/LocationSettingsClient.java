/*
 * Checks whether the device's location settings satisfy a high-accuracy request and hands the
 * result to the caller's ResultCallback. The request is built in the constructor, and the check
 * runs once the API client connects, only for some sites.
 */
package com.zentafen.matchlocal.location;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.zentafen.android.networklib.util.SiteUtils;

public class LocationSettingsClient extends LocationClientBase {

    private static final String TAG = "d";

    protected LocationRequest locationRequest;
    protected LocationSettingsRequest settingsRequest;
    ResultCallback<LocationSettingsResult> resultCallback;

    public LocationSettingsClient(Context context,
                                  ResultCallback<LocationSettingsResult> resultCallback) {
    // super runs configure first. The location request must then be created before
    // buildSettingsRequest, which adds it to the settings request.
    super(context);
    this.resultCallback = resultCallback;
    createLocationRequest();
    buildSettingsRequest();
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    super.onConnected(bundle);

    // The check runs only when the site code is 1 or the site is in Latin America; otherwise the
    // callback is never invoked.
    if (SiteUtils.getCurrentSiteCode() != 1 && !SiteUtils.isLatinAmerica()){
        return;
    }
    checkLocationSettings();
  }

  @Override
  public void configure() {
    logTag = TAG;
  }

  protected void createLocationRequest() {
    locationRequest = new LocationRequest();
    // Updates every 10 s, at most every 5 s, at high accuracy.
    locationRequest.setInterval(10000L);
    locationRequest.setFastestInterval(5000L);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
  }

  protected void buildSettingsRequest() {
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
    builder.setAlwaysShow(true);
    builder.addLocationRequest(locationRequest);
    settingsRequest = builder.build();
  }

  protected void checkLocationSettings() {
    LocationServices.SettingsApi.checkLocationSettings(getApiClient(), settingsRequest)
            .setResultCallback(resultCallback);
  }
}
