package com.zentafen.matchlocal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;
import com.zentafen.matchlocal.flows.registration.RegistrationActivity;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.Member;

/**
 * Sign up from the start screen: where the member lives, the e-mail (a taken one refused), birthday
 * and password (under 18 refused), the first name (letters only); the member then exists on the
 * server and onboarding opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AccountTestSupport {

    @Test
    public void fourPagesWithTheirChecksRegisterTheMemberAndOpenOnboarding() {
        member("taken@example.com", "secret1", true);
        BrandingActivity start = launchApp();
        waitFor(() -> start.findViewById(R.id.btn_signup).isEnabled());
        fingerTap(start.findViewById(R.id.btn_signup));
        RegistrationActivity registration =
                Robolectric.buildActivity(RegistrationActivity.class, nextStarted(start)).setup().get();
        ViewPager pager = registration.findViewById(R.id.view_pager);

        // 1: gender, then country, state and city as the server lists them
        View region = page(pager, 0);
        pick(region.findViewById(R.id.genderLayout), 1);
        pick(region.findViewById(R.id.countryLayout), 0);
        pick(region.findViewById(R.id.stateLayout), 0);
        pick(region.findViewById(R.id.cityLayout), 0);
        next(region.findViewById(R.id.submitButton), pager, 1);

        // 2: e-mail; once the Facebook button was tried, leaving the field checks whether the address is taken
        View email = page(pager, 1);
        EditText emailInput = email.findViewById(R.id.emailInput);
        Button emailNext = email.findViewById(R.id.submitButton);
        fingerTap(email.findViewById(R.id.facebook_button));
        emailInput.setText("taken@example.com");
        assertTrue(waitFor(emailNext::isEnabled));
        emailInput.getOnFocusChangeListener().onFocusChange(emailInput, false);
        assertTrue(waitFor(() -> !emailNext.isEnabled()));
        emailInput.setText("new@example.com");
        next(emailNext, pager, 2);

        // 3: password and birthday; the server refuses a member under 18
        View birthday = page(pager, 2);
        Dialog shownBefore = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) birthday.findViewById(R.id.titleText)).setText("secret1");
        pick(birthday.findViewById(R.id.yearSpinner), 99); // this year
        fingerTap(birthday.findViewById(R.id.nextButton));
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != shownBefore
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        assertEquals(2, pager.getCurrentItem());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        pick(birthday.findViewById(R.id.yearSpinner), 60);
        next(birthday.findViewById(R.id.nextButton), pager, 3);

        // 4: first name, letters only; registering opens onboarding
        View name = page(pager, 3);
        assertTrue(showsWords(name, "What is your first name?"));
        EditText nameInput = name.findViewById(R.id.emailField);
        Button register = name.findViewById(R.id.submitButton);
        nameInput.setText("Ana1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(register.isEnabled());
        nameInput.setText("Ana");
        assertTrue(waitFor(register::isEnabled));
        fingerTap(register);
        fingerTap(register); // a second tap while the first registration runs sends none

        // the start screen, still alive behind registration, may route the new session to the hub first
        assertTrue(waitFor(() -> {
            Intent next = shadowOf(registration).getNextStartedActivity();
            return next != null && NewOnboardingActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        Member created = server.findMember("new@example.com");
        assertNotNull(created);
        assertEquals("Ana", created.handle);
        assertEquals(1, server.requests().stream().filter(r -> r.pathAndQuery.startsWith("/rest/user/json/")).count());
    }

    private static View page(ViewPager pager, int index) {
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static void next(View button, ViewPager pager, int expectedPage) {
        assertTrue(waitFor(button::isEnabled));
        fingerTap(button);
        assertTrue(waitFor(() -> pager.getCurrentItem() == expectedPage));
    }

    /** Opens the spinner and picks an item once its options (which may come from the server) are there. */
    private static void pick(View spinner, int index) {
        assertTrue("spinner bound", waitFor(spinner::hasOnClickListeners));
        assertTrue(waitFor(() -> {
            Dialog before = ShadowDialog.getLatestDialog();
            fingerTap(spinner);
            waitFor(() -> ShadowDialog.getLatestDialog() != before);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
            if (list != null && list.getCount() > index) {
                return true;
            }
            dialog.dismiss();
            return false;
        }));
        choose(index);
    }
}
