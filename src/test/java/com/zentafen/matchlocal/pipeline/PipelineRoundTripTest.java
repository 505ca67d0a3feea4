/*
 * Tests the app's request/response pipeline as a whole: a request event is posted on the default
 * EventBus, handled by the app's subscribers, sent to the StubServer, and answered by a response
 * event on the same bus. Setup points MatchClient at the server, registers two members once for
 * the server's lifetime, and registers this instance on the bus. onResponse queues every
 * ResponseEvent, and await drains that queue while idling the main looper. Tests that need a
 * signed-in member call logIn first; the rest post their request directly.
 */
package com.zentafen.matchlocal.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.util.EnvironmentPrefs;
import com.zentafen.matchlocal.analytics.ProfileConstants.ProfileEntryPoint;
import com.zentafen.matchlocal.analytics.ProfileConstants.RatingStatus;
import com.zentafen.matchlocal.events.ABTestResponseEvent;
import com.zentafen.matchlocal.events.AbTestRequestEvent;
import com.zentafen.matchlocal.events.CountriesRequestEvent;
import com.zentafen.matchlocal.events.CountriesResponseEvent;
import com.zentafen.matchlocal.events.GetPromoRequestEvent;
import com.zentafen.matchlocal.events.GetPromoResponseEvent;
import com.zentafen.matchlocal.events.IceBreakersRequestEvent;
import com.zentafen.matchlocal.events.IceBreakersResponseEvent;
import com.zentafen.matchlocal.events.MissedConnectionSettingsRequestEvent;
import com.zentafen.matchlocal.events.MissedConnectionSettingsResponseEvent;
import com.zentafen.matchlocal.events.NotificationMaskRequestEvent;
import com.zentafen.matchlocal.events.NotificationMaskResponseEvent;
import com.zentafen.matchlocal.events.NpsUserSurveyRequestEvent;
import com.zentafen.matchlocal.events.NpsUserSurveyResponseEvent;
import com.zentafen.matchlocal.events.PhotosRequestEvent;
import com.zentafen.matchlocal.events.PhotosResponseEvent;
import com.zentafen.matchlocal.events.RequestEvent;
import com.zentafen.matchlocal.events.TopSpotStatusRequestEvent;
import com.zentafen.matchlocal.events.TopSpotStatusResponseEvent;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.events.UserResponseEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.SubscriptionCountsRequestEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.SubscriptionCountsResponseEvent;
import com.zentafen.matchlocal.events.ApplicationVisitTrackingRequestEvent;
import com.zentafen.matchlocal.events.LikeUserRequestEvent;
import com.zentafen.matchlocal.events.LoginResponseEvent;
import com.zentafen.matchlocal.events.ProfileG4RequestEvent;
import com.zentafen.matchlocal.events.ProfileG4ResponseEvent;
import com.zentafen.matchlocal.events.RegisterRequestEvent;
import com.zentafen.matchlocal.events.RegisterResponseEvent;
import com.zentafen.matchlocal.events.ReportRequestEvent;
import com.zentafen.matchlocal.events.ResponseEvent;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.events.SessionResponseEvent;
import com.zentafen.matchlocal.events.WowProfilesRequestEvent;
import com.zentafen.matchlocal.events.WowProfilesResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Member;
import stubserver.StubServer;

/**
 * The event pipeline as the app joins it: a request event on the bus, its subscriber, ApiRequests,
 * the Retrofit client against the replacement server, and the response event back on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class PipelineRoundTripTest {
    /**
     * Started once for the class, so members registered on it persist from one test to the next.
     */
    private static StubServer server;
    /**
     * Filled on whichever thread posts a response and drained by await on the test thread; its
     * timed poll lets await wait in short slices.
     */
    private final BlockingQueue<ResponseEvent> responses = new LinkedBlockingQueue<>();
    private Member ana;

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
        Context context = RuntimeEnvironment.getApplication();
        // The session and the login send the device's ANDROID_ID as the mobile id; Robolectric has none.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c0a2b3d4e6f70");
        EnvironmentPrefs.setEnvironment(context, 6);
        // The environment and custom host are set before rebuildClients, so the shared client's
        // rebuilt Retrofit instances target the stub server.
        ServerConfig.setCustomHost(server.host());
        MatchClient.getInstance().rebuildClients();
        // The lookup keeps setup from registering the same two members before every test, since
        // the server outlives each one.
        if (server.findMember("ana@example.com") == null) {
            server.registerMember("ana", "ana@example.com", "secret1", Member.FEMALE, Member.MALE, "1990-04-02", null);
            server.registerMember("ben", "ben@example.com", "secret2", Member.MALE, Member.FEMALE, "1988-07-09", null);
        }
        ana = server.findMember("ana@example.com");
        // Registered after the client is ready, and unregistered in stopListening, so each test
        // instance collects only its own events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onResponse(ResponseEvent event) {
        responses.add(event);
    }

    /**
     * NetworkCallback hands each outcome to the main looper, which this (main) thread runs while it
     * waits.
     */
    private <T extends ResponseEvent> T await(Class<T> type) throws InterruptedException {
        // A 15-second deadline; each round idles the main looper so pending callbacks post their
        // events, then waits up to 20 ms for one.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ResponseEvent event = responses.poll(20, TimeUnit.MILLISECONDS);
            // Events of other types are polled and dropped, not put back, so an unrelated event
            // arriving first is lost to any later await.
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        // fail throws, so the return below it never runs; it is there only because the method must
        // return a value.
        fail("no " + type.getSimpleName() + " arrived");
        return null;
    }

    /**
     * Checks the condition every 20 ms for up to 15 seconds, idling the main looper between
     * checks, then asserts it once more so a timeout fails with the condition still false.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private LoginResponseEvent logIn(String email, String password) throws InterruptedException {
        // A session request carrying credentials leads to both the session call and the login.
        EventBus.getDefault().post(new SessionRequestEvent(email, password, true));
        // The session response is awaited first, because await drops other types, so this relies
        // on it arriving before the login's response.
        assertTrue(await(SessionResponseEvent.class).isSuccess());
        return await(LoginResponseEvent.class);
    }

    @Test
    public void sessionThenLoginSignsTheMemberIn() throws Exception {
        LoginResponseEvent login = logIn("ana@example.com", "secret1");

        assertTrue(login.hasModelData());
        assertEquals(ana.userId, login.getUser().getUserId());
        // After sign-in through the pipeline, the shared client holds a non-empty session token.
        assertFalse(MatchClient.getInstance().getSessionToken().isEmpty());
    }

    @Test
    public void wrongPasswordComesBackAsAnErrorEvent() throws Exception {
        LoginResponseEvent login = logIn("ana@example.com", "not-her-password");

        // The refusal reaches the bus as a LoginResponseEvent; both the raw 403 and the server's
        // message are on the event.
        assertFalse(login.isSuccess());
        assertEquals(403, login.getRawResponse().code());
        assertEquals("wrong email or password", login.getErrorMessage());
    }

    @Test
    public void clientErrorReachesTheScreenAsItsResponseEvent() throws Exception {
        // Signs up again with an email already registered in setup, so the server answers 409 with
        // its conflict message.
        EventBus.getDefault().post(new RegisterRequestEvent("10001", "ana@example.com", "ana2", "secret9",
                "1990-04-02", false, true));

        RegisterResponseEvent response = await(RegisterResponseEvent.class);
        assertFalse(response.isSuccess());
        assertEquals(409, response.getRawResponse().code());
        assertEquals("This email is already registered.", response.getErrorMessage());
    }

    @Test
    public void profileRequestReturnsThePresentationProfile() throws Exception {
        logIn("ana@example.com", "secret1");
        EventBus.getDefault().post(new ProfileG4RequestEvent(server.findMember("ben@example.com").encryptedUserId));

        assertTrue(await(ProfileG4ResponseEvent.class).isSuccess());
    }

    @Test
    public void likeAndReportReachTheServer() throws Exception {
        logIn("ana@example.com", "secret1");
        Member ben = server.findMember("ben@example.com");
        // The counts are taken before posting, so the new like and report are found at those
        // indexes.
        int likes = server.likes().size();
        int reports = server.reports().size();

        // Both events are posted without waiting in between, so they may reach the server in
        // either order; each list is checked on its own.
        EventBus.getDefault().post(new LikeUserRequestEvent(ben.encryptedUserId, RatingStatus.YES, ProfileEntryPoint.PROFILE));
        EventBus.getDefault().post(new ReportRequestEvent(ben.encryptedUserId, 2, "spam"));

        waitFor(() -> server.likes().size() > likes && server.reports().size() > reports);
        assertEquals(ben.userId, server.likes().get(likes).toUserId);
        assertEquals(ben.userId, server.reports().get(reports).toUserId);
    }

    @Test
    public void wowProfilesRequestReturnsProfiles() throws Exception {
        logIn("ana@example.com", "secret1");
        EventBus.getDefault().post(new WowProfilesRequestEvent(5, 5));

        WowProfilesResponseEvent response = await(WowProfilesResponseEvent.class);
        assertTrue(response.isSuccess());
        // Only that a body exists is checked, not how many profiles it holds.
        assertNotNull(response.getRawResponse().body());
    }

    @Test
    public void appVisitIsTrackedWithTheDeviceAndVisitTimes() throws Exception {
        // Posted without logging in first; the visit is tracked without a signed-in member.
        int tracked = server.tracking().size();
        EventBus.getDefault().post(new ApplicationVisitTrackingRequestEvent("normal"));

        waitFor(() -> server.tracking().size() > tracked);
        // The tracking detail is raw JSON text; a substring match on the EventType pair checks
        // that the value given to the event reached the server.
        assertTrue(server.tracking().get(tracked).detail.contains("\"EventType\":\"normal\""));
    }

    /**
     * One request per remaining subscriber domain (sign-up, photos, notifications, A/B tests, benefits,
     * boosts, missed connections, icebreakers, NPS, promos, current user), each answered by its response.
     */
    @Test
    public void everySubscriberDomainAnswersItsRequest() throws Exception {
        logIn("ana@example.com", "secret1");
        Member ben = server.findMember("ben@example.com");
        // Each row pairs a request event with the response class expected back; the rows run one
        // at a time, in order.
        Object[][] cases = {
                {new CountriesRequestEvent(), CountriesResponseEvent.class},
                {new PhotosRequestEvent(ben.encryptedUserId), PhotosResponseEvent.class},
                {new NotificationMaskRequestEvent(), NotificationMaskResponseEvent.class},
                {new AbTestRequestEvent(), ABTestResponseEvent.class},
                {new SubscriptionCountsRequestEvent(), SubscriptionCountsResponseEvent.class},
                {new TopSpotStatusRequestEvent(), TopSpotStatusResponseEvent.class},
                {new MissedConnectionSettingsRequestEvent(), MissedConnectionSettingsResponseEvent.class},
                {new IceBreakersRequestEvent(), IceBreakersResponseEvent.class},
                {new NpsUserSurveyRequestEvent(), NpsUserSurveyResponseEvent.class},
                {new GetPromoRequestEvent(), GetPromoResponseEvent.class},
                {new UserRequestEvent(), UserResponseEvent.class},
        };
        for (Object[] c : cases) {
            EventBus.getDefault().post((RequestEvent) c[0]);
            @SuppressWarnings("unchecked")
            ResponseEvent response = await((Class<? extends ResponseEvent>) c[1]);
            // The failure message joins the response class and the event's error message, so a
            // failing row names itself.
            assertTrue(c[1] + " " + response.getErrorMessage(), response.isSuccess());
        }
    }
}
