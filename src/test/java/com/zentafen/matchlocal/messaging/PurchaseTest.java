/*
 * Drives purchase and offer flows end to end under Robolectric: each test signs a member in on the
 * test server, follows an offer from the hub to its purchase screen, and checks the URL that
 * screen loads for the session token. A page returning to the app is imitated by calling the
 * WebView's client directly; the outcome is read from the server's request log and from static app
 * state such as CurrentUserHelper, AppPreferences, RffStatusManager and UpsellCache. That static
 * state lasts from one test to the next, so methods run in name order and each A/B test a method
 * sets is cleared after it. The helpers at the end find an offer dialog, an inbox row of a given
 * view type, and check that a button is legible.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Contrast;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.UpsellCache;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.discover.DiscoverTestSupport;
import com.zentafen.matchlocal.flows.boost.BoostResultsActivity;
import com.zentafen.matchlocal.flows.discount.DiscountPromoHelper;
import com.zentafen.matchlocal.flows.discount.SubscriptionDiscountDialog;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.resubwow.ResubDialogFragment;
import com.zentafen.matchlocal.flows.settings.ManageSubscriptionActivity;
import com.zentafen.matchlocal.flows.settings.SettingsActivity;
import com.zentafen.matchlocal.flows.subscription.RFFPurchaseActivity;
import com.zentafen.matchlocal.flows.subscription.RffStatusManager;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.flows.subscription.UpgradeSixMonthsActivity;
import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsActivity;
import com.zentafen.matchlocal.flows.topspot.BoostDialogFragment;
import com.zentafen.matchlocal.flows.upsell.RenewalTACActivity;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.Member;

/**
 * Buying: each rate card and offer opens as the app opens it (a startup offer, an inbox row, the Me
 * tab, settings, the search feed), the page's return to the app confirms the receipt with the
 * server, and nothing is bought on the stand-in pages: the member stays as the test made them.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the hubs of earlier tests stay subscribed: the one-time offer of aLapsed... goes first
public class PurchaseTest extends DiscoverTestSupport {

    /**
     * JUnit runs this after every test, passed or failed, setting each A/B test name that some
     * test below sets back to null, so the next test in name order starts from no variant.
     */
    @After
    public void leaveTheAbTests() {
        for (String test : new String[]{"android.priceoverridememberupgrade", "android.subpage5433", "Android.resubwow",
                "android.subscription.message"}) {
            server.setAbTest(test, null);
        }
    }

    /** The page the screen loaded, after the payment page has returned to url: the receipt dialog it shows. */
    private String receiptAfterReturnTo(Activity screen, String url) {
        // Counts receipt checks before firing the navigation, so only the check this return causes
        // is awaited, whatever earlier steps sent.
        WebView page = screen.findViewById(R.id.rateWebView);
        int receipts = receiptChecks();
        // Calls onPageStarted on the client the screen installed, as if the page had navigated to
        // url; no page is loaded.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        assertTrue("receipt checked", waitFor(() -> receiptChecks() == receipts + 1));
        assertTrue("receipt shown", waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // Dismissing the dialog keeps later isShowing checks on the latest dialog from matching
        // this one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = shadowOf((AlertDialog) dialog).getMessage().toString();
        dialog.dismiss();
        return message;
    }

    private int receiptChecks() {
        // The count covers every request the server has logged so far, so callers compare it with
        // a count taken before their step rather than with a fixed number.
        return (int) server.requests().stream().filter(r -> r.pathAndQuery.startsWith("/rest/subscribe/issubconfirmation=true")).count();
    }

    private static String loaded(Activity screen) {
        // Robolectric records loadUrl calls only, so this is the URL the screen asked for, not
        // where a page ended up.
        return shadowOf((WebView) screen.findViewById(R.id.rateWebView)).getLastLoadedUrl();
    }

    @Test
    public void addOnRateCardsOpenOnTheMembersHostAndConfirmTheReceipt() {
        // Both members are subscribed and Ben has written to Ana, so her inbox has a conversation
        // and she is offered the add-ons of a subscriber.
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(me.userId, true);
        server.setSubscribed(ben.userId, true);
        server.sendMessage(ben, me, "Hello Ana");
        server.setAbTest("android.priceoverridememberupgrade", "test1");

        // the six-month upgrade: a startup offer of the hub
        LandingActivity hub = openHubAs(me);
        Intent next = nextStarted(hub);
        assertEquals(UpgradeSixMonthsActivity.class.getName(), next.getComponent().getClassName());
        UpgradeSixMonthsActivity sixMonths = Robolectric.buildActivity(UpgradeSixMonthsActivity.class, next).setup().get();
        String token = CurrentUserHelper.getAuthToken();
        // startsWith lets more query parameters follow the token; the URL is the failure message,
        // so a mismatch prints it.
        assertTrue(loaded(sixMonths), loaded(sixMonths).startsWith("https://127.0.0.1/subscribe/upsell/memberUpgrade/?MobileToken=" + token));
        // Only the first line of the receipt dialog's message is compared, split on newline.
        assertEquals("Your subscription is active.", receiptAfterReturnTo(sixMonths, "https://127.0.0.1/subscribe/subconfirm.aspx").split("\n")[0]);
        assertTrue("closed", waitFor(sixMonths::isFinishing));

        // reply-for-free: the banner row of a subscriber's inbox
        assertTrue("eligible", waitFor(() -> RffStatusManager.isRffActive(app)));
        fingerTap(hub.findViewById(R.id.containerMessages));
        // Row view type 3 is taken as the banner; row returns null if no row of that type appears,
        // hence the next assertion.
        View banner = row(hub, 3);
        assertNotNull("banner row", banner);
        readable(banner, "Reply for free");
        // Compares the row's laid-out height with the width Finger reports for the same view.
        assertTrue("a finger's height", banner.getHeight() >= Finger.width(banner));
        fingerTap(banner);
        next = nextStarted(hub);
        assertEquals(RFFPurchaseActivity.class.getName(), next.getComponent().getClassName());
        RFFPurchaseActivity rff = Robolectric.buildActivity(RFFPurchaseActivity.class, next).setup().get();
        assertEquals("https://127.0.0.1/subscribe/offers/replyforfreeratecardmobile/?mobiret=/subscribe/purchaseconfirm.aspx&MobileToken="
                + token, loaded(rff));
        // Here only the receipt check and dialog are required; the message text isn't compared.
        receiptAfterReturnTo(rff, "https://127.0.0.1/subscribe/purchaseconfirm.aspx?trxid=1");
        assertTrue("closed once the member is reloaded", waitFor(rff::isFinishing));
        // The server never changed Ana, so after reloading her the app still finds her eligible.
        assertTrue("nothing bought: still offered", waitFor(() -> RffStatusManager.isRffActive(app)));
    }

    @Test
    public void theDiscountOfferLeadsToTheRateCardWhoseReceiptLeavesAnUnpaidMemberUnpaid() {
        Member me = member("Cleo", Member.FEMALE, Member.MALE, "1990-04-02");
        // Cleo stays unpaid; the promotion gives the server a code and a 25 percent discount to
        // hand out.
        server.runPromotion("SPRING25", 25);

        // the first start fetches the rates, a start with a session the offer; the first hub whose startup
        // (on its profile's answer) knows both offers them, once a day
        openHubAs(me);
        // The first hub open only has to store the discount percentage; its offer dialog isn't
        // looked for.
        assertTrue("rates", waitFor(() -> AppPreferences.getProductRatesDiscountPercentage() == 25));
        List<LandingActivity> hubs = new ArrayList<>(List.of(openHubAs(me)));
        // The second hub may start before the promo code is stored; if it shows no dialog, the
        // code is awaited and a third hub is opened, which must show it.
        if (!waitFor(() -> offering(hubs) != null)) {
            assertTrue("offer", waitFor(() -> "SPRING25".equals(DiscountPromoHelper.getPromoCode())));
            hubs.add(openHubAs(me));
            assertTrue("discount offered", waitFor(() -> offering(hubs) != null));
        }
        LandingActivity hub = offering(hubs);
        assertEquals("Subscribe now and save 25% on your subscription.",
                ((TextView) offer(hub).getView().findViewById(R.id.sub_discount_text)).getText().toString());
        readable(offer(hub).getView().findViewById(R.id.getDiscountNow), "Get 25% off");
        Finger.tap(offer(hub).getView().findViewById(R.id.getDiscountNow));

        Intent next = nextStarted(hub);
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        SubscriptionActivity rateCard = Robolectric.buildActivity(SubscriptionActivity.class, next).setup().get();
        // The stored promo code ends the rate card URL as promoid, after the session token.
        assertEquals("https://secure8.payments.example/upgrade/mobile/?lid=2&wt.ac=header&MobileToken="
                + CurrentUserHelper.getAuthToken() + "&promoid=SPRING25", loaded(rateCard));

        // the payment page returns to the member's confirmation page, then to its own "paid" page
        WebView page = rateCard.findViewById(R.id.rateWebView);
        // Two navigations: the first, to the user name plus a transaction id, triggers one receipt
        // check; the second, to the payment host's pay page, has the screen reload the member and
        // close.
        int receipts = receiptChecks();
        shadowOf(page).getWebViewClient().onPageStarted(page, CurrentUserHelper.getUserName() + "?trxid=1", null);
        assertTrue("receipt checked", waitFor(() -> receiptChecks() == receipts + 1));
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://secure8.payments.example/upgrade/mobile/pay", null);
        assertTrue("closed once the member is reloaded", waitFor(rateCard::isFinishing));

        // Server record, local verified flag and reply-for-free eligibility are all checked, since
        // the receipt check alone changes none of them.
        assertFalse(server.findMember(me.email).subscribed);
        assertFalse(CurrentUserHelper.isUserVerified());
        assertTrue("no reply-for-free either", waitFor(() -> !RffStatusManager.isRffActive(app)));
    }

    @Test
    public void aSubscriberRedeemsABenefitAndOpensTheManageSubscriptionPageFromTheMeTab() {
        Member me = member("Dora", Member.FEMALE, Member.MALE, "1990-04-02");
        server.setSubscribed(me.userId, true);
        server.setAbTest("android.subpage5433", "test1");
        // The controller is kept so the hub can be paused, stopped and later restarted like a
        // screen left in the background.
        ActivityController<LandingActivity> screen = openHubScreenAs(me);
        LandingActivity hub = screen.get();
        Finger.tap(hub.findViewById(R.id.containerMe));
        assertTrue("benefits row", waitFor(() -> hub.findViewById(R.id.subscription_benefits) != null
                && hub.findViewById(R.id.subscription_benefits).isShown()));

        // the free boost of the subscription, redeemed from the benefits list
        Finger.tap(hub.findViewById(R.id.subscription_benefits));
        Intent next = nextStarted(hub);
        assertEquals(SubscriptionBenefitsActivity.class.getName(), next.getComponent().getClassName());
        // The hub is paused and stopped before the benefits screen is built, as when one activity
        // covers another.
        screen.pause().stop();
        SubscriptionBenefitsActivity benefits = Robolectric.buildActivity(SubscriptionBenefitsActivity.class, next).setup().get();
        RecyclerView list = benefits.findViewById(R.id.subscriptionBenefitsRecyclerView);
        // Three grants are awaited; index 2 is the last, so the list is scrolled and the main
        // looper idled to lay it out before findViewByPosition can return it.
        assertTrue("grants listed", waitFor(() -> list.getAdapter().getItemCount() == 3));
        list.scrollToPosition(2); // she scrolls down to the boost
        shadowOf(Looper.getMainLooper()).idle();
        TextView boost = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.title);
        assertEquals("Boost", boost.getText().toString());
        Finger.tap(boost);
        assertTrue("boost offered", waitFor(() -> benefits.getSupportFragmentManager().findFragmentByTag(BoostDialogFragment.TAG) != null));
        View confirm = benefits.getSupportFragmentManager().findFragmentByTag(BoostDialogFragment.TAG).getView();
        readable(confirm.findViewById(R.id.cancel_button), "Not now");
        readable(confirm.findViewById(R.id.action_button), "Start my boost");
        Finger.tap(confirm.findViewById(R.id.action_button));
        // The server's Member object gains a boost start time once the app's request arrives.
        assertTrue("boost started on the server", waitFor(() -> me.topSpotStart != null));
        assertEquals(BoostResultsActivity.class.getName(), nextStarted(benefits).getComponent().getClassName());

        // manage subscription: settings' row opens the account's subscription page
        enableTaps();
        // The hub is brought back to the foreground before its settings button is tapped.
        screen.restart().resume();
        Finger.tap(hub.findViewById(R.id.settings));
        next = nextStarted(hub);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        Finger.scrollTo(settings.findViewById(R.id.settings_manage));
        fingerTap(settings.findViewById(R.id.settings_manage));
        next = nextStarted(settings);
        assertEquals(ManageSubscriptionActivity.class.getName(), next.getComponent().getClassName());
        ManageSubscriptionActivity manage = Robolectric.buildActivity(ManageSubscriptionActivity.class, next).setup().get();
        // The manage page loads in a view with a different id from the rate cards' rateWebView,
        // with lid=2 and the session token.
        assertEquals("http://localhost/subscription/manage?lid=2&MobileToken=" + CurrentUserHelper.getAuthToken(),
                shadowOf((WebView) manage.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aSubscriberConfirmsTheRenewalOfferFromTheSearchFeed() {
        Member me = member("Elsa", Member.FEMALE, Member.MALE, "1990-04-02");
        server.setSubscribed(me.userId, true);
        LandingActivity hub = openHubAs(me);
        // The renewal offer must be cached before the search feed opens, because the feed's
        // renewal row depends on it.
        assertTrue("renewal offer known", waitFor(UpsellCache::isUpsellEligible));
        tapSearchIcon(hub);
        assertTrue("renewal row", waitFor(() -> hub.findViewById(R.id.TacWarning) != null && hub.findViewById(R.id.TacWarning).isShown()));
        readable(hub.findViewById(R.id.upsellText), "Renew for 6 months and save 20%");
        // (Robolectric's line of words is 35 px high, a device's about 19: the row is 48dp whatever its words measure)
        assertTrue("a finger's height", hub.findViewById(R.id.upsellText).getMinimumHeight() >= Finger.width(hub.findViewById(R.id.TacWarning)));

        fingerTap(hub.findViewById(R.id.TacWarning));
        Intent next = nextStarted(hub);
        assertEquals(RenewalTACActivity.class.getName(), next.getComponent().getClassName());
        RenewalTACActivity renewal = Robolectric.buildActivity(RenewalTACActivity.class, next).setup().get();
        WebView page = renewal.findViewById(R.id.tac_web_view);
        assertEquals("https://secure8.partner.example/subscribe/renewals/upsell2/openpopupfromupsellandroidbanner/2/true?mobiletoken="
                + CurrentUserHelper.getAuthToken(), shadowOf(page).getLastLoadedUrl());

        // (the partner's payment host: a billing service, with a stand-in only) the page reports the confirmation on its console; the offer is asked for again five minutes on,
        // and the answer then (her subscription has ended meanwhile) replaces the saved offer
        int asked = (int) server.requests().stream().filter(r -> r.pathAndQuery.startsWith("/api/subscription/discount/renewal/upsell")).count();
        // The page's console message reaches the screen through its WebChromeClient; "TAC
        // confirmed" must bring up the confirmation dialog at once, with no wait.
        shadowOf(page).getWebChromeClient().onConsoleMessage(new ConsoleMessage("TAC confirmed", "page", 1, ConsoleMessage.MessageLevel.LOG));
        assertTrue("confirmation shown", ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirmation = ShadowDialog.getLatestDialog();
        // Any other console line must not raise a second dialog: the latest dialog stays the same
        // instance.
        shadowOf(page).getWebChromeClient().onConsoleMessage(new ConsoleMessage("page ready", "page", 2, ConsoleMessage.MessageLevel.LOG));
        assertEquals("confirmed once", confirmation, ShadowDialog.getLatestDialog());
        View ok = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        readable(ok, "OK");
        Finger.tap(ok);
        assertTrue("closed", renewal.isFinishing());
        // The server now reports her unsubscribed, and the main looper is advanced five minutes so
        // the delayed re-request runs without real waiting.
        server.setSubscribed(me.userId, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue("asked again", waitFor(() -> server.requests().stream()
                .filter(r -> r.pathAndQuery.startsWith("/api/subscription/discount/renewal/upsell")).count() > asked));
        assertTrue("the new answer saved", waitFor(() -> !UpsellCache.isUpsellEligible()));
    }

    @Test
    public void aLapsedMemberIsWelcomedBackWithWowProfilesAndLikesThoseSheKeeps() {
        Member me = member("Fay", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        Member cal = member("Cal", Member.MALE, Member.FEMALE, "1987-03-11");
        // Lapsed and in the resubwow variant, Fay is shown the re-subscribe dialog with profile
        // cards at hub startup.
        server.setAbTest("Android.resubwow", "test1");
        // The L suffix matters: 30 × 86,400,000 ms is 2,592,000,000, more than an int holds, so
        // int arithmetic would overflow and give a date in the future.
        me.lastActive = new Date(System.currentTimeMillis() - 30 * 86400000L); // away for a month

        LandingActivity hub = openHubAs(me);
        assertTrue("re-subscribe offer", waitFor(() -> hub.getSupportFragmentManager().findFragmentByTag(ResubDialogFragment.TAG) != null));
        View offer = hub.getSupportFragmentManager().findFragmentByTag(ResubDialogFragment.TAG).getView();
        ArrayList<View> cards = new ArrayList<>();
        // The list is cleared on each poll so repeated polls don't pile up matches; exactly 2
        // means one card for each name.
        assertTrue("both offered", waitFor(() -> {
            cards.clear();
            offer.findViewsWithText(cards, "Cal", View.FIND_VIEWS_WITH_TEXT);
            offer.findViewsWithText(cards, "Ben", View.FIND_VIEWS_WITH_TEXT);
            return cards.size() == 2;
        }));
        readable(offer.findViewById(R.id.skipThisStep), "Skip this step");
        readable(offer.findViewById(R.id.btn_continue), "Continue");
        // Cal was searched first, so with one match per name cards.get(0) is his card; tapping
        // unchooses it before Continue.
        Finger.tap(cards.get(0)); // Cal's card: unchosen
        Finger.tap(offer.findViewById(R.id.btn_continue));
        assertTrue("Ben liked", waitFor(() -> server.likes().stream()
                .anyMatch(l -> l.fromUserId == me.userId && l.toUserId == ben.userId && l.detail.equals("wow"))));
        // No like of any detail may go to Cal.
        assertFalse("Cal not liked", server.likes().stream().anyMatch(l -> l.fromUserId == me.userId && l.toUserId == cal.userId));
        assertFalse(CurrentUserHelper.isUserVerified());
    }

    /** The button reads these words on its fill, at a contrast of at least 4.5 to 1 (WCAG's for text). */
    static void readable(View button, String words) {
        // Frames first, then compares the text; the cast fails for a view that isn't a TextView,
        // and Contrast checks the colours last.
        Finger.frames(button);
        assertEquals(words, ((TextView) button).getText().toString());
        Contrast.reads(button);
    }

    private static LandingActivity offering(List<LandingActivity> hubs) {
        // The first hub showing the discount dialog, or null if none does yet.
        return hubs.stream().filter(h -> offer(h) != null).findFirst().orElse(null);
    }

    private static SubscriptionDiscountDialog offer(LandingActivity hub) {
        // Null until the dialog fragment has been added with its tag.
        return (SubscriptionDiscountDialog) hub.getSupportFragmentManager().findFragmentByTag(SubscriptionDiscountDialog.TAG);
    }

    /** The inbox row of that conversation type, once listed in the list on the screen, scrolled to. */
    static View row(LandingActivity hub, int type) {
        // One-element arrays, because the waitFor lambda may capture only effectively final
        // locals; -1 marks no row found.
        RecyclerView[] list = new RecyclerView[1];
        int[] at = {-1};
        waitFor(() -> {
            if (!answered()) { // the inbox has all its answers first: a late one changes the list under her finger
                return false;
            }
            // Only a conversation list visible on screen counts, so a list in a hidden tab isn't
            // searched.
            list[0] = (RecyclerView) shownView(hub.getWindow().getDecorView(),
                    v -> v.getId() == R.id.conversations_list_view && v.getGlobalVisibleRect(new Rect()));
            // The loop stops at once while the list or its adapter is still null, and the poll
            // retries.
            for (int i = 0; list[0] != null && list[0].getAdapter() != null && i < list[0].getAdapter().getItemCount(); i++) {
                if (list[0].getAdapter().getItemViewType(i) == type) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // waitFor gave up without finding the type, so there is no row to scroll to.
        if (at[0] < 0) {
            return null;
        }
        // The row may be off screen and not laid out; scrolling, then letting Finger run frames,
        // lets the layout manager create its view.
        list[0].scrollToPosition(at[0]); // she scrolls down to it
        Finger.frames(list[0]);
        return list[0].getLayoutManager().findViewByPosition(at[0]);
    }
}
