/*
 * Tests the likes tab end to end against the shared stub server. Each test registers fresh members
 * and has one of them like the signed-in member. likesTabOf then opens the app's hub as that
 * member and taps the likes tab. The screen is checked by walking the view tree: shows finds shown
 * text, rowOf finds the list row with a handle, and find searches nested fragment managers. Server
 * effects such as dismissed likes, likes and passes are polled with waitFor. The A/B value is
 * global on the server, so the test that sets it clears it in finally.
 */
package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.likes.zero.ReceivedNonSubNonZeroStateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import stubserver.Member;
import stubserver.StubServer;

/** The likes tab: who liked me shows to a subscriber; an unpaid member gets the subscription wall instead. */
@RunWith(RobolectricTestRunner.class)
public class LikesYouTest extends DiscoverTestSupport {

    /**
     * The like is recorded on the server before the hub opens, so it is already there when the tab
     * first loads. Callers still wait, because the tab's content appears later.
     */
    private LandingActivity likesTabOf(Member me, Member liker) {
        server.like(liker, me);
        LandingActivity hub = openHubAs(me);
        fingerTap(hub.findViewById(R.id.containerLikes));
        return hub;
    }

    @Test
    public void aSubscriberSeesWhoLikedThem() throws Exception {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        Member carl = member("Carl", Member.MALE, Member.FEMALE, "1987-05-20");
        Member dan = member("Dan", Member.MALE, Member.FEMALE, "1986-03-15");
        server.addPhoto(ben, png(0));
        server.addPhoto(carl, png(1));
        server.addPhoto(dan, png(2));
        // Set before the hub opens, so this member gets the list rather than the wall.
        server.setSubscribed(me.userId, true);
        server.like(carl, me);
        server.like(dan, me);
        // Ben's like is added inside likesTabOf, making three likers in all.
        LandingActivity hub = likesTabOf(me, ben);

        // list rows with a small photo: all three show at once on the default screen, without a scroll
        View screen = hub.getWindow().getDecorView();
        assertTrue("Ben, Carl and Dan listed", waitFor(() -> shows(screen, ben.handle) && shows(screen, carl.handle)
                && shows(screen, dan.handle)));
    }

    @Test
    public void anUnpaidMemberGetsTheWallNotTheListAndItsButtonOpensTheRateCard() {
        Member me = member("Cleo", Member.FEMALE, Member.MALE, "1990-04-02");
        Member dan = member("Dan", Member.MALE, Member.FEMALE, "1988-01-10");
        LandingActivity hub = likesTabOf(me, dan);

        // The wall fragment may sit inside another fragment, so find searches the child managers
        // too.
        assertTrue("wall shown", waitFor(() -> find(hub.getSupportFragmentManager(), ReceivedNonSubNonZeroStateFragment.TAG) != null));
        assertFalse("Dan hidden", shows(hub.getWindow().getDecorView(), dan.handle));
        subscribeFrom(find(hub.getSupportFragmentManager(), ReceivedNonSubNonZeroStateFragment.TAG).requireView(), hub);
    }

    @Test
    public void aSubscriberDeletesALikeTheyGotAndSeesWhomTheyLiked() {
        Member me = member("Eva", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        Member carl = member("Carl", Member.MALE, Member.FEMALE, "1987-05-20");
        server.setSubscribed(me.userId, true);
        server.like(me, carl);
        LandingActivity hub = likesTabOf(me, ben);

        // The second menu entry is checked by its title before it is clicked, so a reordered menu
        // fails the assertion rather than performing a different action.
        fingerTap(rowOf(hub, R.id.recyclerView, ben.handle).findViewById(R.id.interaction_dots));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem delete = menu.getMenu().getItem(1);
        assertEquals(hub.getString(R.string.delete_notification), delete.getTitle().toString());
        // The click is delivered through the listener the shadow recorded, as a tap on that entry
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(delete);
        // dismissedLikes is the stub server's record of the likes this member deleted.
        assertTrue("deleted on the server", waitFor(() -> me.dismissedLikes.contains(ben.userId)));

        ((ViewPager) hub.findViewById(R.id.pager)).setCurrentItem(1); // "whom I liked"
        assertTrue("Carl listed", waitFor(() -> shows(hub.getWindow().getDecorView(), carl.handle)));
    }

    @Test
    public void inTheLikesTestASubscriberLikesBackOneSwipeAndPassesOnTheOther() {
        // Set before the hub opens, so the app starts under the test variant that shows the swipe
        // cards.
        server.setAbTest("android.likes.7252", "test1");
        Member me = member("Fay", Member.FEMALE, Member.MALE, "1990-04-02");
        Member dan = member("Dan", Member.MALE, Member.FEMALE, "1988-01-10");
        Member eli = member("Eli", Member.MALE, Member.FEMALE, "1987-05-20");
        server.setSubscribed(me.userId, true);
        server.like(eli, me);
        try {
            LandingActivity hub = likesTabOf(me, dan);

            View danCard = rowOf(hub, R.id.likesYouRecyclerView, dan.handle);
            RecyclerView cards = hub.findViewById(R.id.likesYouRecyclerView);
            // Direction 1 swipes right, which is expected to like back; the -1 below swipes left
            // to pass.
            swipe(cards, danCard, 1);
            assertTrue("like back recorded", waitFor(() -> dan.userId == lastTo(server.likes(), me)));
            swipe(cards, rowOf(hub, R.id.likesYouRecyclerView, eli.handle), -1);
            assertTrue("pass recorded", waitFor(() -> eli.userId == lastTo(server.passes(), me)));
        } finally {
            server.setAbTest("android.likes.7252", null); // the server outlives this test
        }
    }

    /**
     * Walks every record and keeps the toUserId of the last one sent from this member; it returns
     * 0 if there is none. For example, records me→5, x→7, me→9 give 9.
     */
    private static int lastTo(List<StubServer.Record> records, Member from) {
        int to = 0;
        for (StubServer.Record r : records) {
            to = r.fromUserId == from.userId ? r.toUserId : to;
        }
        return to;
    }

    /** A finger across the card, by its width, right (1) or left (-1). */
    private static void swipe(RecyclerView list, View card, int direction) {
        // Every event shares the down time t. The ten moves come 16 ms apart, and the up event
        // follows at 176 ms.
        long t = SystemClock.uptimeMillis();
        // The swipe starts at the card's centre and each move adds a tenth of the width. For a
        // 400-pixel card, the moves reach x+40 up to x+400, and the up event is also at x+400.
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + direction * i * card.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + direction * card.getWidth(), y, 0));
    }

    /** The row that shows this handle, in a shown list with this id. */
    private static View rowOf(LandingActivity hub, int listId, String handle) {
        // A one-element array, because the lambda cannot assign a local variable.
        View[] row = new View[1];
        assertTrue(handle + " listed", waitFor(() -> (row[0] = rowOf(hub.getWindow().getDecorView(), listId, handle)) != null));
        return row[0];
    }

    /**
     * On the shown list with this id, it checks the list's direct children and keeps the last one
     * that shows the handle. Anywhere else it searches children depth first until one returns a
     * row. If the list is found without a match, the search goes on into later siblings.
     */
    static View rowOf(View view, int listId, String handle) {
        View row = null;
        if (view.getId() == listId && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                row = shows(((ViewGroup) view).getChildAt(i), handle) ? ((ViewGroup) view).getChildAt(i) : row;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && row == null; i++) {
                row = rowOf(((ViewGroup) view).getChildAt(i), listId, handle);
            }
        }
        return row;
    }

    /**
     * A hidden view rules out its whole subtree. contains allows a partial match, so "Ben" is
     * found in "Ben, 38".
     */
    static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only an added fragment counts. The manager's own tag lookup comes first, then a depth-first
     * search through the child managers of each added fragment.
     */
    static Fragment find(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null && f.isAdded()) {
            return f;
        }
        for (Fragment child : fm.getFragments()) {
            if (child.isAdded()) {
                Fragment d = find(child.getChildFragmentManager(), tag);
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }
}
