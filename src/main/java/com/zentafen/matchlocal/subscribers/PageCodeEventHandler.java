/*
 * Forwards analytics and tracking events to ApiRequests, filling in device details the caller left
 * out. Page-code, user-activity post and put, and interstitial events are passed straight through.
 * Application events and device-tracking events are completed only when their payload is null. In
 * that case the handler builds an AnalyticsEvent or a DeviceRegistrationRequest from the Android
 * ID, the version name, the user agent or the Build fields, stores it on the event, and then sends
 * the event. Visit tracking always builds a new AdvertiserEvent, taking its start and end times
 * from the start_time and end_time preferences.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zentafen.android.networklib.http.UserAgentHelper;
import com.zentafen.android.networklib.model.AdvertiserEvent;
import com.zentafen.android.networklib.model.AnalyticsEvent;
import com.zentafen.android.networklib.model.DeviceRegistrationRequest;
import com.zentafen.android.networklib.security.helper.DeviceInfo;
import com.zentafen.android.networklib.security.helper.IdLookup;
import com.zentafen.android.networklib.util.AppPreferences;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.ApplicationVisitTrackingRequestEvent;
import com.zentafen.matchlocal.events.DeviceTrackingRequestEvent;
import com.zentafen.matchlocal.events.PageCodeEventTrackingRequestEvent;
import com.zentafen.matchlocal.events.ApplicationEventTrackingRequestEvent;
import com.zentafen.matchlocal.events.InterstitialRequestEvent;
import com.zentafen.matchlocal.events.TrackUserActivityPostRequestEvent;
import com.zentafen.matchlocal.events.TrackUserActivityPutRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageCodeEventHandler extends BaseEventHandler {
    private static final String TAG = "t";
    public static PageCodeEventHandler instance;

    public PageCodeEventHandler(Context context) {
        super(context);
    }

    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new PageCodeEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PageCodeEventTrackingRequestEvent requestEvent) {
        ApiRequests.trackPageCode(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ApplicationEventTrackingRequestEvent requestEvent) {
        // A payload supplied by the caller is sent unchanged. The event's tracking code and
        // tracking data are copied only into a payload built here, so they are ignored when a
        // payload is already set.
        if (requestEvent.getTrackingInfo() == null) {
            AnalyticsEvent trackingInfo = new AnalyticsEvent(
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                    DeviceInfo.getVersionName(context));
            trackingInfo.setUserAgent(UserAgentHelper.getUserAgent(context));
            trackingInfo.setEventType(requestEvent.getTrackingCode());
            trackingInfo.setEventArguments(requestEvent.getTrackingData());
            // The payload is stored on the event itself, so if the same event object is posted
            // again it skips this block and reuses that payload.
            requestEvent.setTrackingInfo(trackingInfo);
        }
        ApiRequests.trackApplicationEvent(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(TrackUserActivityPostRequestEvent requestEvent) {
        ApiRequests.postUserActivity(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(TrackUserActivityPutRequestEvent requestEvent) {
        ApiRequests.putUserActivity(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(InterstitialRequestEvent requestEvent) {
        ApiRequests.trackInterstitial(requestEvent);
    }

    /**
     * The visit spans the foreground start and end times that ForegroundTracker stored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ApplicationVisitTrackingRequestEvent requestEvent) {
        // Nothing on the event is checked first: a new AdvertiserEvent is built for every visit
        // and passed to trackApplicationVisit together with the request.
        AdvertiserEvent visit = new AdvertiserEvent();
        visit.setEventType(requestEvent.getVisitData());
        visit.setAdvertiserId(IdLookup.getTrackingId(context));
        // ANDROID_ID is a per-device identifier; from Android 8 onward it is also scoped to the
        // app's signing key and the user.
        visit.setVendorId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        visit.setAuthToken(requestEvent.getAuthToken());
        // Neither timestamp is checked here for presence or order; whatever the preferences hold
        // is sent.
        visit.setStartDt(AppPreferences.getInstance(context).getString("start_time"));
        visit.setEndDt(AppPreferences.getInstance(context).getString("end_time"));
        ApiRequests.trackApplicationVisit(visit, requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DeviceTrackingRequestEvent requestEvent) {
        if (requestEvent.getDeviceInfo() == null) {
            DeviceRegistrationRequest device = new DeviceRegistrationRequest();
            device.setPlatform("Android");
            device.setSystemVersion(Build.VERSION.RELEASE);
            device.setDeviceModel(Build.MODEL);
            // Example: manufacturer M and model X1 give the device name "M X1", while the model
            // alone is sent separately as X1.
            device.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
            device.setBundleIdentifier(context.getPackageName());
            device.setVendorId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            device.setAdvertiserId(IdLookup.getTrackingId(context));
            requestEvent.setDeviceInfo(device);
        }
        ApiRequests.trackDevice(requestEvent);
    }
}
