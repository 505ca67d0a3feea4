package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.util.EnvironmentPrefs;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ResponseEvent;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.events.SessionResponseEvent;
import com.zentafen.matchlocal.flows.edit.EditProfileField;
import com.zentafen.matchlocal.flows.edit.QuestionAnswerActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.profile.ReportConcernActivity;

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

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import stubserver.Member;
import stubserver.StubServer;

/** The replacement server with Ana and Ben, Ana signed in through the session request (as the start screen does with remembered credentials). */
public abstract class ProfileTestSupport {
    protected static StubServer server;
    private final BlockingQueue<ResponseEvent> responses = new LinkedBlockingQueue<>();
    protected Member ana;
    protected Member ben;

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
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        if (server.findMember("ana@example.com") == null) {
            server.registerMember("ana", "ana@example.com", "secret1", Member.FEMALE, Member.MALE, "1990-04-02", "75201")
                    .profileSubmitted = true;
            server.registerMember("ben", "ben@example.com", "secret2", Member.MALE, Member.FEMALE, "1988-07-09", "75201")
                    .profileSubmitted = true;
        }
        ana = server.findMember("ana@example.com");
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

    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            fail("condition not met in time");
        }
    }
}
