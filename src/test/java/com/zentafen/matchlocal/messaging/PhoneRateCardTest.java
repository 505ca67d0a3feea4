/*
 * Checks that members without a subscription are turned to the subscription screen from the phone
 * feature. An unpaid member with no add-on is sent there straight from the conversation menu. An
 * unpaid member who has the add-on reaches the phone book. There, accepting Ben's invite opens a
 * subscription offer, whose Subscribe button leads to the same screen. In both cases the server
 * must not record an accepted connection.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.matchtalk.MatchTalkActivity;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.flows.subscription.matchphone.MatchPhoneSubscriptionDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone feature's paid gate, in a JVM of its own: the inbox handlers of earlier tests' app starts (paid members)
 * stay on the process-wide event bus and would build this unpaid member's inbox as theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRateCardTest extends PhoneTestSupport {

    @Test
    public void unpaidMemberIsSentToTheRateCard() {
        // All four flags are false: unpaid, no add-on, unverified, and no invite from Ben.
        MessagesActivity thread = threadWithBen(false, false, false, false);
        assertEquals(SubscriptionActivity.class.getName(), phoneMenu(thread).getComponent().getClassName());
        // Null shows that no invite was created on the way to the rate card.
        assertNull(server.phoneConnection(me, ben));
    }

    @Test
    public void unpaidMemberWithTheAddOnIsOfferedASubscriptionToAcceptAnInvite() {
        // Unpaid, yet with the add-on, a verified number and Ben's invite, so the menu opens the
        // phone book.
        Intent next = phoneMenu(threadWithBen(false, true, true, true));
        assertEquals(MatchTalkActivity.class.getName(), next.getComponent().getClassName());
        MatchTalkActivity book = Robolectric.buildActivity(MatchTalkActivity.class, next).setup().get();
        RecyclerView list = book.<SuperRecyclerView>findViewById(R.id.contact_list_recycler_view).getRecyclerView();
        // The condition waits for the first contact row to show an accept button, which is Ben's
        // pending invite.
        assertTrue("Ben's invite", waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.btn_accept) != null));
        fingerTap(list.getChildAt(0).findViewById(R.id.btn_accept));
        String tag = MatchPhoneSubscriptionDialogFragment.FRAGMENT_TAG;
        assertTrue("offered", waitFor(() -> book.getSupportFragmentManager().findFragmentByTag(tag) != null));
        // The offer dialog is found by its fragment tag, and its view is read through requireView,
        // which throws if the view is absent.
        View offer = ((DialogFragment) book.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
        PurchaseTest.readable(offer.findViewById(R.id.close), "Close");
        PurchaseTest.readable(offer.findViewById(R.id.match_phone_subscription_skip), "Later");
        PurchaseTest.readable(offer.findViewById(R.id.match_phone_subscribe), "Subscribe");
        fingerTap(offer.findViewById(R.id.match_phone_subscribe));
        assertEquals(SubscriptionActivity.class.getName(), nextStarted(book).getComponent().getClassName());
        // Subscribing does not accept the invite on its own, so Ben's connection is not 3.
        assertNotEquals(Integer.valueOf(3), server.phoneConnection(ben, me));
    }
}
