/*
 * Drives the who-viewed-me screen under Robolectric against the stub server. viewedMeOf records
 * one profile view on the server, opens the hub as the viewed member, taps the Me tab's
 * profile-views entry and builds the screen from the intent the hub started. The subscriber test
 * records a second view first, then checks that both viewers are listed and that tapping a row
 * starts the profile screen for that viewer's id. The unpaid test checks that the subscription
 * wall hides the viewer, and hands the wall to subscribeFrom.
 */
package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.zentafen.matchlocal.flows.whoviewedme.ViewedMeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** Who viewed me, from the Me tab: the viewers' list for a subscriber, the subscription wall for an unpaid member. */
@RunWith(RobolectricTestRunner.class)
public class ViewedMeTest extends DiscoverTestSupport {

    /**
     * Records the viewer's view before the hub opens, so the list the screen later fetches already
     * holds it; callers may record more views beforehand, as the subscriber test does.
     */
    private ViewedMeActivity viewedMeOf(Member me, Member viewer) {
        server.viewProfile(viewer, me);
        LandingActivity hub = openHubAs(me);
        openMeTab(hub, R.id.profileViews);
        // Scrolls the entry into view before the tap, as a finger would have to.
        Finger.scrollTo(hub.findViewById(R.id.profileViews));
        fingerTap(hub.findViewById(R.id.profileViews));
        // The screen is built from the very intent the hub started, so any extras the hub put in
        // it reach the screen.
        Intent next = nextStarted(hub);
        assertEquals(ViewedMeActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first server request is under way when this returns.
        return Robolectric.buildActivity(ViewedMeActivity.class, next).setup().get();
    }

    @Test
    public void aSubscriberSeesWhoViewedThemAndARowOpensTheProfile() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        Member carl = member("Carl", Member.MALE, Member.FEMALE, "1987-05-20");
        // Subscribing and recording the second viewer's view here, plus the first viewer's inside
        // the helper, gives a list of two.
        server.setSubscribed(me.userId, true);
        server.viewProfile(carl, me);
        ViewedMeActivity screen = viewedMeOf(me, ben);

        // each viewer is a row, both on the screen
        View window = screen.getWindow().getDecorView();
        // Polls until both handles appear, because the rows only fill once the server's answer
        // arrives.
        assertTrue("Ben and Carl listed", waitFor(() -> LikesYouTest.shows(window, ben.handle) && LikesYouTest.shows(window, carl.handle)));
        titleBarReads(screen.findViewById(R.id.match_toolbar)); // white on the blue bar
        // rowOf picks the recycler row that reads this viewer's handle, so the tap lands on that
        // row and not just on any row.
        fingerTap(LikesYouTest.rowOf(window, R.id.viewedMeRecylerView, ben.handle));
        Intent profile = nextStarted(screen);
        assertEquals(ProfileG4Activity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the viewer's numeric id as a string extra; id 7, for
        // instance, travels as "7".
        assertEquals(String.valueOf(ben.userId), profile.getStringExtra("USER_ID"));
        profileButtonsDiffer(profile, 4); // no, message, like and yes
    }

    @Test
    public void anUnpaidMemberGetsTheWallAndItsButtonOpensTheRateCard() {
        Member me = member("Cleo", Member.FEMALE, Member.MALE, "1990-04-02");
        Member dan = member("Dan", Member.MALE, Member.FEMALE, "1988-01-10");
        // No setSubscribed call, so this member stays unpaid.
        ViewedMeActivity screen = viewedMeOf(me, dan);

        // the wall, the empty state and the list all show until the screen's answer picks one
        assertTrue("wall shown", waitFor(() -> answered() && screen.findViewById(R.id.subwall_layout).getVisibility() == View.VISIBLE));
        assertFalse("Dan hidden", LikesYouTest.shows(screen.getWindow().getDecorView(), dan.handle));
        assertTrue("she has a view", LikesYouTest.shows(screen.getWindow().getDecorView(), "Subscribe to see who viewed your profile."));
        subscribeFrom(screen.findViewById(R.id.subwall_layout), screen);
    }
}
