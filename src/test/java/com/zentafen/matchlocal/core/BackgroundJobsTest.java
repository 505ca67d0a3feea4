package com.zentafen.matchlocal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.zentafen.android.networklib.model.UserProfile2;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ApplicationVisitTrackingRequestEvent;
import com.zentafen.matchlocal.events.DeviceTrackingRequestEvent;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.pushnotifications.AlarmScheduler;
import com.zentafen.matchlocal.pushnotifications.MatchAlarmReceiver;
import com.zentafen.matchlocal.pushnotifications.NotificationChannels;
import com.zentafen.matchlocal.pushnotifications.UserStatusReceiver;
import com.zentafen.matchlocal.pushnotifications.firebase.MatchFirebasePushNotificationService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** The app's background jobs: server pushes and the local re-engagement alarms both end in a notification. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private NotificationManager notificationManager;
    private final List<Object> posted = new ArrayList<>();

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

    @Before
    public void setUp() {
        AppPreferences.init(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // as the application does at start
        NotificationChannels.createAllChannels(context, notificationManager);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static void signIn(String profileStatus) {
        AppPreferences.saveCurrentUser(new Gson().fromJson(
                "{\"AuthToken\":\"token-1\",\"Handle\":\"ana\",\"ProfileStatus\":\"" + profileStatus + "\"}",
                UserProfile2.class));
    }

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

        service.onMessageReceived(message);
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());

        signIn("Approved");
        service.onMessageReceived(message);
        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Ana sent you a message", shadowOf(shown.get(0)).getContentText().toString());
        Intent opened = contentIntentOf(shown.get(0));
        assertEquals(BrandingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("email", opened.getStringExtra("notification_type"));
    }

    @Test
    public void alarmsRemindAUserWhoNeverSubmittedTheProfile() {
        AlarmScheduler.scheduleAll(context);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(AlarmScheduler.INTERVAL_MILLIS.length, alarms.getScheduledAlarms().size());
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MatchAlarmReceiver.class.getName(), fired.getComponent().getClassName());

        signIn("NeverSubmitted");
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
        assertTrue(posted.get(posted.size() - 1) instanceof DeviceTrackingRequestEvent);

        screen.stop();
        assertTrue(!AppPreferences.isAppInForeground());
        assertTrue(posted.get(posted.size() - 1) instanceof ApplicationVisitTrackingRequestEvent);
    }

    @Test
    public void aProfileAwaitingReviewIsPolledUntilApproved() {
        signIn("FirstTimeSubmissionPending");
        AlarmScheduler.trackUserStatus(context);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm poll = alarms.getNextScheduledAlarm();
        assertEquals(1200000L, poll.interval);
        Intent fired = shadowOf(poll.operation).getSavedIntent();
        assertEquals(UserStatusReceiver.class.getName(), fired.getComponent().getClassName());

        posted.clear();
        new UserStatusReceiver().onReceive(context, fired);
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof UserRequestEvent);

        signIn("Approved");
        posted.clear();
        new UserStatusReceiver().onReceive(context, fired);
        assertEquals(0, posted.size());
    }
}
