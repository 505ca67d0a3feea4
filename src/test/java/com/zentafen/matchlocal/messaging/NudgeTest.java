/*
 * Drives two messaging paths from a recommended card in the hub's Discover deck, with the stub
 * server as the only place results are checked. The first test likes the current card, writes in
 * the dialog that follows, and leaves the screen at once. It then checks that the message still
 * reaches the liked member. The second test taps the first interest chip on a card and sends from
 * the dialog it opens. Both tests find the card's fragment the same way, then wait for the last
 * message the server received from the sender.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.Member;

/** Messages from a recommended card: the post-like nudge, and the quick message from a tapped interest (subscribers). */
@RunWith(RobolectricTestRunner.class)
public class NudgeTest extends MessagingTestSupport {

    @Test
    public void messageWrittenInTheNudgeReachesTheLikedMember() {
        // Puts the run in this named A/B group before the hub opens, so the hub starts with that
        // setting.
        server.setAbTest("android.discover6018", "test1");
        // The two members seek each other, so Ben's card is the one in Ana's deck. Ana is a
        // subscriber.
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(me.userId, true);
        ActivityController<LandingActivity> screen = openHubScreenAs(me);
        LandingActivity hub = screen.get();
        fingerTap(hub.findViewById(R.id.containerDiscover));
        ViewPager cards = hub.findViewById(R.id.profileViewPager);
        // A one-slot array lets the waitFor lambda hand the like button out, because a lambda can
        // only capture effectively final locals.
        View[] like = new View[1];
        assertTrue("card bound", waitFor(() -> {
            if (cards.getAdapter() == null || cards.getAdapter().getCount() == 0) {
                return false;
            }
            // For a pager adapter, instantiateItem gives back the fragment of the current page, so
            // its view can be searched for the button.
            Fragment card = (Fragment) cards.getAdapter().instantiateItem(cards, cards.getCurrentItem());
            like[0] = card.getView() == null ? null : card.getView().findViewById(R.id.fabLike);
            // The loop waits until the button is wired as well as present, so the tap below is
            // never lost on an unbound card.
            return like[0] != null && like[0].hasOnClickListeners();
        }));

        Finger.tap(like[0]);
        // The nudge is taken as the latest dialog Robolectric saw, once it is showing.
        assertTrue("nudge shown", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog nudge = ShadowDialog.getLatestDialog();
        // The heading names the member just liked. That ties the dialog to Ben's card.
        assertEquals("You liked Ben. Send a message too?", ((TextView) nudge.findViewById(R.id.nudgeText1)).getText().toString());
        ((EditText) nudge.findViewById(R.id.messageBox)).setText("You like hiking too?");
        Finger.tap(nudge.findViewById(R.id.sendButton));
        // she leaves the app before the sending animation ends (1.5 s)
        screen.pause().saveInstanceState(new Bundle()).stop();
        // Idling 2 s runs the main looper past the 1.5 s animation while the activity is stopped.
        // The send must survive that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue("sent", waitFor(() -> server.messages().stream().anyMatch(m -> m.fromUserId == me.userId)));
        // Assumes the newest server message is hers. The wait above only proved that one exists.
        Member.Message sent = server.messages().get(server.messages().size() - 1);
        assertEquals(ben.userId, sent.toUserId);
        assertEquals("You like hiking too?", sent.content);
    }

    @Test
    public void quickMessageFromAnInterestOnTheCardReachesThatMember() {
        // men seeking men: the other test's members stay out of this deck, and these out of its
        Member me = member("Al", Member.MALE, Member.MALE, "1990-04-02");
        // His card is the one whose interests are searched. The list below is bound from these
        // attribute values.
        Member ben = member("Ben", Member.MALE, Member.MALE, "1988-01-10");
        ben.selfAttributes.put(55, List.of(171, 172)); // his interests
        server.setSubscribed(me.userId, true);
        LandingActivity hub = openHubAs(me);
        fingerTap(hub.findViewById(R.id.containerDiscover));
        // 2 s after the tab shows, the search tooltip is shown or hidden above the cards, and their height changes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager cards = hub.findViewById(R.id.profileViewPager);
        View[] interest = new View[1];
        // The condition holds only after the card's interest list has an adapter and at least one
        // laid-out child, and answered() also holds.
        assertTrue("interests on the card", waitFor(() -> {
            if (cards.getAdapter() == null || cards.getAdapter().getCount() == 0) {
                return false;
            }
            Fragment card = (Fragment) cards.getAdapter().instantiateItem(cards, cards.getCurrentItem());
            RecyclerView list = card.getView() == null ? null : card.getView().findViewById(R.id.interests_recyclerView);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            interest[0] = list.getChildCount() == 0 ? null : list.getChildAt(0);
            return interest[0] != null && answered();
        }));

        // scrolled down the card to it, then tapped
        Finger.scrollTo(interest[0]);
        // The chip on the card and its copy in the dialog are both checked to read "Travel", with
        // the same false flag.
        chipReads(interest[0], "Travel", false);
        Finger.tap(interest[0]);
        assertTrue("dialog shown", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog quick = ShadowDialog.getLatestDialog();
        chipReads(quick.getWindow().getDecorView(), "Travel", false);
        ((EditText) quick.findViewById(R.id.messageDialogEditText)).setText("Hiking this weekend?");
        Finger.tap(quick.findViewById(R.id.messageDialogSendButton));

        assertTrue("sent", waitFor(() -> server.messages().stream().anyMatch(m -> m.fromUserId == me.userId)));
        Member.Message sent = server.messages().get(server.messages().size() - 1);
        assertEquals(ben.userId, sent.toUserId);
        assertEquals("Hiking this weekend?", sent.content);
    }
}
