/*
 * Drives repeated app launches, each through the launcher's start screen and into the hub it
 * starts, with saved credentials and A/B tests switched on the replacement server, and checks
 * which single startup screen each launch brings up. Each test switches a test on, launches until
 * its screen appears, then switches it off so the following launches fall through to the next
 * screen in the chain. Actions taken on a screen are checked through the server's tracking
 * records.
 */
package com.zentafen.matchlocal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.missedconnection.introduction.FragmentTutorial;
import com.zentafen.matchlocal.flows.rateourapp.RateOurAppDialogFragment;
import com.zentafen.matchlocal.flows.tutorials.newlookmatch.NewLookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/**
 * The hub's startup screens, in their own JVM: hubs of other tests stay on the event bus and would
 * run their startup chain against this test's preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class HubStartupDialogsTest extends AccountTestSupport {

    /** The hub's first screen, discover, opens one startup screen per launch, chosen by the A/B tests and what was shown before. */
    @Test
    public void startupDialogsFollowTheAbTestsOnePerLaunch() {
        // A member with a submitted profile, so the launch goes past sign-up; the saved
        // credentials let each launch reach the hub.
        member("startup@example.com", "secret1", true);
        CredentialStore.getInstance().saveCredentials(app, "startup@example.com", "secret1");
        // With this test on, the first launch's startup screen is the terms update.
        server.setAbTest("Android.legalTOU.product58", "Test");
        LandingActivity hub = hubShowing("TermsUpdateDialogFragment");
        // Nothing about the terms is tracked before she agrees, so the check after the tap proves
        // the tap sent it.
        assertFalse(tracked("TermsOfUse_Product-61"));
        View terms = ((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("TermsUpdateDialogFragment")).requireView();
        assertEquals("Read the Terms of Use", ((TextView) terms.findViewById(R.id.btn_read_terms)).getText().toString());
        assertEquals("I agree", ((TextView) terms.findViewById(R.id.btn_agree)).getText().toString());
        fingerTap(terms.findViewById(R.id.btn_agree));
        assertTrue("acceptance sent", waitFor(() -> tracked("TermsOfUse_Product-61")));
        // Switched off so the terms screen does not take the next launches' one slot.
        server.setAbTest("Android.legalTOU.product58", null);

        server.setAbTest("android.newmatchtutorial", "Test");
        // This launch opens another activity instead of a dialog fragment, so the hub's next
        // started intent is checked, not its fragments.
        hub = Robolectric.buildActivity(LandingActivity.class, nextStarted(launchApp())).setup().get();
        assertEquals(NewLookActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        server.setAbTest("android.newmatchtutorial", null);

        hubShowing(FragmentTutorial.TAG); // missed connections' introduction, once a day
        hubShowing("DiscoverTutorialFragment"); // once
    }

    /** Each launch counts: a subscriber's fifth (a milestone) asks for a rating at the hub's start. */
    @Test
    public void theFifthLaunchOfASubscriberAsksForARating() {
        Member me = member("rating@example.com", "secret1", true);
        server.setSubscribed(me.userId, true);
        server.setAbTest("android.apprating6091", "Test");
        CredentialStore.getInstance().saveCredentials(app, me.email, me.password);
        // Four launches, each building the hub from the start screen's intent so each counts; the
        // fifth comes from hubShowing below.
        for (int launch = 1; launch <= 4; launch++) {
            Robolectric.buildActivity(LandingActivity.class, nextStarted(launchApp())).setup();
        }
        LandingActivity hub = hubShowing(RateOurAppDialogFragment.TAG);
        DialogFragment rate = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag(RateOurAppDialogFragment.TAG);
        assertTrue(showsWords(rate.requireDialog().getWindow().getDecorView(), "How do you like the app? Tap a star to rate it."));
        server.setAbTest("android.apprating6091", null);
    }

    /**
     * Launches the app, builds the hub from the intent the start screen starts, and waits (up to
     * waitFor's bounds) for a fragment with the tag; the tag is the failure message.
     */
    private LandingActivity hubShowing(String dialogTag) {
        LandingActivity hub = Robolectric.buildActivity(LandingActivity.class, nextStarted(launchApp())).setup().get();
        assertTrue(dialogTag, waitFor(() -> hub.getSupportFragmentManager().findFragmentByTag(dialogTag) != null));
        return hub;
    }

    /**
     * Matches any tracking record whose detail contains the text, so extra words around it still
     * count; records with no detail are skipped.
     */
    private static boolean tracked(String text) {
        return server.tracking().stream().anyMatch(r -> r.detail != null && r.detail.contains(text));
    }
}
