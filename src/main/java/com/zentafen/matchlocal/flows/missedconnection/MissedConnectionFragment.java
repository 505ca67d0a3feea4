/*
 * Hosts the missed-connection flow and picks the child screen for its container: the enable
 * screen, the permission-denied screen, the device-location screen or the feed. showNextStep reads
 * the enrolled and denied flags from AppPreferences and whether permission is held. It runs on
 * resume and when the page becomes visible, and a false result leads to a permission request with
 * code 5. The permission result, and then onLocationSettingsResult, choose the final screen. The
 * static enableLocationSettings stores the user's choice locally and sends it to the server as a
 * patch.
 */
package com.zentafen.matchlocal.flows.missedconnection;

import android.Manifest.permission;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentafen.android.networklib.model.PatchOperation;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.appbase.BaseLocationFragment;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.MissedConnectionSettingsRequestEvent;
import com.zentafen.matchlocal.events.MissedConnectionSettingsResponseEvent;
import com.zentafen.matchlocal.events.PermissionResultEvent;
import com.zentafen.matchlocal.events.UpdateMissedConnectionSettingsRequestEvent;
import com.zentafen.matchlocal.flows.missedconnection.feed.FeedListFragment;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissedConnectionFragment extends BaseLocationFragment {
    private static final String TAG = "c";

    public MissedConnectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.fragment_new_missed_connection);
    }

    @Override
    public void onResume() {
        // The return value of showNextStep is dropped on resume, so resuming never prompts for the
        // permission by itself.
        super.onResume();
        // Re-evaluates which child screen to show after super.onResume().
        showNextStep();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Ask for initial flyby settings
            EventBus.getDefault().post(new MissedConnectionSettingsRequestEvent());

            // The settings request and this step run each time the page becomes visible;
            // addFragment's tag check keeps repeated calls from stacking screens.
            if (!showNextStep()) {
                requestLocationPermission();
            }
        }
    }

    @Override
    protected void onLocationSettingsResult(boolean locationPermissionGranted, boolean isLocationOn) {

        // Only the device location switch decides here: off shows the enable-location prompt, on
        // shows the feed.
        if (!isLocationOn) {
            addFragment(new EnableDeviceLocationFragment(), EnableDeviceLocationFragment.TAG);
        } else {
            addFragment(new FeedListFragment(), FeedListFragment.TAG);
        }
    }

    /**
     * This method does the following:
     * 1- Check if the user enabled or not the Missed connection
     * 2- if the user enabled MC, then we check if they gave location permission to the App or not
     * 3- If they didn't give permission and didn't deny it before, the caller has to ask for it.
     *
     * @return true if the next step was handled here (a screen was shown or location settings were requested),
     * false if the location permission still has to be requested
     */
    protected boolean showNextStep() {
        /*
            If the feature is not enrolled, the user is shown the Missed Connection enable screen.
            If the user already enabled the feature, the location permission is checked.
         */
        if (!AppPreferences.isEnrolledForMissedConnection()) {
            addFragment(new EnableMissedConnectionFragment(), EnableMissedConnectionFragment.TAG);
            return true;
        } else {
            // With permission held, the device location check follows, and its result arrives in
            // onLocationSettingsResult.
            if (hasPermission(permission.ACCESS_FINE_LOCATION)) {
                requestLocationSettings();
                return true;
            }
            else if(AppPreferences.isLocationPermissionDenied()) {
                addFragment(new EnableLocationPermissionFragment(), EnableLocationPermissionFragment.TAG);
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onMessageEvent(MissedConnectionSettingsResponseEvent event) {
        if (event.isSuccess()) {
            // The server's opt-in state can show the enable screen even when the local flag says
            // enrolled; this handler only ever adds a screen.
            if(!event.getSettings().getOptInForFlyBy()) {
                addFragment(new EnableMissedConnectionFragment(), EnableMissedConnectionFragment.TAG);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onMessageEvent(PermissionResultEvent event) {
        if(event.getRequestCode() == 5) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            if(event.getGrantResults().length > 0 && event.getGrantResults()[0] == PermissionChecker.PERMISSION_GRANTED) {
                PageViewTracker.trackInformation("_Missed_Connection_Location_Permission_Granted");
                // Granting stores the granted flag and goes on to the device check. Denying stores
                // the denied flag, which later stops requestLocationPermission and makes
                // showNextStep pick the denied screen.
                AppPreferences.setLocationPermissionGranted(true);
                requestLocationSettings();
            } else {
                PageViewTracker.trackInformation("_Missed_Connection_Location_Permission_Denied");
                AppPreferences.setLocationPermissionDenied(true);
                addFragment(new EnableLocationPermissionFragment(), EnableLocationPermissionFragment.TAG);
            }
        }
    }

    private void addFragment(BaseFragment fragment, String tag){
        if (getActivity() != null && !getActivity().isFinishing()) {
            // isDestroyed exists only from API 17, so older versions rely on the finishing check
            // alone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !getActivity().isDestroyed()) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                // If a child with this tag is already present the call does nothing, so repeated
                // steps neither recreate nor reset the current screen.
                BaseFragment fragmentByTag = (BaseFragment) fragmentManager.findFragmentByTag(tag);
                if (fragmentByTag != null) {
                    return;
                }

                fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
                // Unlike commit, this does not throw once the activity state is saved, but the
                // change may then be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    private boolean hasPermission(String permission) {
        // Assumes getActivity() is a BaseActivity; any other type throws ClassCastException.
        return ((BaseActivity) getActivity()).isPermissionGranted(permission);
    }

    protected void requestLocationPermission(){
        // After a recorded denial no prompt is made; showNextStep shows the denied screen instead.
        if(!AppPreferences.isLocationPermissionDenied()) {
            // Refreshes the current child first. Request code 5 here must match the check in the
            // PermissionResultEvent handler.
            onFragmentReady();
            ActivityCompat.requestPermissions((BaseActivity) getActivity(), new String[]{permission.ACCESS_FINE_LOCATION}, 5);
        }
    }

    public static void enableLocationSettings(boolean isCheckedEnabled){
        // Editing the settings in their alarm manager
        Context context = MatchApplication.getInstance();
        // Runs for both true and false; scheduleAlarms applies its own A/B check.
        MissedConnectionAlarms.scheduleAlarms(context);

        // The local flag is set at once, before the server replies, so showNextStep sees the new
        // choice straight away.
        AppPreferences.setMissedConnectionEnrolled(isCheckedEnabled);
        List<PatchOperation> patchOperationList = new ArrayList<>();

        // A single replace operation on the opt-in field; no other settings are sent.
        PatchOperation operation = new PatchOperation();
        operation.setOp("replace");
        operation.setPath("/optInForFlyBy");
        operation.setValue(isCheckedEnabled);

        patchOperationList.add(operation);
        UpdateMissedConnectionSettingsRequestEvent request = new UpdateMissedConnectionSettingsRequestEvent(patchOperationList);
        EventBus.getDefault().post(request);
    }

    @Override
    public void onFragmentReady(){
        // Passes readiness to whichever child is in the container; an empty container does
        // nothing.
        BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fragment.onFragmentReady();
        }
    }

    /**
     * These overrides provide the analytics calls for the location-dialog hooks declared in
     * BaseLocationFragment.
     */
    @Override
    protected void logResolutionDialogShown(){
        PageViewTracker.trackPageView("_Missed_Connection_Device_Location_Dialog_Displayed");
    }
    @Override
    protected void logLocationAccepted(){
        PageViewTracker.trackUserAction("_Missed_Connection_Device_Location_Granted");
    }
    @Override
    protected void logLocationDeclined(){
        PageViewTracker.trackUserAction("_Missed_Connection_Device_Location_Denied");
    }
}
