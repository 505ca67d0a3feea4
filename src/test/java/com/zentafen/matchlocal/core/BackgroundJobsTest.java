/*
 * Calls the app's background entry points directly (the push service, the alarm and status
 * receivers, the install-referrer broadcast, the location update client and activity lifecycle)
 * and checks what they leave behind. Results are read through Robolectric shadows of
 * NotificationManager and AlarmManager, and through events that this test captures by subscribing
 * itself to the default EventBus for the length of each test. One stub server is shared by the
 * whole class, and only the referrer and location tests point the network client at it. Profile
 * status in the stored current user is the switch that most tests flip to change what a job does.
 */
package com.zentafen.matchlocal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.http.UserAgentHelper;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.security.helper.DeviceInfo;
import com.zentafen.android.networklib.security.helper.SecondaryAuth;
import com.zentafen.android.networklib.util.DataHelper;
import com.zentafen.android.networklib.util.EnvironmentPrefs;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ApplicationVisitTrackingRequestEvent;
import com.zentafen.matchlocal.events.DeviceTrackingRequestEvent;
import com.zentafen.matchlocal.events.LocationRequestEvent;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.location.LocationUpdateClient;
import com.zentafen.matchlocal.pushnotifications.AlarmScheduler;
import com.zentafen.matchlocal.pushnotifications.MatchAlarmReceiver;
import com.zentafen.matchlocal.pushnotifications.NotificationChannels;
import com.zentafen.matchlocal.pushnotifications.UserStatusReceiver;
import com.zentafen.matchlocal.pushnotifications.firebase.MatchFirebasePushNotificationService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import stubserver.Member;
import stubserver.StubServer;

/** The app's background jobs: server pushes and the local re-engagement alarms both end in a notification. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private NotificationManager notificationManager;
    /**
     * Filled by the four subscriber methods; JUnit makes a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<Object> posted = new ArrayList<>();
    /**
     * Static because it is started once before the first test and stopped after the last, not per
     * test.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        StubServer.trustInJvm();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * EventBus picks the subscriber by parameter type, so the four methods can share one name and
     * each records only its own event type.
     */
    @Subscribe
    public void onMessageEvent(DeviceTrackingRequestEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onMessageEvent(ApplicationVisitTrackingRequestEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onMessageEvent(UserRequestEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onMessageEvent(LocationRequestEvent event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        // AppPreferences is initialised before anything else, because signIn and the jobs under
        // test read and write the current user through it.
        AppPreferences.init(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // as the application does at start
        NotificationChannels.createAllChannels(context, notificationManager);
        // Registration here and unregistration in tearDown keep a finished test's list from
        // receiving events on the process-wide bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores a current user built from JSON with only an auth token, a handle and a profile
     * status; the tests vary only the status.
     */
    private static void signIn(String profileStatus) {
        AppPreferences.saveCurrentUser(new Gson().fromJson(
                "{\"AuthToken\":\"token-1\",\"Handle\":\"ana\",\"ProfileStatus\":\"" + profileStatus + "\"}",
                SessionUser.class));
    }

    /**
     * The app pointed at the server as the start screen's debug menu does, with a fresh client: the
     * process-wide one was made by the first test's application, with that application's settings.
     */
    private void pointAppAtServer() throws Exception {
        EnvironmentPrefs.setEnvironment(context, 6);
        AppPreferences.setCustomIpOrHost(server.host());
        // The client's private static instance is cleared through reflection so that init below
        // builds a new client after the custom host has been set, which is why setCustomHost comes
        // first.
        java.lang.reflect.Field single = MatchClient.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        ServerConfig.setCustomHost(AppPreferences.getCustomIpOrHost());
        MatchClient.init(context, "release", AppPreferences.getAppInstallInstanceId(), "");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    /**
     * Polls every 20 ms for up to five seconds of wall time and returns quietly on timeout, so
     * callers follow it with their own assertion. It only sleeps the test thread and does not idle
     * the main looper, so it waits on work done on other threads, such as network calls.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }

    /**
     * Reads the intent saved in the notification's PendingIntent, which is what tapping the
     * notification would start.
     */
    private static Intent contentIntentOf(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushShowsANotificationThatOpensTheAppOnlyForASignedInUser() {
        RemoteMessage message = new RemoteMessage.Builder("server")
                .addData("message", "Ana sent you a message")
                .addData("content_title", "New message")
                .addData("notification_type", "email")
                .addData("group_key", "7")
                .build();
        MatchFirebasePushNotificationService service =
                Robolectric.buildService(MatchFirebasePushNotificationService.class).create().get();

        // With no current user stored yet, the service posts nothing.
        service.onMessageReceived(message);
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());

        signIn("Approved");
        service.onMessageReceived(message);
        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        // Exactly one notification shows that the first, signed-out call left none behind and the
        // second posted once.
        assertEquals(1, shown.size());
        assertEquals("Ana sent you a message", shadowOf(shown.get(0)).getContentText().toString());
        Intent opened = contentIntentOf(shown.get(0));
        assertEquals(BrandingActivity.class.getName(), opened.getComponent().getClassName());
        // The push's notification_type travels into the opening intent as an extra of the same
        // name.
        assertEquals("email", opened.getStringExtra("notification_type"));
    }

    @Test
    public void alarmsRemindAUserWhoNeverSubmittedTheProfile() {
        AlarmScheduler.scheduleAll(context);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // One alarm is scheduled for each entry of INTERVAL_MILLIS.
        assertEquals(AlarmScheduler.INTERVAL_MILLIS.length, alarms.getScheduledAlarms().size());
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MatchAlarmReceiver.class.getName(), fired.getComponent().getClassName());

        signIn("NeverSubmitted");
        // The receiver is called directly with the alarm's saved intent instead of waiting for the
        // alarm to fire; a user whose profile was never submitted gets a notification that opens
        // the start screen with NewOnboarding set.
        new MatchAlarmReceiver().onReceive(context, fired);
        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, shown.size());
        Intent opened = contentIntentOf(shown.get(0));
        assertEquals(BrandingActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("NewOnboarding", false));
    }

    @Test
    public void theAppIsInForegroundWhileAnActivityIsStartedAndAVisitIsTrackedWhenTheLastStops() {
        org.robolectric.android.controller.ActivityController<Activity> screen =
                Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(AppPreferences.isAppInForeground());
        // The last event is checked, not the only one, because other events may be posted before
        // it while the activity is created and started.
        assertTrue(posted.get(posted.size() - 1) instanceof DeviceTrackingRequestEvent);

        screen.stop();
        // Stopping the only started activity clears the foreground flag and posts a visit-tracking
        // event.
        assertTrue(!AppPreferences.isAppInForeground());
        assertTrue(posted.get(posted.size() - 1) instanceof ApplicationVisitTrackingRequestEvent);
    }

    @Test
    public void aProfileAwaitingReviewIsPolledUntilApproved() {
        signIn("FirstTimeSubmissionPending");
        AlarmScheduler.trackUserStatus(context);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm poll = alarms.getNextScheduledAlarm();
        // The poll repeats every 1200000 ms, which is twenty minutes.
        assertEquals(1200000L, poll.interval);
        Intent fired = shadowOf(poll.operation).getSavedIntent();
        assertEquals(UserStatusReceiver.class.getName(), fired.getComponent().getClassName());

        // Cleared so that the count below covers only this one onReceive call.
        posted.clear();
        new UserStatusReceiver().onReceive(context, fired);
        // While the profile is still pending, one poll posts exactly one user request.
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof UserRequestEvent);

        signIn("Approved");
        posted.clear();
        new UserStatusReceiver().onReceive(context, fired);
        // what the first poll's request sets off may still land here from the network's thread
        assertTrue(posted.stream().noneMatch(event -> event instanceof UserRequestEvent));
    }

    @Test
    public void stoppedPollingStartsAgainForAProfileStillAwaitingReview() {
        signIn("FirstTimeSubmissionPending");
        AlarmScheduler.trackUserStatus(context);
        AlarmScheduler.stopUserStatusTracking(context);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The status poll is found by its twenty-minute interval; after stopping, no alarm with
        // that interval is left.
        assertTrue(alarms.getScheduledAlarms().stream().noneMatch(alarm -> alarm.interval == 1200000L));

        // the hub asks again while the profile still awaits review
        AlarmScheduler.trackUserStatus(context);
        // A new call to trackUserStatus after a stop schedules the poll again.
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(alarm -> alarm.interval == 1200000L));
    }

    @Test
    public void theInstallReferrerIsStoredAndTheInstallIsTrackedOnce() throws Exception {
        // The install is reported to the stub server, so the client must point at it before the
        // broadcast.
        pointAppAtServer();
        // The referrer is URL-encoded; the asserts below show utm_medium stored as banner_id and
        // utm_campaign as tracking_id.
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName())
                .putExtra("referrer", "utm_source%3Dgoogle%26utm_medium%3Dbanner42%26utm_campaign%3Dspring");
        context.sendBroadcast(install);
        // Idling the main looper delivers the broadcast to its receiver before anything is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();

        DataHelper data = DataHelper.getInstance(context);
        assertEquals("banner42", data.getString("banner_id"));
        assertEquals("spring", data.getString("tracking_id"));
        // The tracking request goes out off the main thread, so the test waits for it before
        // counting the matching records, and exactly one must be found.
        waitFor(() -> server.tracking().stream().anyMatch(r -> r.detail.contains("/api/applicationeventtracking")));
        List<StubServer.Record> installs = new ArrayList<>();
        for (StubServer.Record r : server.tracking()) {
            if (r.detail.contains("/api/applicationeventtracking")) {
                installs.add(r);
            }
        }
        assertEquals(1, installs.size());
        // The event name is the current site code with an SC prefix, followed by _MatchAppInstall.
        assertTrue(installs.get(0).detail, installs.get(0).detail.contains("SC" + SiteUtils.getCurrentSiteCode() + "_MatchAppInstall"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Handling the install also schedules one re-engagement alarm per INTERVAL_MILLIS entry.
        assertEquals(AlarmScheduler.INTERVAL_MILLIS.length, alarms.getScheduledAlarms().size());

        // a repeated broadcast in the same process is ignored
        context.sendBroadcast(install.putExtra("referrer", "utm_medium%3Dother"));
        shadowOf(Looper.getMainLooper()).idle();
        // The second broadcast carried a different medium, so an unchanged banner_id shows that it
        // was ignored.
        assertEquals("banner42", data.getString("banner_id"));
    }

    /**
     * The fix is handed to the update client's listener, as the fused provider (Play services' stand-in in
     * stubs/playservices) does once connected.
     */
    @Test
    public void aFixFromTheUpdateClientIsSentToTheServerOncePerTenMinutes() throws Exception {
        pointAppAtServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The member's latitude and longitude fields are read later to see what the server
        // received.
        Member member = server.registerMember("Ana", "where@example.com", "secret1", Member.FEMALE, Member.MALE, "1990-04-02", "75201");
        MatchClient client = MatchClient.getInstance();
        // A session is created first because the login below takes its token for both the
        // authorization header and the user agent; the login's auth token is then set on the
        // client so the location request is sent as this member.
        String session = client.getSessionApi().createSession(SiteUtils.getCurrentSiteCode(), UserAgentHelper.appendUserAgentSuffix(client.getAuthToken()),
                "device-1", "15", "1.0", "t1", "b1").execute().body().getToken();
        client.setSessionToken(session);
        client.setAuthToken(client.getUserAuthApi().loginUser(SiteUtils.getCurrentSiteCode(), false,
                DeviceInfo.buildRequestParams(context, "where@example.com", "secret1", "device-1"),
                SecondaryAuth.buildAuthorization("where@example.com", "secret1", session),
                UserAgentHelper.appendUserAgentSuffix(session)).execute().body().getPayload().getAuthToken());

        LocationUpdateClient updates = new LocationUpdateClient(context);
        Location fix = new Location("fused");
        fix.setLatitude(40.7128);
        fix.setLongitude(-74.006);
        fix.setTime(System.currentTimeMillis());
        updates.onLocationChanged(fix);
        // Handling the fix puts one event on the bus.
        assertEquals(1, posted.size());
        // The server updates the member on the network's thread, so the test waits before
        // asserting exact coordinates with a delta of zero.
        waitFor(() -> member.latitude == 40.7128);
        assertEquals(40.7128, member.latitude, 0);
        assertEquals(-74.006, member.longitude, 0);

        // a fix within ten minutes of the last handled one is not sent
        Location soon = new Location(fix);
        // 300_000 ms puts the second fix five minutes after the first, inside the ten-minute
        // window, so the posted count stays at one.
        soon.setTime(fix.getTime() + 300_000);
        updates.onLocationChanged(soon);
        assertEquals(1, posted.size());
    }
}
