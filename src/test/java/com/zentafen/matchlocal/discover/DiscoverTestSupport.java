package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.squareup.picasso.PicassoProvider;
import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.android.networklib.util.EnvironmentPrefs;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Member;
import stubserver.StubServer;

/**
 * What the discover tests share: the replacement server with members on it, the app pointed at it,
 * a member signed in through the app's start (remembered credentials), and waiting in Robolectric's
 * paused main looper.
 */
public abstract class DiscoverTestSupport {
    protected static StubServer server;
    protected Application app;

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
    public void pointAppAtServer() {
        app = RuntimeEnvironment.getApplication();
        EnvironmentPrefs.setEnvironment(app, 6);
        AppPreferences.setCustomIpOrHost(server.host());
        ServerConfig.setCustomHost(AppPreferences.getCustomIpOrHost());
        MatchClient.getInstance().rebuildClients();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        // Picasso learns its context from its provider, which the manifest declares and Robolectric doesn't start
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** A member of the server, unique by its e-mail, with a submitted profile. */
    protected static Member member(String handle, int gender, int seekGender, String birthDate) {
        Member m = server.registerMember(handle, handle.toLowerCase() + System.nanoTime() + "@example.com", "secret1",
                gender, seekGender, birthDate, "75201");
        m.profileSubmitted = true;
        return m;
    }

    /** Starts the app as the launcher does, with me remembered, and returns the hub it opens. */
    protected LandingActivity openHubAs(Member me) {
        CredentialStore.getInstance().saveCredentials(app, me.email, me.password);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClassName(app, BrandingActivity.class.getName());
        BrandingActivity start = Robolectric.buildActivity(BrandingActivity.class, launch).setup().get();
        return Robolectric.buildActivity(LandingActivity.class, nextStarted(start)).setup().get();
    }

    /** Idles the paused main looper (its clock too) until the condition holds, at most about 25 s. */
    protected static boolean waitFor(BooleanSupplier condition) {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 250 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            done = condition.getAsBoolean();
        }
        return done;
    }

    /** The next activity that activity starts, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no activity started by " + activity, next[0]);
        return next[0];
    }
}
