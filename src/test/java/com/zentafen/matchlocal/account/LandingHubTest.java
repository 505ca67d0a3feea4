package com.zentafen.matchlocal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hub: its tabs, and e-mail links that reach it through the start screen, routed by RoutingHelper. */
@RunWith(RobolectricTestRunner.class)
public class LandingHubTest extends AccountTestSupport {

    @Before
    public void rememberAMember() {
        String email = "hub" + System.nanoTime() + "@example.com";
        member(email, "secret1", true);
        CredentialStore.getInstance().saveCredentials(app, email, "secret1");
    }

    @Test
    public void theBottomBarSwitchesTabs() {
        LandingActivity hub = Robolectric.buildActivity(LandingActivity.class, nextStarted(launchApp())).setup().get();
        ViewPager tabs = hub.findViewById(R.id.view_pager);

        hub.findViewById(R.id.containerMessages).performClick();
        assertTrue(waitFor(() -> tabs.getCurrentItem() == 3));
        hub.findViewById(R.id.containerLikes).performClick();
        assertTrue(waitFor(() -> tabs.getCurrentItem() == 2));
        // The likes tab loads its screen on the next looper turn; this hub's fragments stay on the
        // bus for the next test in this JVM, so it is left with its screen loaded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emailLinksOpenTheirTabOrScreenAndPaidOnesTheRateCard() {
        assertEquals(2, openLink("likes").<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
        assertEquals(SubscriptionBenefitsActivity.class.getName(), startedBy(openLink("premiumbenefits")));
        // messages are a paid feature: an unpaid member gets the rate card
        assertEquals(SubscriptionActivity.class.getName(), startedBy(openLink("messages")));
    }

    /** The link as the manifest hands it to the start screen, followed to the hub, which routes it after 500 ms. */
    private LandingActivity openLink(String path) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/" + path));
        assertEquals(BrandingActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        link.setClassName(app, BrandingActivity.class.getName());
        BrandingActivity start = Robolectric.buildActivity(BrandingActivity.class, link).setup().get();
        LandingActivity hub = Robolectric.buildActivity(LandingActivity.class, nextStarted(start)).setup().get();
        waitFor(() -> hub.getIntent().getData() == null);
        return hub;
    }

    private static String startedBy(LandingActivity hub) {
        return nextStarted(hub).getComponent().getClassName();
    }
}
