/*
 * Opens discover, moves its pager to the second page and checks that the "what if" card widens the
 * member's seek range from 30–40 to 25–45. The test then starts the what-if screen from the card's
 * button, taps pass on the current card, and checks that the stub server logs exactly one pass,
 * aimed at the member outside the original range. discoverView polls the hub's fragments for the
 * discover fragment's view, because that view only exists once the tab tap has taken effect.
 */
package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.newdiscover.NewDiscoverFragment;
import com.zentafen.matchlocal.flows.newdiscover.whatif.WhatIfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** "What if" (discover's second page): a widened age range finds the member just outside mine; passing on him reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class WhatIfTest extends DiscoverTestSupport {

    @Test
    public void widenedAgeRangeShowsTheMemberJustOutsideItAndAPassReachesTheServer() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        // A seek range of 30 to 40: the lower bound minus 5 and the upper plus 5 give the 25 to 45
        // the card must read.
        me.seekLAge = 30;
        me.seekUAge = 40;
        // Born in 1990, he is inside 30–40, so the widened search shouldn't offer him; the single
        // recorded pass landing on the other member bears this out.
        member("Ben", Member.MALE, Member.FEMALE, "1990-01-10"); // fits already: not a "what if"
        Member carl = member("Carl", Member.MALE, Member.FEMALE, "1984-05-20"); // 42: fits ages 25 to 45
        LandingActivity hub = openHubAs(me);
        fingerTap(hub.findViewById(R.id.containerDiscover));
        View discover = discoverView(hub);
        ((ViewPager) discover.findViewById(R.id.viewPager)).setCurrentItem(1);

        TextView title = discover.findViewById(R.id.whatIfIntroTitleTextView1);
        // The title fills in asynchronously, so the test waits until it reads exactly "Ages 25 to
        // 45".
        assertTrue("card shows the widened range", waitFor(() -> "Ages 25 to 45".contentEquals(title.getText())));
        fingerTap(discover.findViewById(R.id.whatIfIntroCtaButton1));
        Intent next = nextStarted(hub);
        assertEquals(WhatIfActivity.class.getName(), next.getComponent().getClassName());
        WhatIfActivity singles = Robolectric.buildActivity(WhatIfActivity.class, next).setup().get();

        // currentCard finds the pass button on the card the profile pager currently shows.
        View pass = RecommendedTest.currentCard(singles.findViewById(R.id.profileViewPager), R.id.fabDisLike);
        // The pass button's parent holds both buttons, so that is the view handed to the
        // like-and-pass check.
        RecommendedTest.showsLikeAndPass((View) pass.getParent());
        fingerTap(pass);
        // Waits for exactly one pass in the server's log, then checks whose profile it targeted.
        assertTrue("pass recorded", waitFor(() -> server.passes().size() == 1));
        assertEquals(carl.userId, server.passes().get(0).toUserId);
    }

    private static View discoverView(LandingActivity hub) {
        // A one-element array, because the lambda can only capture effectively final locals but
        // has to hand back the view it finds.
        View[] found = new View[1];
        assertTrue("discover shown", waitFor(() -> {
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
                // Discover fragments whose view isn't created yet are skipped; if several match,
                // the last one with a view wins.
                if (f instanceof NewDiscoverFragment && f.getView() != null) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
