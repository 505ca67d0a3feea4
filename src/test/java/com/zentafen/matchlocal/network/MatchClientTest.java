/*
 * Calls MatchClient's Retrofit APIs directly, without the event bus, against a StubServer that is
 * started once per class with one registered member. Before each test the client is rebuilt
 * against the server's host and its tokens are cleared. newSession stores its token on the client,
 * where login reads it as its own Authorization; the auth token set after login is what later
 * calls carry without naming it. The tests cover sign-in and refusal, the headers on every call,
 * the credential store, and renewal of an expired token followed by a retry.
 */
package com.zentafen.matchlocal.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.http.UserAgentHelper;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.NestedPayloadResponse;
import com.zentafen.android.networklib.model.response.ProfilePayloadResponse;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.android.networklib.security.helper.DeviceInfo;
import com.zentafen.android.networklib.security.helper.SecondaryAuth;
import com.zentafen.android.networklib.util.EnvironmentPrefs;
import com.zentafen.matchlocal.callback.NetworkCallback;
import com.zentafen.android.networklib.util.SiteUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

import retrofit2.Response;
import stubserver.StubServer;

/**
 * The client against the replacement server: a device session, a login with it, the current user
 * with the login's token, the headers every call carries, a refused login, and the stored credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchClientTest {
    private static final String EMAIL = "ana@example.com";
    private static final String PASSWORD = "secret1";
    /**
     * Shared by every test in the class: started in startServer, stopped in stopServer, so the
     * member is registered only once.
     */
    private static StubServer server;

    private Context context;
    private MatchClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        StubServer.trustInJvm();
        server.registerMember("Ana", EMAIL, PASSWORD, 2, 1, "1990-04-02", null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointClientAtServer() {
        context = RuntimeEnvironment.getApplication();
        // The environment and custom host are set before rebuildClients, so the rebuilt clients
        // point at the stub server.
        EnvironmentPrefs.setEnvironment(context, 6);
        ServerConfig.setCustomHost(server.host());
        client = MatchClient.init(context, "release", UUID.randomUUID(), "test");
        client.rebuildClients();
        // Clearing tokens after init keeps a token from an earlier test off this test's calls.
        client.clearTokens();
    }

    /**
     * Creates a device session, sending whatever auth token the client holds as Authorization, and
     * stores the returned token on the client for login to use.
     */
    private String newSession() throws Exception {
        String token = client.getSessionApi().createSession(SiteUtils.getCurrentSiteCode(), UserAgentHelper.appendUserAgentSuffix(client.getAuthToken()),
                "device-1", "15", "1.0", "t1", "b1").execute().body().getToken();
        client.setSessionToken(token);
        return token;
    }

    /**
     * Login authenticates with the stored session token, so it must follow newSession; the raw
     * response is returned so callers can check both success and refusal codes.
     */
    private Response<ProfilePayloadResponse> login(String password) throws Exception {
        String session = client.getSessionToken();
        return client.getUserAuthApi().loginUser(SiteUtils.getCurrentSiteCode(), false,
                DeviceInfo.buildRequestParams(context, EMAIL, password, "device-1"),
                SecondaryAuth.buildAuthorization(EMAIL, password, session),
                UserAgentHelper.appendUserAgentSuffix(session)).execute();
    }

    @Test
    public void sessionThenLoginThenCurrentUserWithTheLoginToken() throws Exception {
        assertFalse(newSession().isEmpty());

        Response<ProfilePayloadResponse> login = login(PASSWORD);
        assertTrue(login.isSuccessful());
        SessionUser loggedIn = login.body().getPayload();
        assertEquals(EMAIL, loggedIn.getEmail());
        // Setting the auth token on the client is what lets the next call, which names no
        // Authorization, pass.
        client.setAuthToken(loggedIn.getAuthToken());

        // The interceptor adds the login's token to the call, which names no Authorization itself.
        Response<NestedPayloadResponse> me = client.getUserAuthApi().getUser().execute();
        assertTrue(me.isSuccessful());
        assertEquals("Ana", me.body().getPayload().getHandle());

        // After the tokens are cleared the same call gets 401, showing that the success above came
        // from the stored token.
        client.clearTokens();
        assertEquals(401, client.getUserAuthApi().getUser().execute().code());
    }

    /**
     * Scans from the newest request backwards, so repeated calls in one test yield the latest
     * match; throws AssertionError when no path starts with the prefix.
     */
    private static StubServer.Request lastRequestTo(String pathStart) {
        List<StubServer.Request> requests = server.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).pathAndQuery.startsWith(pathStart)) {
                return requests.get(i);
            }
        }
        throw new AssertionError("no request to " + pathStart);
    }

    @Test
    public void everyCallCarriesTheDeviceHeadersAndACallersAuthorizationIsKept() throws Exception {
        String session = newSession();
        String authToken = login(PASSWORD).body().getPayload().getAuthToken();
        client.setAuthToken(authToken);
        client.getUserAuthApi().getUser().execute();
        // The template call is made only so its request's headers can be checked below.
        client.getCommunicationApi().getEmailTemplates(true, 1, "en").execute();

        StubServer.Request me = lastRequestTo("/rest/user");
        assertEquals(String.valueOf(SiteUtils.getCurrentSiteCode()), me.header("sitecode"));
        assertEquals(UserAgentHelper.getUserAgent(context), me.header("User-Agent"));
        // UMID is checked by shape only: 36 characters of hex digits and dashes, as in a UUID's
        // text form.
        assertTrue(me.header("UMID").matches("[0-9a-f-]{36}"));
        assertNotNull(me.header("Accept-Language"));
        // The header is the auth token with the user-agent suffix appended, the same transform
        // applied to the session token at login.
        assertEquals(UserAgentHelper.appendUserAgentSuffix(authToken), me.header("Authorization"));
        // The login named its own Authorization (the session token): the interceptor leaves it.
        assertEquals(UserAgentHelper.appendUserAgentSuffix(session), lastRequestTo("/rest/login").header("Authorization"));
        // The language marker only steers Accept-Language and never reaches the server.
        assertNull(lastRequestTo("/api/email/prepared").header("LanguageFromUrlCode"));
    }

    @Test
    public void wrongPasswordIsRefusedWithoutAToken() throws Exception {
        newSession();
        Response<ProfilePayloadResponse> login = login("wrong");
        // A 403 leaves no parsed body, and the client's auth token stays the empty string it had
        // after setup.
        assertEquals(403, login.code());
        assertNull(login.body());
        assertEquals("", client.getAuthToken());
    }

    @Test
    public void credentialsRoundTripAndClearKeepsTheUsername() {
        CredentialStore store = CredentialStore.getInstance();
        store.saveCredentials(context, EMAIL, PASSWORD);
        assertEquals(EMAIL, store.getUsername(context));
        assertEquals(PASSWORD, store.getPassword(context));

        // Clearing removes only the password; the username is still returned afterwards.
        store.clearCredentials(context);
        assertEquals(EMAIL, store.getUsername(context));
        assertNull(store.getPassword(context));
    }

    @Test
    public void anExpiredTokenIsRenewedWithTheStoredCredentialsAndTheCallRetried() throws Exception {
        newSession();
        client.setAuthToken(login(PASSWORD).body().getPayload().getAuthToken());
        // The credentials are saved after login so a renewal can sign in again with them; the
        // server then expires every token, rather than waiting for any time to pass.
        CredentialStore.getInstance().saveCredentials(context, EMAIL, PASSWORD);
        String expired = client.getAuthToken();
        // a device has an ANDROID_ID; the re-login sends it
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-1");
        server.expireTokens();

        // The one-element array lets the anonymous callback hand its response back to the test
        // method.
        final Response<?>[] answer = new Response<?>[1];
        // The call is enqueued, not executed, so the token renewal and retry go through the
        // client's asynchronous path.
        client.getUserAuthApi().getUser().enqueue(new NetworkCallback<NestedPayloadResponse>() {
            @Override protected void onSuccess(Response<NestedPayloadResponse> response) { answer[0] = response; }
            @Override protected void onClientError(Response<NestedPayloadResponse> response) { answer[0] = response; }
            @Override protected void onServerError(Response<NestedPayloadResponse> response) { answer[0] = response; }
            @Override protected void onNetworkFailure(Throwable e) { }
        });
        // Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about 5 seconds, because the
        // callback is delivered on the main looper.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(200, answer[0].code());
        // A token different from the expired one shows that a new login took place before the
        // retry.
        assertFalse(expired.equals(client.getAuthToken()));
    }
}
