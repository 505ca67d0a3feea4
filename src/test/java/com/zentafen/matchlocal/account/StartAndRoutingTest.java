/*
 * Launches the start screen under Robolectric in four situations and checks which activity it asks
 * to start, reading that request as an Intent from nextStarted rather than running the next
 * screen. Members, saved credentials and a signed-in session are set up before launch with the
 * shared helpers and the stub server. The server's request log is counted to tell whether a login
 * call was made. The deep-link test drives the start screen's lifecycle by hand, so that
 * registration can sit over it and then hand back to it.
 */
package com.zentafen.matchlocal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.login.LoginActivity;
import com.zentafen.matchlocal.flows.registration.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Member;

/** The start screen routes a new user to Sign up / Log in, remembered credentials and a session to the hub. */
@RunWith(RobolectricTestRunner.class)
public class StartAndRoutingTest extends AccountTestSupport {

    @Test
    public void newUserSeesSignUpAndLogIn() {
        BrandingActivity start = launchApp();
        // Waits for Sign up to be enabled so that the taps below reach a live button; the wait's
        // result is not asserted here.
        waitFor(() -> ((Button) start.findViewById(R.id.btn_signup)).isEnabled());
        Button signUp = start.findViewById(R.id.btn_signup);
        Button logIn = start.findViewById(R.id.btn_login);
        assertEquals("Sign up", signUp.getText().toString());
        assertEquals("Log in", logIn.getText().toString());

        // Each tap is checked against the next started intent before the following tap, so the two
        // routes are verified one at a time and in order.
        fingerTap(logIn);
        assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        fingerTap(signUp);
        assertEquals(RegistrationActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void rememberedCredentialsLogInAndLandOnTheHub() {
        Member ana = member("remembered@example.com", "secret1", true);
        // Credentials are stored before launch, so the start screen finds them when it first runs.
        CredentialStore.getInstance().saveCredentials(app, ana.email, "secret1");

        Intent next = nextStarted(launchApp());

        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        // The current user afterwards is the member whose password was stored, which shows that a
        // login really happened on launch.
        assertEquals(ana.userId, CurrentUserHelper.getCurrentUser().getUserId());
    }

    @Test
    public void aSessionGoesStraightToTheHub() {
        Member ana = member("session@example.com", "secret1", true);
        signIn(ana.email, "secret1");
        // With the stored credentials cleared, only the session from signIn is left, so reaching
        // the hub cannot come from a credential login; the login count is taken as a baseline
        // before launch.
        CredentialStore.getInstance().clearCredentials(app);
        long logins = server.requests().stream().filter(r -> r.pathAndQuery.startsWith("/rest/login/")).count();

        Intent next = nextStarted(launchApp());

        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("no second login", logins,
                server.requests().stream().filter(r -> r.pathAndQuery.startsWith("/rest/login/")).count());
    }

    @Test
    public void backFromTheRegistrationLinkStaysOnSignUpAndLogIn() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://crmappdirect.services.example/deeplink/registration"));
        // The manifest must send the link to the start screen; the controller then gets the same
        // intent, made explicit.
        assertEquals(BrandingActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ActivityController<BrandingActivity> screen =
                Robolectric.buildActivity(BrandingActivity.class, link.setClassName(app, BrandingActivity.class.getName())).setup();
        BrandingActivity start = screen.get();
        Intent next = nextStarted(start);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());

        // registration over the start screen, and Back from its first page
        screen.pause().stop();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        registration.onBackPressed();
        // Back on the first page closes registration outright instead of stepping to an earlier
        // page.
        assertTrue("registration closed", registration.isFinishing());
        screen.restart().resume();

        assertTrue("Sign up and Log in", waitFor(() -> showsWords(start.findViewById(R.id.rootLayout), "Sign up")
                && showsWords(start.findViewById(R.id.rootLayout), "Log in") && answered()));
        // Nothing further is started after the return, so the registration link is not acted on a
        // second time.
        assertNull("nothing reopened", shadowOf(start).getNextStartedActivity());
    }
}
