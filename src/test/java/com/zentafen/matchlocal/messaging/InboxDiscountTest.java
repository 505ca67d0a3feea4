package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.discount.DiscountActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/**
 * The inbox's discount row for an unpaid member, in a JVM of its own: the inbox's handlers of earlier tests' app
 * starts stay on the process-wide event bus and would build the list for their own members.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxDiscountTest extends MessagingTestSupport {

    @Test
    public void theInboxDiscountRowOfAnUnpaidMemberShowsThePercentageAndLeadsToTheRateCard() {
        Member me = member("Gia", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(ben.userId, true);
        server.sendMessage(ben, me, "Hello Gia"); // a subscriber's message: free to read
        server.setAbTest("android.subscription.message", "test1");
        server.runPromotion("SPRING25", 25);
        LandingActivity hub = openHubAs(me);
        assertTrue("rates", waitFor(() -> AppPreferences.getProductRatesDiscountPercentage() == 25));
        inboxRow(hub, ben); // the tab listing his conversation lists the discount row too
        View row = PurchaseTest.row(hub, 1);
        assertNotNull("discount row", row);
        assertNull("no message date on the discount row", row.findViewById(R.id.msgDate));
        fingerTap(row);

        Intent next = nextStarted(hub);
        assertEquals(DiscountActivity.class.getName(), next.getComponent().getClassName());
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class, next).setup().get();
        assertEquals("25% off", ((TextView) discount.findViewById(R.id.discount_25_percent_off)).getText().toString());
        assertEquals("Save on your subscription", ((TextView) discount.findViewById(R.id.communications_discount_title)).getText().toString());
        Finger.tap(discount.findViewById(R.id.upgrade_now));
        assertEquals(SubscriptionActivity.class.getName(), nextStarted(discount).getComponent().getClassName());
        assertFalse(server.findMember(me.email).subscribed);
    }
}
