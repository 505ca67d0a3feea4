/*
 * Checks the device's location settings and reports the outcome to a subclass through
 * onLocationSettingsResult. requestLocationSettings connects a LocationSettingsClient whose
 * callback holds this fragment weakly, and its result reaches handleLocationResult, which stores
 * the status. When a resolution is needed, the subclass calls showResolutionDialog, and the user's
 * answer returns through onActivityResult.
 */
package com.zentafen.matchlocal.appbase;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.location.LocationSettingsClient;
import com.zentafen.matchlocal.logging.AppLogger;

import java.lang.ref.WeakReference;

public abstract class BaseLocationFragment extends BaseFragment {

	private static final String TAG = "j";
	/**
	 * Request code sent with the resolution intent; onActivityResult acts only on results that
	 * carry it.
	 */
	private static final int REQUEST_CHECK_SETTINGS = 12345;
	/**
	 * Status of the latest settings result, read by enableLocationSettings and
	 * showResolutionDialog; it stays null until the first result arrives.
	 */
	private Status locationStatus;
	private LocationSettingsClient locationHelper;

	/**
	 * Nothing happens when the status is null or the fragment has no activity. Status codes other
	 * than the three listed are stored but otherwise ignored.
	 */
	private void handleLocationResult(LocationSettingsResult locationSettingsResult) {
		locationStatus = locationSettingsResult.getStatus();
		Activity current = getActivity();
		if (locationStatus != null && current != null) {
			switch (locationStatus.getStatusCode()) {
				case 0: // success
					enableLocationSettings(true);
					Log.i(TAG, "All location settings are satisfied.");
					break;
				case 6: // resolution required
					// The cast requires the host activity to be a BaseActivity;
					// any other activity throws ClassCastException here.
					BaseActivity activity = (BaseActivity) current;
					boolean permGranted = activity.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
					Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to" +
							"upgrade location settings " + permGranted);
					// With fine-location permission this reports onLocationSettingsResult(true,
					// false). Without it the subclass hears nothing, and opening the dialog is
					// left to its own call to showResolutionDialog.
					if (permGranted) {
						enableLocationSettings(false);
					}
					break;
				case 8502: // settings change unavailable
					Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
							"not created.");
					break;
			}
		}
	}

	@Override
	public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
		super.onActivityResult(pRequestCode, pResultCode, pData);

		if (pRequestCode == REQUEST_CHECK_SETTINGS) {
			switch (pResultCode) {
				case Activity.RESULT_OK:
					enableLocationSettings(true);
					logLocationAccepted();
					Log.i(TAG, "User agreed to make required location settings changes.");
					break;
				case Activity.RESULT_CANCELED:
					logLocationDeclined();
					Log.i(TAG, "User chose not to make required location settings changes.");
					break;
			}
		}
	}

	protected void requestLocationSettings() {
		locationHelper = new LocationSettingsClient(getActivity(), new LocationResultCallback(this));
		locationHelper.getApiClient().connect();
	}

	/**
	 * Expects locationStatus to be set. The first argument passed on is true only when the stored
	 * code is 6. A direct success gives (false, true), a resolution-required result with
	 * permission gives (true, false), and an accepted dialog after a code-6 result gives (true,
	 * true).
	 */
	private void enableLocationSettings(boolean pResolved) {
		if (!AppPreferences.hasLocationAccess() && pResolved) {
			AppPreferences.setLastKnownLocationSaved();
		}
		onLocationSettingsResult(6 == locationStatus.getStatusCode(), pResolved);
	}


	protected abstract void onLocationSettingsResult(boolean locationSettingOn, boolean shouldShowSuccessDialog);

	/*
	Forwards location settings results to the fragment, holding it only
	through a weak reference.
	 */
	private static class LocationResultCallback
			implements ResultCallback {
		/**
		 * Held weakly so a pending callback does not keep a finished fragment alive; once the
		 * fragment is collected, its result is dropped.
		 */
		private final WeakReference<BaseLocationFragment> ownerRef;

		private LocationResultCallback(BaseLocationFragment pOwner) {
			ownerRef = new WeakReference<>(pOwner);
		}

		@Override
		public void onResult(Result pResult) {
			// The cast requires a LocationSettingsResult; any other Result type throws
			// ClassCastException.
			onLocationResult((LocationSettingsResult) pResult);
		}

		public void onLocationResult(LocationSettingsResult locationSettingsResult) {
			BaseLocationFragment owner = ownerRef.get();
			if (owner != null) {
				owner.handleLocationResult(locationSettingsResult);
			}
		}
	}

	/*
	 * Shows the system dialog that resolves the current location settings status
	 */
	public void showResolutionDialog() {
		Status status = locationStatus;
		if (status == null) {
			AppLogger.logInfo(TAG, "showResolutionDialog ignored since mStatus is null");
			return;
		}

		try {
			// Started through the fragment so the answer is delivered to this fragment's
			// onActivityResult under REQUEST_CHECK_SETTINGS. No fill-in intent, flags or options
			// are passed.
			startIntentSenderForResult(status.getResolution().getIntentSender(), REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null);

			logResolutionDialogShown();
		} catch (IntentSender.SendIntentException e) {
			Log.i(TAG, "PendingIntent unable to execute request.");
		}
	}


	//region analytics functions

	protected void logResolutionDialogShown() {
		PageViewTracker.trackInformation("_Native_Location_Dialog_Shown");
	}

	protected void logLocationAccepted() {
		PageViewTracker.trackUserAction("_Native_Yes");
	}

	protected void logLocationDeclined() {
		PageViewTracker.trackUserAction("_Native_No");
	}

	//endregion
}
