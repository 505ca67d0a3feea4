/*
 * Signs in through the start screen's log-in button with a wrong and then the right password,
 * signs out from settings, and sends the forgotten-password and forgotten-e-mail forms to the
 * replacement server. Each step taps as a finger, then waits on what the screen shows or on the
 * server's requests and tracking records, since answers arrive through the paused main looper. The
 * forgotten-e-mail form is first refused with its default birth date and then accepted once the
 * member's own date is picked in its dialogs.
 */
package com.zentafen.matchlocal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.Contrast;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.login.LoginActivity;
import com.zentafen.matchlocal.flows.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Member;

/** Log in from the start screen (a wrong password refused with its message), log out, and the forgotten-password and -e-mail requests. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest extends AccountTestSupport {

    @Test
    public void wrongPasswordIsRefusedTheRightOneLandsAndSignOutForgetsTheUser() {
        Member ana = member("login@example.com", "secret1", true);
        LoginActivity login = openLogIn();
        Button button = login.findViewById(R.id.loginButton);
        TextView error = login.findViewById(R.id.loginErrorText);

        type(login, R.id.loginEmailInput, ana.email);
        type(login, R.id.loginPasswordInput, "wrong1");
        fingerTap(button);
        // The refusal shows once the server's answer is handled, and the button is enabled again
        // only then, so both are awaited before reading the message.
        assertTrue(waitFor(() -> error.getVisibility() == View.VISIBLE && button.isEnabled()));
        assertEquals(login.getString(R.string.sorry_please_try_in_again), error.getText().toString());
        // A refused log-in starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.loginPasswordInput, "secret1");
        fingerTap(button);
        // nextStarted waits for the right password's answer; the stored user then carries the
        // member's id.
        assertEquals(LandingActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(ana.userId, CurrentUserHelper.getCurrentUser().getUserId());
        // The log-in path is matched by prefix because more follows the site code; the session
        // path must equal it exactly.
        assertTrue("the log-in's path names the site", server.requests().stream()
                .anyMatch(r -> r.pathAndQuery.startsWith("/rest/login/sitecode=" + SiteUtils.getCurrentSiteCode() + "/")));
        assertTrue("the device session's path names the site", server.requests().stream()
                .anyMatch(r -> r.pathAndQuery.equals("/rest/session/sitecode=" + SiteUtils.getCurrentSiteCode())));

        // Settings is built on its own, with the user the log-in stored.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Scrolled into view first, since a tap asserts that the view is on the screen.
        Finger.scrollTo(settings.findViewById(R.id.settings_sign_out));
        fingerTap(settings.findViewById(R.id.settings_sign_out));
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertNull(CurrentUserHelper.getCurrentUser());
        // isEmpty holds for both a null and an empty password, so either counts as forgotten.
        assertTrue(TextUtils.isEmpty(CredentialStore.getInstance().getPassword(app)));
    }

    @Test
    public void forgottenPasswordAndEmailRequestsReachTheServer() {
        Member ana = member("forgot@example.com", "secret1", true);
        LoginActivity login = openLogIn();

        fingerTap(login.findViewById(R.id.forgotPasswordLink));
        // The form's submit button gets its click listener once the form is in place, so typing
        // before that could miss the field.
        assertTrue(waitFor(() -> login.findViewById(R.id.submitButton).hasOnClickListeners()));
        type(login, R.id.emailInput, ana.email);
        fingerTap(login.findViewById(R.id.submitButton));
        // The reminder dialog shown after the submit; its positive button must read and be
        // readable before it is tapped.
        TextView ok = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Okay", ok.getText().toString());
        Contrast.reads(ok);
        fingerTap(ok);
        assertFalse("the reminder closed", ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The reset is tracked with the exact detail, after the dialog is gone.
        assertTrue(waitFor(() -> tracked("password reset " + ana.email)));
        assertNotNull("back on the log-in form", login.findViewById(R.id.loginButton));

        // The forgotten-e-mail form, filled in as its hints read: refused with the form's first birth date, her
        // postal code with letters; found once her own birth date (1990-04-02) is picked in its panels.
        ana.postalCode = "H2X 1Y4";
        fingerTap(login.findViewById(R.id.forgotEmailLink));
        assertTrue(waitFor(() -> login.findViewById(R.id.submitButton).hasOnClickListeners()));
        assertTrue(showsWords(login.getWindow().getDecorView(), "Forgot your email?"));
        assertTrue(showsWords(login.getWindow().getDecorView(), "Date of birth"));
        // hinted returns null when no shown field has that hint, and the call then throws.
        hinted(login.getWindow().getDecorView(), login.getString(R.string.account_db_retrieve_email_emailinput)).setText(ana.email);
        EditText password = hinted(login.getWindow().getDecorView(), login.getString(R.string.account_db_retrieve_email_passwordinput));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        password.setText("secret1");
        EditText postal = hinted(login.getWindow().getDecorView(), login.getString(R.string.account_signup_postal_code));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS, postal.getInputType());
        postal.setText("H2X 1Y4");
        // Submit is enabled only once the fields hold values, so the tap waits for it.
        assertTrue(waitFor(() -> login.findViewById(R.id.submitButton).isEnabled()));
        fingerTap(login.findViewById(R.id.submitButton));
        // The support text appears when the server finds no member for the details, here because
        // the birth date is still the form's first.
        assertTrue(waitFor(() -> login.findViewById(R.id.contactSupportText).getVisibility() == View.VISIBLE));
        assertFalse(tracked("forgotten email sent to " + ana.email));
        // Month, day and year are each picked in their own dialog, which closes before the next is
        // opened.
        pick(login, R.id.birthMonthText, "April");
        pick(login, R.id.birthDayText, "2");
        pick(login, R.id.birthYearText, "1990");
        fingerTap(login.findViewById(R.id.submitButton));
        assertTrue(waitFor(() -> tracked("forgotten email sent to " + ana.email)));
        // An accepted request returns to the log-in form.
        assertTrue(waitFor(() -> login.findViewById(R.id.loginButton) != null));
    }

    /**
     * Taps the start screen's log-in button and builds the activity it starts as the log-in
     * screen.
     */
    private LoginActivity openLogIn() {
        BrandingActivity start = launchApp();
        fingerTap(start.findViewById(R.id.btn_login));
        return Robolectric.buildActivity(LoginActivity.class, nextStarted(start)).setup().get();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the panel holding that birth date text and picks the item in the dialog it opens. */
    private static void pick(Activity activity, int textId, String item) {
        // The tap goes to the text's parent, the panel that opens the dialog.
        fingerTap((View) activity.findViewById(textId).getParent());
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Items are compared with equals against the string, so the label must match exactly; the
        // first match is chosen.
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i))) {
                choose(i);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** The field whose hint reads as given. */
    private static EditText hinted(View view, String hint) {
        // A field with no hint becomes the string "null" here, so it matches no real hint; the
        // first shown match wins.
        return (EditText) shownView(view, v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())));
    }

    /**
     * Unlike a substring match, the detail must equal the text exactly, and a record without a
     * detail never matches.
     */
    private static boolean tracked(String detail) {
        return server.tracking().stream().anyMatch(r -> detail.equals(r.detail));
    }
}
