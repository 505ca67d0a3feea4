/*
 * Common base for the app's activities. In onCreate it takes a Realm and the event bus from
 * MatchApplication, and it closes the Realm in onDestroy. The activity listens on the bus from
 * onResume to onStop. While listening, a FlagsEvent shows or hides either a shared modal dialog or
 * the layout's progress view, and a granted permission result can start location tracking. Runtime
 * permission requests are steered by two counters, one kept per process and one stored through
 * AppPreferences, which choose between the system prompt, a rationale dialog and a settings
 * dialog. Helpers cover discard confirmation, opening the subscription screen, clearing the
 * signed-in user's data and tracking taps on local notifications.
 */
package com.zentafen.matchlocal.appbase;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.crashlytics.android.Crashlytics;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.NotiLikesStore;
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ApplicationEventTrackingRequestEvent;
import com.zentafen.matchlocal.events.FlagsEvent;
import com.zentafen.matchlocal.events.LocationTracker;
import com.zentafen.matchlocal.events.LocationTrackerImpl;
import com.zentafen.matchlocal.events.PermissionResultEvent;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.helpers.NetworkUtils;
import com.zentafen.matchlocal.location.LocationUpdateClient;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.android.networklib.model.NotificationInfo;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "e";
    /**
     * Upper bounds are compared with permissionAttempts using "<=". A limit of 1 therefore still
     * allows the settings dialog while one request has been counted in this process, and
     * Integer.MAX_VALUE makes that test always pass. The "Camera Permissions" key is the shared
     * counter for the combined camera and storage request.
     */
    private static Map<String, Integer> permissionLimits = new ConcurrentHashMap<>(4);

    static {
        // Location permissions may be requested once, camera and storage permissions without limit
        permissionLimits.put(Manifest.permission.ACCESS_FINE_LOCATION, 1);
        permissionLimits.put(Manifest.permission.ACCESS_COARSE_LOCATION, 1);
        permissionLimits.put(Manifest.permission.CAMERA, Integer.MAX_VALUE);
        permissionLimits.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, Integer.MAX_VALUE);
        permissionLimits.put("Camera Permissions", Integer.MAX_VALUE);
    }

    /**
     * Set by setupToolbar from R.id.snackbar_position, and null until that runs.
     */
    protected CoordinatorLayout snackbarPosition;
    /**
     * Looked up in both setLayout and setupToolbar. It stays null when the layout has no
     * R.id.progress_bar, and setProgressVisible allows for that.
     */
    protected View progressBar;

    /**
     * Built lazily by getOrCreateDialog and reused for every FlagsEvent that asks for a modal
     * dialog.
     */
    private Dialog dialog;
    private Realm realm;
    protected EventBus eventBus;

    /**
     * Per-process request counts keyed by permission name, kept apart from the counts stored
     * through AppPreferences. A key must be seeded with 0 before recordPermissionRequest reads it.
     */
    static Map<String, Integer> permissionAttempts = new ConcurrentHashMap<>(8);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires MatchApplication to have realmManager and eventBusWrapper set before any
        // activity is created.
        realm = ((MatchApplication) getApplication()).realmManager.getRealm();
        eventBus = ((MatchApplication) getApplication()).eventBusWrapper.getEventBus();
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm opened in onCreate, so getRealm() hands out a closed instance after
        // this point.
        realm.close();
        super.onDestroy();
    }

    protected void setLayout(int layoutId) {
        setContentView(layoutId);
        // ButterKnife.bind looks up views in the content view, so it must come after
        // setContentView.
        ButterKnife.bind(this);
        progressBar = findViewById(R.id.progress_bar);
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    protected void onReady() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNoInternetToast();
        Crashlytics.setString("TopScreen", this.getClass().getSimpleName());
        // Registration runs on every resume but unregistration only in onStop. A pause followed by
        // a resume without a stop would therefore register twice, and the isRegistered check
        // prevents that.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Below API 23 permissions are granted at install, so the check only matters on newer
        // versions. isPermissionGranted may also set the stored location-granted flag here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocationIfStale();
        }
    }

    protected void showNoInternetToast() {
        try {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast toast = Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT);
                View view = toast.getView();
                if (view != null) {
                    view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                    TextView text = (TextView) view.findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                }
                toast.show();
            }
        } catch (Exception e) {
            // Toast styling is skipped when toast.getView() is null on newer Android; any other
            // failure is only logged and no toast is shown.
            AppLogger.logVerbose(TAG, "showToastIfNoInternetIsAvailable: " + e.getMessage());
        }
    }

    protected void requestLocationIfStale() {
        // Without an auth token no location request is posted.
        if (hasSession()) {
            long lastLocationUpdatedMs = 0;
            try {
                // A missing or failed read leaves the value at 0. The elapsed time then equals the
                // whole current epoch time, and the request goes out unless the threshold is
                // larger than that.
                lastLocationUpdatedMs = com.zentafen.android.networklib.util
                        .AppPreferences.getInstance(this)
                        .getLong("LAST_LOCATION_TIME", 0L);
            } catch (Exception e) {
                AppLogger.logVerboseWithThrowable(TAG, "error saving location timestamp to shared preferences", e);
            }

            long locationUpdateTimeDiffMs = System.currentTimeMillis() - lastLocationUpdatedMs;
            // Example: a last update 10 minutes ago gives a difference of 600000 ms, which is
            // compared directly with LocationUpdateClient.timeThresholdMs.
            if (locationUpdateTimeDiffMs > LocationUpdateClient.timeThresholdMs) {
                eventBus.post(new LocationTrackerImpl());
            }
        }
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onResume; events posted while the activity is stopped are
        // not delivered to it.
        eventBus.unregister(this);
        super.onStop();
    }

    protected void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);

            // Lottie views need their animation started or cancelled as well as their visibility
            // changed.
            if (progressBar instanceof LottieAnimationView) {
                if (visible) {
                    ((LottieAnimationView) progressBar).playAnimation();
                } else {
                    ((LottieAnimationView) progressBar).cancelAnimation();
                }
            }
        }
    }

    /**
     * The one shared dialog is reconfigured on every event. isSecondary decides whether back
     * cancels it, isFlagged whether a touch outside cancels it, and isPrimary whether it is shown
     * or dismissed.
     */
    protected void handleDialogEvent(FlagsEvent event) {
        final Dialog dialog = getOrCreateDialog();
        dialog.setCancelable(event.isSecondary());
        dialog.setCanceledOnTouchOutside(event.isFlagged());
        if (event.isPrimary()) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagsEvent event) {
        // Explicit events drive the modal dialog, and all others toggle the in-layout progress
        // view; both use isPrimary as on or off. MAIN thread mode is required because both paths
        // touch views.
        if (event.isExplicit()) {
            handleDialogEvent(event);
        } else {
            setProgressVisible(event.isPrimary());
        }
    }

    protected void setupToolbar() {
        snackbarPosition = (CoordinatorLayout) findViewById(R.id.snackbar_position);
        progressBar = findViewById(R.id.progress_bar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.match_toolbar);

        // Screens without R.id.match_toolbar skip action bar setup. Once setSupportActionBar has
        // run, getSupportActionBar() returns that bar for the up-arrow call.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    protected void confirmDiscardChanges() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(getString(R.string.discard_changes_text));
        // Only the positive button leads anywhere; the negative one runs an empty handler and the
        // dialog just closes.
        builder.setPositiveButton(getString(R.string.discard), (dialogInterface, i) -> onDiscardConfirmed(dialogInterface, i));
        builder.setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> ignoreDialogClick(dialogInterface, i));
        builder.show();
    }

    private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {
        discardAndFinish();
    }

    protected void discardAndFinish() {
        // Drops the pending page view event before the activity finishes.
        PageViewTracker.removeCurrentPageViewEvent();
        finish();
    }

    public void openSubscription() {
        final Intent intent = new Intent(this, SubscriptionActivity.class);
        startActivity(intent);
    }

    public void openSubscriptionForResult(int resultCode) {
        final Intent intent = new Intent(this, SubscriptionActivity.class);
        // The argument is used as the request code that comes back in onActivityResult.
        startActivityForResult(intent, resultCode);
    }

    protected boolean hasSession() {
        // TextUtils.isEmpty treats both null and "" as no session.
        return !TextUtils.isEmpty(CurrentUserHelper.getAuthToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionResultEvent event) {
        // Only request code 3 is handled, and only when the first result equals
        // PackageManager.PERMISSION_GRANTED (0). Other codes and an empty result array are
        // ignored.
        if (event.getRequestCode() == 3 && event.getGrantResults().length > 0 && event.getGrantResults()[0] == 0) {
            eventBus.post(new LocationTracker());
            requestLocationIfStale();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Republishes the result as a PermissionResultEvent so subscribers, including
        // onMessageEvent(PermissionResultEvent) here, can react.
        eventBus.postSticky(new PermissionResultEvent(requestCode, permissions, grantResults));

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean hasCameraPermissions() {
        return isPermissionGranted(Manifest.permission.CAMERA)
                && isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestCameraPermissions() {
        // Uses callback code 1 for the combined camera and storage request.
        requestCameraAndStoragePermissions(1);
    }

    public void requestCameraAndStoragePermissions(final int callbackCode) {
        // Seeds the shared counter so that recordPermissionRequest and the limit check find a
        // value.
        if (!permissionAttempts.containsKey("Camera Permissions")) {
            permissionAttempts.put("Camera Permissions", 0);
        }

        ArrayList<String> required = new ArrayList<>();
        boolean displayRationale = false;
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            required.add(Manifest.permission.CAMERA);
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            required.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Android returns true here after an earlier denial without "don't ask again". It returns
        // false both before the first request and after a permanent denial, and the stored count
        // below tells those two cases apart.
        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            displayRationale = true;
        }

        // The rationale test runs before this check, but its result is unused when nothing is
        // missing.
        if(required.size() == 0) {
            return;
        }

        // Example: on the first call nothing is stored, so the system prompt appears and both
        // counters become 1. After one plain denial the rationale dialog comes first. After a
        // permanent denial the stored count is nonzero and the settings dialog appears.
        if (displayRationale) {
            showOkDialog(getString(R.string.vu_need_access_to_1), (dialogInterface, i) -> onCameraRationaleAccepted(required, callbackCode, dialogInterface, i));
        } else if (AppPreferences.getIntPreference("Camera Permissions") == 0) {
            recordPermissionRequest("Camera Permissions");
            androidx.core.app.ActivityCompat.requestPermissions(BaseActivity.this, required.toArray(new String[required.size()]), callbackCode);
        } else if (permissionAttempts.get("Camera Permissions") <= permissionLimits.get("Camera Permissions")) {
            // The "Camera Permissions" limit is Integer.MAX_VALUE, so this branch always shows the
            // settings dialog.
            showSettingsDialog(getString(R.string.please_enable_camera_and_storage_from_device_settings));
        }
    }

    /**
     * Counts the attempt before prompting, the same as the direct path.
     */
    private void onCameraRationaleAccepted(ArrayList required, int callbackCode, DialogInterface dialogInterface, int i) {
        recordPermissionRequest("Camera Permissions");
        androidx.core.app.ActivityCompat.requestPermissions(BaseActivity.this, (String[]) required.toArray(new String[required.size()]), callbackCode);
    }

    @SuppressLint("NewApi")
    public void requestPermission(String permission, int callbackCode, String rationale) {
        // A null denied message means a permanently denied permission gets no dialog at all.
        requestPermissionWithRationale(permission, callbackCode, rationale, null);
    }

    public void requestPermissionWithRationale(String permission, int callbackCode, String rationale, String deniedMessage) {
        // Already granted permissions return here with no counter change.
        if (isPermissionGranted(permission)) {
            return;
        }

        if (!permissionAttempts.containsKey(permission)) {
            permissionAttempts.put(permission, 0);
        }

        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, permission)) {
            // With an empty rationale nothing is shown and no request is made in this case.
            if (!TextUtils.isEmpty(rationale)) {
                showOkDialog(rationale, (dialogInterface, i) -> onPermissionRationaleAccepted(permission, callbackCode, dialogInterface, i));
            }
        } else if (AppPreferences.getIntPreference(permission) == 0) {
            recordPermissionRequest(permission);
            androidx.core.app.ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, callbackCode);
        } else { // If there's a deniedMessage, show it until the attempts exceed the limit
            // Example for fine location with limit 1: after the first system prompt the in-process
            // count is 1, so the settings dialog can still appear. One further request through the
            // rationale dialog raises the count to 2 and stops it.
            if (!TextUtils.isEmpty(deniedMessage) && permissionAttempts.get(permission) <= permissionLimits.get(permission)) {
                showSettingsDialog(deniedMessage);
            }
        }
    }

    private void onPermissionRationaleAccepted(String permission, int callbackCode, DialogInterface dialogInterface, int i) {
        recordPermissionRequest(permission);
        androidx.core.app.ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, callbackCode);
    }

    protected void recordPermissionRequest(String permission) {
        // Raises the in-process count and the stored count together. The stored one decides, in
        // later processes too, whether the system prompt is shown directly.
        permissionAttempts.put(permission, permissionAttempts.get(permission) + 1);
        AppPreferences.setIntPreference(permission, AppPreferences.getIntPreference(permission) + 1);
    }

    protected synchronized AlertDialog showDialogWithIntent(String message, final Intent intent) {
        // One listener serves both buttons, and only BUTTON_POSITIVE launches the intent, so the
        // neutral button simply closes the dialog.
        OnClickListener onClickListener = (dialogInterface, i) -> onSettingsDialogResult(intent, dialogInterface, i);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(message);

        builder.setPositiveButton(getString(R.string.ok), onClickListener);
        builder.setNeutralButton(getString(R.string.comm_dialog_cancel), onClickListener);

        AlertDialog ad = builder.create();
        ad.show();

        // Returned so callers can keep or dismiss the dialog.
        return ad;
    }

    private void onSettingsDialogResult(Intent intent, DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            // Launched with request code 0, which this class does not handle in onActivityResult.
            startActivityForResult(intent, 0);
        }
    }

    private static void ignoreDialogClick(DialogInterface dialogInterface, int i) {
    }

    protected void showSettingsDialog(String message) {
        // Opens the device's general Settings screen rather than this app's details page.
        showDialogWithIntent(message, new Intent(Settings.ACTION_SETTINGS));
    }

    public boolean isPermissionGranted(String permission) {
        boolean permissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;

        // A granted location permission sets the location-granted flag.
        if (permissionGranted && !AppPreferences.isLocationPermissionGranted()
                && (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission))) {
            // This method only ever sets the flag to true; nothing here clears it.
            AppPreferences.setLocationPermissionGranted(true);
        }

        return permissionGranted;
    }

    protected void showOkDialog(String message, OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(message);

        // A single OK button; the listener runs only when that button is pressed.
        builder.setPositiveButton(getString(R.string.ok), listener);

        builder.show();
    }

    protected void clearUserData() {
        // Nothing is cleared when there is no current user.
        if (CurrentUserHelper.getCurrentUser() != null) {
            CurrentUserHelper.clearCurrentUser();
            CredentialStore.getInstance().clearCredentials(getApplicationContext());
            OnboardingProfileCache.clearOnboardingProfile();
            NotiLikesStore.clearAllLikes();
            AppPreferences.clearTopSpotCounters();
            try {
                // This is the store that requestLocationIfStale reads LAST_LOCATION_TIME from. A
                // failure here is only printed, and the clears above stay done.
                com.zentafen.android.networklib.util.AppPreferences.getInstance(getApplicationContext()).clear();

            } catch (Exception e) {
                e.printStackTrace();
            }
            Crashlytics.log("Prevented Profile WipeOut");
        }
    }


    private synchronized Dialog getOrCreateDialog() {
        // One dialog per activity, built on first use.
        if (dialog == null) {
            dialog = DialogHelper.createProgressDialog(this);
        }
        return dialog;
    }

    protected void handleLocalNotification(Bundle extras) {
        // Both the marker key and "uniqueId" must be present; otherwise no tracking event is
        // posted.
        if (hasNotificationExtras(extras) && extras.containsKey("uniqueId")) {
            ApplicationEventTrackingRequestEvent trackingEvent = new ApplicationEventTrackingRequestEvent("_LocalNotification_Tapped");
            NotificationInfo notificationData = new NotificationInfo();
            notificationData.setNotificationId(extras.getString("uniqueId"));
            notificationData.setNotificationTypeName("Local_Notification");
            trackingEvent.setTrackingData(notificationData);
            eventBus.post(trackingEvent);
        }
    }

    protected boolean hasNotificationExtras(Bundle extras) {
        // Null extras count as no notification.
        return extras != null
                && extras.containsKey("com.zentafen.matchlocal.pushnotifications.MatchAlarmReceiver");
    }

    protected Realm getRealm() {
        // Valid only between onCreate and onDestroy.
        return realm;
    }

}
