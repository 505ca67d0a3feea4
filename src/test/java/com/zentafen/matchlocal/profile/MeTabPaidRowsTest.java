/*
 * Drives the hub's Me tab against the stub server and checks which rows the dashboard shows,
 * reading their titles through titlesShown. Each test makes a member, sets what the server answers
 * (subscription, photos, A/B test branches, reviews left), opens the Me tab on a given row and
 * waits for the groups or titles those answers decide before it asserts. The last test also taps a
 * row through to the dialog it opens and redeems its offer, checking that the member's review
 * count reaches zero.
 */
package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Contrast;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.edit.EditProfileActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.me.MeListItem;
import com.zentafen.matchlocal.flows.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Member;

/**
 * The Me tab's rows (a subscriber's benefits row: PurchaseTest), each shown and hidden by its group as the dashboard's
 * rules say: paid rows hidden from an unpaid member, Profile Pro and the add-photo prompt, the upgrade row by the upgrade gate;
 * every row shown reads its title.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabPaidRowsTest extends MyProfileTestSupport {

    @Test
    public void anUnpaidMemberReadsHerRowsWithoutThePhoneAndBenefitsRowsAndOpensSettingsAndEditProfile() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.setAbTest("android.subpage5433", "test1");
        LandingActivity hub = meTabOf(me, R.id.subscription_benefits);
        // Titles read before this could still include rows that the subscription status later
        // hides.
        assertTrue("the subscription's answer", waitFor(() -> hub.findViewById(R.id.matchSubBenefitsGroup).getVisibility() == View.GONE));

        List<String> rows = List.of("Settings", "Help", "Upgrade", "Get a boost", "Nearby", "Call customer care", "Who viewed me");
        // The wait's result is not checked here; if the titles never settle, the assertEquals
        // below fails and prints both lists.
        waitFor(() -> rows.equals(titlesShown(hub))); // the boost row's title comes with the boost status
        assertEquals(rows, titlesShown(hub));
        // Each tappable view must be at least as tall as Finger.width reports for it, so a
        // fingertip fits the row.
        for (int id : new int[]{R.id.settings, R.id.help, R.id.getBoost, R.id.profileViews, R.id.editFab, R.id.editTextView, R.id.seekingFab}) {
            assertTrue("a finger's row", hub.findViewById(id).getHeight() >= Finger.width(hub.findViewById(id)));
        }
        Finger.tap(hub.findViewById(R.id.settings));
        // nextStarted gives the intent the hub started last; its component shows Settings was
        // launched without building that screen.
        assertEquals(SettingsActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        // her first tap on Edit profile opens the edit screen
        TextView edit = hub.findViewById(R.id.editTextView);
        assertEquals("Edit profile", edit.getText().toString());
        Finger.tap(edit);
        // Robolectric does not start the next activity itself, so the started intent is built and
        // set up by hand; the wait for "Edit" covers its content loading.
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, nextStarted(hub)).setup().get();
        assertTrue("edit screen", waitFor(() -> showsWords(editor.getWindow().getDecorView(), "Edit")));
    }

    @Test
    public void aSubscriberWithTwentySixPhotosSeesNeitherTheProfileProRowNorTheAddPhotoPrompt() throws Exception {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.setSubscribed(me.userId, true);
        // png(i) gives each of the 26 photos its own image.
        for (int i = 0; i < 26; i++) {
            server.addPhoto(me, png(i));
        }
        server.setAbTest("android.profileprolite", "test1"); // offered when the server says it can be redeemed: it says not
        LandingActivity hub = meTabOf(me, R.id.profilePro);
        // Both groups must be GONE before the views inside them are checked; isShown is false when
        // any ancestor is hidden.
        assertTrue("the profile's answer", waitFor(() -> hub.findViewById(R.id.addPhotoGroup).getVisibility() == View.GONE
                && hub.findViewById(R.id.profileProGroup).getVisibility() == View.GONE));

        assertFalse(hub.findViewById(R.id.profilePro).isShown());
        assertFalse(hub.findViewById(R.id.addPhotoFab).isShown());
        assertFalse(hub.findViewById(R.id.addPhotoTextView).isShown());
    }

    @Test
    public void aSubscribersUpgradeRowOffersTheUpgradeTheGateAllowsAndHerProfileProRowHerReview() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.setSubscribed(me.userId, true);
        server.setAbTest("android.subpage5433", "test1");
        server.setAbTest("android.profileprolite", "test1");
        // One review left; the redeem step below expects this count to fall to 0.
        me.profileReviews = 1;
        LandingActivity hub = meTabOf(me, R.id.upgradeToPremium);
        MeListItem upgrade = hub.findViewById(R.id.upgradeToPremium);

        // The title is a CharSequence, so it is compared with contentEquals against the resource
        // string.
        assertTrue("upgrade offered", waitFor(() -> app.getString(R.string.me_upgrade_to_platinum)
                .contentEquals(upgrade.getTitleTextView().getText())));
        assertTrue(upgrade.isShown());
        assertTrue("benefits row", waitFor(() -> titlesShown(hub).contains("Subscription benefits")));
        // An empty title would mean a row shown without its text; the whole list is the failure
        // message.
        assertFalse(titlesShown(hub) + "", titlesShown(hub).contains(""));

        assertTrue("Profile Pro row", waitFor(() -> titlesShown(hub).contains("Profile Pro Lite")));
        Finger.scrollTo(hub.findViewById(R.id.profilePro));
        Finger.tap(hub.findViewById(R.id.profilePro));
        // The tap opens the offer as a dialog, so the newest dialog holds its action button.
        TextView review = ShadowDialog.getLatestDialog().findViewById(R.id.action_button);
        assertEquals("Get my review", review.getText().toString());
        for (int words : new int[]{R.id.title, R.id.description, R.id.action_button}) { // on the offer's card
            Contrast.reads(ShadowDialog.getLatestDialog().findViewById(words));
        }
        Finger.tap(review);
        // Both the server-side count and the confirmation text in the newest dialog are polled,
        // since the redeem answer arrives asynchronously.
        assertTrue("redeemed", waitFor(() -> me.profileReviews == 0
                && showsWords(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your profile review is on its way")));
    }

    /** The titles of the Me tab's rows she is shown, top to bottom. */
    private static List<String> titlesShown(LandingActivity hub) {
        // The id order fixes the top-to-bottom order; for the unpaid member this yields Settings,
        // Help, Upgrade and so on, skipping the phone and benefits rows she is not shown.
        List<String> titles = new ArrayList<>();
        for (int id : new int[]{R.id.settings, R.id.help, R.id.matchPhone, R.id.subscription_benefits, R.id.upgradeToPremium,
                R.id.getBoost, R.id.meNearby, R.id.profilePro, R.id.outTimeBrPhone, R.id.events, R.id.profileViews}) {
            View row = hub.findViewById(id);
            // Hidden rows, including those under a GONE group, add no title.
            if (row.isShown()) {
                // A MeListItem keeps its title in an inner TextView; any other id here must itself
                // be a TextView, or the cast fails.
                titles.add((row instanceof MeListItem ? ((MeListItem) row).getTitleTextView() : (TextView) row).getText().toString());
            }
        }
        return titles;
    }
}
