package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.util.EnvironmentPrefs;
import com.zentafen.matchlocal.events.SessionResponseEvent;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ResponseEvent;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;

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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Member;
import stubserver.StubServer;

/**
 * Another member's profile as the app shows it: ProfileG4Activity started the way the lists start
 * it, its view model loading the profile from the replacement server, and its like button.
 * The member signs in through the session request, as the start screen does with remembered credentials.
 * Passes run alone (mvn test -Dtest=ProfileScreenTest); after other Robolectric tests in the same JVM
 * the profile never shows, so it waits here until that is understood.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {
    private static StubServer server;
    private final BlockingQueue<ResponseEvent> responses = new LinkedBlockingQueue<>();
    private Member ben;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        StubServer.trustInJvm();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signInAsAna() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        EnvironmentPrefs.setEnvironment(context, 6);
        AppPreferences.setCustomIpOrHost(server.host());
        ServerConfig.setCustomHost(AppPreferences.getCustomIpOrHost());
        MatchClient.getInstance().rebuildClients();
        // The session request sends the device id as "mobileid".
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        if (server.findMember("ana@example.com") == null) {
            server.registerMember("ana", "ana@example.com", "secret1", Member.FEMALE, Member.MALE, "1990-04-02", "75201")
                    .profileSubmitted = true;
            server.registerMember("ben", "ben@example.com", "secret2", Member.MALE, Member.FEMALE, "1988-07-09", "75201")
                    .profileSubmitted = true;
        }
        ben = server.findMember("ben@example.com");
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new SessionRequestEvent("ana@example.com", "secret1", true));
        waitFor(() -> responses.stream().anyMatch(e -> e instanceof SessionResponseEvent));
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onResponse(ResponseEvent event) {
        responses.add(event);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            fail("condition not met in time");
        }
    }

    private ProfileG4Activity openBensProfile() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        // start() only builds the intent and hands it to the context; the same intent is used here.
        Intent intent = new Intent(context, ProfileG4Activity.class).putExtra("USER_ID", ben.encryptedUserId);
        ActivityController<ProfileG4Activity> controller = Robolectric.buildActivity(ProfileG4Activity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void profileOfAnotherMemberShowsTheirName() throws Exception {
        ProfileG4Activity activity = openBensProfile();
        TextView handle = activity.findViewById(R.id.profileHandleText);

        waitFor(() -> "ben".contentEquals(handle.getText()));
    }

    @Test
    public void likeButtonLikesTheMemberOnce() throws Exception {
        ProfileG4Activity activity = openBensProfile();
        int likes = server.likes().size();

        activity.findViewById(R.id.fabLikeOrClose).performClick();

        waitFor(() -> server.likes().size() > likes);
        assertEquals(ben.userId, server.likes().get(likes).toUserId);
        // A second tap closes the screen instead of sending another like.
        activity.findViewById(R.id.fabLikeOrClose).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(likes + 1, server.likes().size());
    }
}
