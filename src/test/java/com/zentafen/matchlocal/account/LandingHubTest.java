package com.zentafen.matchlocal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.edit.EditSeekingProfileActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.ChoiceOption;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsActivity;
import com.zentafen.matchlocal.pushnotifications.firebase.MatchFirebasePushNotificationService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** The hub: its tabs, and e-mail links and pushes that reach it through the start screen, routed by RoutingHelper. */
@RunWith(RobolectricTestRunner.class)
public class LandingHubTest extends AccountTestSupport {

    private String email;

    @Before
    public void rememberAMember() {
        email = "hub" + System.nanoTime() + "@example.com";
        member(email, "secret1", true);
        CredentialStore.getInstance().saveCredentials(app, email, "secret1");
    }

    @Test
    public void theBottomBarSwitchesTabs() {
        Member ben = server.registerMember("Ben", "ben" + email, "secret1", Member.MALE, Member.FEMALE, "1988-01-01", "75201");
        server.setSubscribed(ben.userId, true);
        server.sendMessage(ben, server.findMember(email), "Hello Ana");
        server.setSubscribed(ben.userId, false); // not a paid sender's conversation: it waits for her subscription
        LandingActivity hub = Robolectric.buildActivity(LandingActivity.class, nextStarted(launchApp())).setup().get();
        ViewPager tabs = hub.findViewById(R.id.view_pager);

        fingerTap(hub.findViewById(R.id.containerMessages));
        assertTrue(waitFor(() -> tabs.getCurrentItem() == 3));
        assertEquals("Messages", ((TextView) hub.findViewById(R.id.txtMessages)).getText().toString());
        // an unpaid member's messages: what waits, and a button that offers the subscription
        Button subscribe = hub.findViewById(R.id.zeroStateLayout).findViewById(R.id.cta);
        assertTrue(showsWords(hub.findViewById(R.id.zeroStateLayout), "1 message is waiting for you"));
        assertEquals("Subscribe", subscribe.getText().toString());
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // the start screen's earlier starts
        }
        fingerTap(subscribe);
        assertEquals(SubscriptionActivity.class.getName(), startedBy(hub));
        fingerTap(hub.findViewById(R.id.containerLikes));
        assertTrue(waitFor(() -> tabs.getCurrentItem() == 2));
        // The likes tab loads its screen on the next looper turn; this hub's fragments stay on the
        // bus for the next test in this JVM, so it is left with its screen loaded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Me, then Seeking: the zip field holds her place, and the places the server finds for it drop down. */
    @Test
    public void theSeekingEditorsZipFieldOffersPlaces() {
        LandingActivity hub = Robolectric.buildActivity(LandingActivity.class, nextStarted(launchApp())).setup().get();
        openMeTab(hub, R.id.seekingFab);
        Finger.scrollTo(hub.findViewById(R.id.seekingFab));
        fingerTap(hub.findViewById(R.id.seekingFab));
        EditSeekingProfileActivity seeking = Robolectric.buildActivity(EditSeekingProfileActivity.class, nextStarted(hub)).setup().get();
        AutoCompleteTextView zip = seeking.findViewById(R.id.zipSearchView).findViewById(R.id.searchView);
        assertTrue(waitFor(() -> "75201 - Dallas, TX".contentEquals(zip.getText()) && zip.getAdapter() != null));
        zip.showDropDown(); // what the editor does once the keyboard opens (Robolectric opens none)
        assertTrue(zip.isPopupShowing());
        assertEquals("75201 - Dallas, TX", ((ChoiceOption) zip.getAdapter().getItem(0)).getName());
    }

    @Test
    public void emailLinksOpenTheirTabOrScreenAndPaidOnesTheRateCard() {
        assertEquals(2, openLink("likes").<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
        assertEquals(SubscriptionBenefitsActivity.class.getName(), startedBy(openLink("premiumbenefits")));
        // messages are a paid feature: an unpaid member gets the rate card
        assertEquals(SubscriptionActivity.class.getName(), startedBy(openLink("messages")));
    }

    @Test
    public void pushesOpenTheirTabOrScreenAndPaidOnesTheRateCard() {
        signIn(email, "secret1"); // the app shows pushes to a signed-in member only
        assertEquals(4, openPush("", "com.zentafen.intent.action.ACTION_LAUNCH_MY_PROFILE_DASH")
                .<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
        // who viewed me is a paid feature: an unpaid member gets the rate card
        assertEquals(SubscriptionActivity.class.getName(), startedBy(openPush("viewedme", null)));
    }

    /** The link as the manifest hands it to the start screen, followed to the hub, which routes it after 500 ms. */
    private LandingActivity openLink(String path) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/" + path));
        assertEquals(BrandingActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return follow(link.setClassName(app, BrandingActivity.class.getName()));
    }

    /** The push as the app shows it, tapped: its notification opens the start screen, which hands it to the hub. */
    private LandingActivity openPush(String type, String action) {
        RemoteMessage.Builder push = new RemoteMessage.Builder("server").addData("message", "News")
                .addData("content_title", "News").addData("notification_type", type).addData("group_key", "7");
        if (action != null) {
            push.addData("deep_link_action", action);
        }
        Robolectric.buildService(MatchFirebasePushNotificationService.class).create().get().onMessageReceived(push.build());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        return follow(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
    }

    /** The start screen's intent followed to the hub, which routes it after 500 ms and then forgets it. */
    private static LandingActivity follow(Intent intent) {
        BrandingActivity start = Robolectric.buildActivity(BrandingActivity.class, intent).setup().get();
        LandingActivity hub = Robolectric.buildActivity(LandingActivity.class, nextStarted(start)).setup().get();
        waitFor(() -> hub.getIntent().getComponent() == null);
        return hub;
    }

    private static String startedBy(LandingActivity hub) {
        return nextStarted(hub).getComponent().getClassName();
    }
}
