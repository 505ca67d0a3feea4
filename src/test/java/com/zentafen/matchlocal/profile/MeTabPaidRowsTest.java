package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** The Me tab's paid rows (a subscriber's benefits row: PurchaseTest), hidden from an unpaid member by their groups. */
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
}
