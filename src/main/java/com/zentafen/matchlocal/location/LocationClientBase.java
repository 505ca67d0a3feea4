/*
 * Shared base for the location helpers. It builds a Google Play services API client with the
 * location API, registers itself for that client's connection callbacks and holds the application
 * context. Subclasses react in onConnected and set their log tag in configure.
 */
package com.zentafen.matchlocal.location;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.zentafen.matchlocal.logging.AppLogger;

public abstract class LocationClientBase implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "a";

    protected String logTag = TAG;
    private Context context;
    private final GoogleApiClient apiClient;

    public LocationClientBase(Context context) {
        // The application context is stored instead of the caller's context, so the client does
        // not hold on to a shorter-lived component.
        this.context = context.getApplicationContext();
        apiClient = new GoogleApiClient.Builder(this.context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // configure runs inside this constructor, before the subclass's field initializers and
        // constructor body. A subclass field with an explicit initializer would overwrite whatever
        // configure set.
        configure();
    }

    @Override
    public void onConnectionSuspended(int i) {
        AppLogger.logInfo(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppLogger.logInfo(TAG, "onConnectionFailed: " + connectionResult.getErrorMessage());
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    protected Context getContext() {
        return context;
    }

    public String getLogTag() {
        return logTag;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    /** Called from the constructor once the API client has been built. */
    public abstract void configure();
}
