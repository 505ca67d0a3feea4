package com.zentafen.matchlocal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.WelcomeFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.WelcomeFragmentV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** A member who never submitted a profile gets onboarding from the hub's profile tab, in the version the A/B tests choose. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends AccountTestSupport {
    private static final String PROFILE_CAPTURE = "android.profilecapture.19.01.01";

    @After
    public void leaveTheTest() {
        server.setAbTest(PROFILE_CAPTURE, null);
    }

    @Test
    public void withoutTheProfileCaptureTestTheFirstOnboardingOpens() {
        assertEquals(WelcomeFragment.class, firstOnboardingPage("onboarding1@example.com").getClass());
    }

    @Test
    public void theProfileCaptureTestChoosesTheSecondOnboarding() {
        server.setAbTest(PROFILE_CAPTURE, "Test");
        assertEquals(WelcomeFragmentV2.class, firstOnboardingPage("onboarding2@example.com").getClass());
    }

    private Fragment firstOnboardingPage(String email) {
        Member ana = member(email, "secret1", false);
        CredentialStore.getInstance().saveCredentials(app, ana.email, "secret1");
        LandingActivity hub = Robolectric.buildActivity(LandingActivity.class, nextStarted(launchApp())).setup().get();

        hub.findViewById(R.id.containerMe).performClick();
        NewOnboardingActivity onboarding =
                Robolectric.buildActivity(NewOnboardingActivity.class, nextStarted(hub)).setup().get();
        ViewPager pages = onboarding.findViewById(R.id.view_pager);
        assertTrue("survey pages from the server", waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1));
        return ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(0);
    }
}
