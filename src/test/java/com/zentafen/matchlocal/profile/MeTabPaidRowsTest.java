package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.me.MeListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/**
 * The Me tab's rows (a subscriber's benefits row: PurchaseTest), each shown and hidden by its group as the dashboard's
 * rules say: paid rows hidden from an unpaid member, Profile Pro and the add-photo prompt, the upgrade row by the upgrade gate.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabPaidRowsTest extends MyProfileTestSupport {

    @Test
    public void anUnpaidMemberSeesNeitherThePhoneRowNorTheBenefitsRow() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.setAbTest("android.subpage5433", "test1");
        LandingActivity hub = meTabOf(me, R.id.subscription_benefits);
        assertTrue("the subscription's answer", waitFor(() -> hub.findViewById(R.id.matchSubBenefitsGroup).getVisibility() == View.GONE));

        assertFalse(hub.findViewById(R.id.subscription_benefits).isShown());
        assertFalse(hub.findViewById(R.id.matchPhone).isShown());
    }

    @Test
    public void aSubscriberWithTwentySixPhotosSeesNeitherTheProfileProRowNorTheAddPhotoPrompt() throws Exception {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.setSubscribed(me.userId, true);
        for (int i = 0; i < 26; i++) {
            server.addPhoto(me, png(i));
        }
        server.setAbTest("android.profileprolite", "test1"); // offered when the server says it can be redeemed: it says not
        LandingActivity hub = meTabOf(me, R.id.profilePro);
        assertTrue("the profile's answer", waitFor(() -> hub.findViewById(R.id.addPhotoGroup).getVisibility() == View.GONE
                && hub.findViewById(R.id.profileProGroup).getVisibility() == View.GONE));

        assertFalse(hub.findViewById(R.id.profilePro).isShown());
        assertFalse(hub.findViewById(R.id.addPhotoFab).isShown());
        assertFalse(hub.findViewById(R.id.addPhotoTextView).isShown());
    }

    @Test
    public void aSubscribersUpgradeRowOffersTheUpgradeTheGateAllows() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.setSubscribed(me.userId, true);
        LandingActivity hub = meTabOf(me, R.id.upgradeToPremium);
        MeListItem upgrade = hub.findViewById(R.id.upgradeToPremium);

        assertTrue("upgrade offered", waitFor(() -> app.getString(R.string.me_upgrade_to_platinum)
                .contentEquals(upgrade.getTitleTextView().getText())));
        assertTrue(upgrade.isShown());
    }
}
