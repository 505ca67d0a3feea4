package com.zentafen.matchlocal.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** The start screen routes a new user to Sign up / Log in, remembered credentials and a session to the hub. */
@RunWith(RobolectricTestRunner.class)
public class StartAndRoutingTest extends AccountTestSupport {

    @Test
    public void newUserSeesSignUpAndLogIn() {
        BrandingActivity start = launchApp();
        waitFor(() -> ((Button) start.findViewById(R.id.btn_signup)).isEnabled());
        Button signUp = start.findViewById(R.id.btn_signup);
        Button logIn = start.findViewById(R.id.btn_login);
        assertEquals("Sign up", signUp.getText().toString());
        assertEquals("Log in", logIn.getText().toString());

        fingerTap(logIn);
        assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        fingerTap(signUp);
        assertEquals(RegistrationActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void rememberedCredentialsLogInAndLandOnTheHub() {
        Member ana = member("remembered@example.com", "secret1", true);
        CredentialStore.getInstance().saveCredentials(app, ana.email, "secret1");

        Intent next = nextStarted(launchApp());

        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ana.userId, CurrentUserHelper.getCurrentUser().getUserId());
    }

    @Test
    public void aSessionGoesStraightToTheHub() {
        Member ana = member("session@example.com", "secret1", true);
        signIn(ana.email, "secret1");
        CredentialStore.getInstance().clearCredentials(app);
        long logins = server.requests().stream().filter(r -> r.pathAndQuery.startsWith("/rest/login/")).count();

        Intent next = nextStarted(launchApp());

        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("no second login", logins,
                server.requests().stream().filter(r -> r.pathAndQuery.startsWith("/rest/login/")).count());
    }
}
