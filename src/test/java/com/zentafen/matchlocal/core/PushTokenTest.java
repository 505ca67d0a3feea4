/*
 * Signs one member in through the app's own HTTP client against a stub server, then hands the
 * Firebase messaging service a new token and checks both where the token ends up. The server and
 * its single member are started once for the class and shared; stopServer ends the server after
 * the last test. The sign-in must come first: a session token is created, then the login uses it
 * to get the member's auth token. The token must be in preferences as soon as onNewToken returns,
 * while the server's copy is polled for because it may arrive later.
 */
package com.zentafen.matchlocal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.http.UserAgentHelper;
import com.zentafen.android.networklib.security.helper.DeviceInfo;
import com.zentafen.android.networklib.security.helper.SecondaryAuth;
import com.zentafen.android.networklib.util.EnvironmentPrefs;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.pushnotifications.firebase.MatchFirebasePushNotificationService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import stubserver.Member;
import stubserver.StubServer;

/** A new Firebase token is kept and registered with the server for the signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    private static final String EMAIL = "token@example.com";
    private static final String PASSWORD = "secret1";
    /**
     * Shared by every test in the class; the test reads member.pushToken from the stub's record to
     * see what the app registered.
     */
    private static StubServer server;
    private static Member member;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        StubServer.trustInJvm();
        // The e-mail and password here are the ones the test logs in with below.
        member = server.registerMember("Tomas", EMAIL, PASSWORD, 1, 2, "1988-06-01", null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void newTokenIsRegisteredForTheSignedInMember() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server.pointApp(context);
        // the client is a process-wide singleton that an earlier test made with its own application's
        // preferences: start a fresh one for this application
        java.lang.reflect.Field single = MatchClient.class.getDeclaredField("instance");
        // Clearing the static field makes the init call below build a new client rather than reuse
        // the earlier one.
        single.setAccessible(true);
        single.set(null, null);
        EnvironmentPrefs.setEnvironment(context, 6);
        ServerConfig.setCustomHost(server.host());
        MatchClient client = MatchClient.init(context, "release", UUID.randomUUID(), "test");
        client.rebuildClients();
        client.clearTokens();
        // execute runs the call synchronously; a failed response gives a null body and ends the
        // test with an exception here. The session token is then reused by the login, both as its
        // authorization basis and in its user-agent.
        String session = client.getSessionApi().createSession(SiteUtils.getCurrentSiteCode(), UserAgentHelper.appendUserAgentSuffix(client.getAuthToken()),
                "device-1", "15", "1.0", "t1", "b1").execute().body().getToken();
        client.setSessionToken(session);
        // The login's auth token replaces the client's, so later calls made through this client
        // run as the signed-in member.
        client.setAuthToken(client.getUserAuthApi().loginUser(SiteUtils.getCurrentSiteCode(), false,
                DeviceInfo.buildRequestParams(context, EMAIL, PASSWORD, "device-1"),
                SecondaryAuth.buildAuthorization(EMAIL, PASSWORD, session),
                UserAgentHelper.appendUserAgentSuffix(session)).execute().body().getPayload().getAuthToken());

        // Robolectric creates the service through its lifecycle, and onNewToken is called
        // directly, as on a token refresh.
        Robolectric.buildService(MatchFirebasePushNotificationService.class).create().get().onNewToken("fcm-token-1");

        assertEquals("fcm-token-1", AppPreferences.getGcmToken());
        // Polls every 20 ms for at most 5000 ms, about 250 checks, before the final assertion
        // decides.
        long deadline = System.currentTimeMillis() + 5000;
        while (member.pushToken == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // The server's value only has to begin with the token; the message shows what actually
        // arrived, or "null".
        assertTrue(String.valueOf(member.pushToken), member.pushToken != null && member.pushToken.startsWith("fcm-token-1"));
    }
}
