/*
 * Exercises the Boost card of the Me tab against the stub server. tapBoostOnTheMeTab opens the
 * hub, waits for the top-spot status request and for the boost group to show, taps Get Boost and
 * returns the intent that was started. The subscriber test checks that the boost starts on the
 * server and that the results screen polls impressions, counts down and lists a viewer recorded
 * mid-boost; it then shifts the start 30 minutes back and expects an offer to buy more. The unpaid
 * test steers the rate card's web view to a confirmation page and listens on EventBus for the
 * receipt event, which lands in receipt.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.android.networklib.model.response.AvPayloadResponse;
import com.zentafen.matchlocal.discover.DiscoverTestSupport;
import com.zentafen.matchlocal.events.ReceiptResponseEvent;
import com.zentafen.matchlocal.flows.boost.BoostResultsActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.topspot.TopSpotPurchaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import stubserver.Member;

/**
 * Boost (Top Spot) from the Me tab: a subscriber's free boost starts on the server and its results
 * screen polls for who viewed the profile meanwhile; an unpaid member gets the Top Spot rate card, which a receipt
 * that finds no purchase doesn't leave.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostTest extends DiscoverTestSupport {

    /**
     * Called twice by the subscriber test; each call opens a new hub, so the second call's status
     * request sees the shifted start time.
     */
    private Intent tapBoostOnTheMeTab(Member me) {
        LandingActivity hub = openHubAs(me);
        openMeTab(hub, R.id.getBoost);
        // the card acts on the boost status the server gave
        assertTrue("boost status", waitFor(() -> server.requests().stream().anyMatch(r -> r.pathAndQuery.startsWith("/api/topspot/status"))));
        // Waits for the boost group to show, because the Get Boost button lives inside it.
        assertTrue(waitFor(() -> hub.findViewById(R.id.boostGroup).getVisibility() == android.view.View.VISIBLE));
        Finger.tap(hub.findViewById(R.id.getBoost));
        return nextStarted(hub);
    }

    @Test
    public void aSubscriberBoostsAndTheResultsScreenPicksUpWhoViewedThem() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        // A subscriber, so the tap starts a boost instead of opening the rate card.
        server.setSubscribed(me.userId, true);

        Intent next = tapBoostOnTheMeTab(me);
        assertEquals(BoostResultsActivity.class.getName(), next.getComponent().getClassName());
        // The server sets topSpotStart when the boost request arrives, before the results screen
        // is even built.
        assertNotNull("boost started on the server", me.topSpotStart);

        BoostResultsActivity results = Robolectric.buildActivity(BoostResultsActivity.class, next).setup().get();
        RecyclerView list = results.findViewById(R.id.boost_result_recyclerview);
        TextView count = results.findViewById(R.id.boost_views_text);
        // Waits for the first impressions request, so "0 Views" below is a polled answer and not
        // just the layout's starting text.
        assertTrue("first poll", waitFor(() -> server.requests().stream()
                .anyMatch(r -> r.pathAndQuery.startsWith("/api/presentation/topspotimpressions"))));
        assertTrue("no views yet", waitFor(() -> "0 Views".contentEquals(count.getText())));
        assertEquals(0, list.getAdapter().getItemCount());
        // while it runs: the time left counts down, and no more boosts are offered
        TextView left = results.findViewById(R.id.boost_remaining_time);
        PurchaseTest.readable(results.findViewById(R.id.boost_remaining_text), "Time left in your boost");
        String shown = left.getText().toString();
        // Accepts 29:xx or 30:xx, for example "29:58", to allow for the seconds that pass between
        // starting the boost and reading the clock.
        assertTrue(shown + " left of 30 minutes", left.isShown() && shown.matches("(29|30):\\d\\d"));
        // A plain string comparison works because both values share the fixed mm:ss width: "29:57"
        // sorts below "29:58".
        assertTrue("counting down", waitFor(() -> left.getText().toString().compareTo(shown) < 0));
        assertFalse("no more boosts while it runs", results.findViewById(R.id.boost_views_buy_or_go_again_button).isShown());

        // The view is recorded after the screen is open, so only a later poll can bring it in.
        server.viewProfile(ben, me); // seen while boosted: the next poll brings Ben
        assertTrue("Ben listed", waitFor(() -> list.getChildCount() == 1));
        TextView handle = list.getChildAt(0).findViewById(R.id.boost_item_username_text_view);
        assertEquals(ben.handle, handle.getText().toString());
        // getGlobalVisibleRect returns true only when some part of the view is on screen, which
        // proves the row is visible and not merely attached.
        assertTrue("Ben on the screen", handle.getGlobalVisibleRect(new Rect()));
        // The count must start with "1 " (as in "1 View") and be on screen.
        assertTrue(count.getText() + " on the screen", count.getText().toString().startsWith("1 ") && count.getGlobalVisibleRect(new Rect()));

        // its 30 minutes over, the app started again: the Me tab's Boost opens the results, which offer more boosts: the rate card
        me.topSpotStart = new Date(me.topSpotStart.getTime() - 30 * 60 * 1000L);
        next = tapBoostOnTheMeTab(me);
        assertEquals(BoostResultsActivity.class.getName(), next.getComponent().getClassName());
        BoostResultsActivity over = Robolectric.buildActivity(BoostResultsActivity.class, next).setup().get();
        TextView buyMore = over.findViewById(R.id.boost_views_buy_or_go_again_button);
        assertTrue("boost over", waitFor(buyMore::isShown));
        PurchaseTest.readable(buyMore, "Buy more boosts");
        // Compares the button's height with a finger's width, so it can be tapped.
        assertTrue("a finger's height", buyMore.getHeight() >= Finger.width(buyMore));
        fingerTap(buyMore);
        assertEquals(TopSpotPurchaseView.class.getName(), nextStarted(over).getComponent().getClassName());
    }

    @Test
    public void anUnpaidMemberGetsTheTopSpotRateCardAndNoBoost() {
        // Never subscribed, so the Boost tap opens the Top Spot rate card.
        Member me = member("Cleo", Member.FEMALE, Member.MALE, "1990-04-02");

        Intent next = tapBoostOnTheMeTab(me);
        assertEquals(TopSpotPurchaseView.class.getName(), next.getComponent().getClassName());

        // the page returns to its confirmation; the receipt finds no purchase: the rate card stays, no results
        TopSpotPurchaseView rateCard = Robolectric.buildActivity(TopSpotPurchaseView.class, next).setup().get();
        WebView page = rateCard.findViewById(R.id.webView);
        // Registering lets onMessageEvent catch the receipt event; the unregister in finally keeps
        // a failed wait from leaving this test on the process-wide default bus.
        EventBus.getDefault().register(this);
        try {
            // Calls the web view client's onPageStarted directly with a confirmation URL that
            // carries a transaction id, as the page would on its return.
            shadowOf(page).getWebViewClient().onPageStarted(page, "https://127.0.0.1/subscribe/purchaseconfirm.aspx?trxid=1", null);
            assertTrue("receipt answered", waitFor(() -> receipt != null));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The stub server's receipt payload says no purchase was found; the three checks below
        // confirm the rate card stays open, no screen is started and no boost begins.
        assertEquals("No purchase was found.", ((AvPayloadResponse) receipt.getResponseModel()).getPayload().getMessage());
        assertFalse(rateCard.isFinishing());
        assertNull(shadowOf(rateCard).getNextStartedActivity());
        assertNull(me.topSpotStart);
    }

    /**
     * Set by onMessageEvent when the receipt event is posted, and read by the waitFor lambda.
     */
    private ReceiptResponseEvent receipt;

    @Subscribe
    public void onMessageEvent(ReceiptResponseEvent event) {
        receipt = event;
    }
}
