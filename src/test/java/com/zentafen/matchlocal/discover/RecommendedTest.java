package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Member;

/** Recommended profiles (the discover tab under the discover test): like one card, pass the next. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedTest extends DiscoverTestSupport {

    @Test
    public void likeOneCardAndPassTheNextReachTheServer() {
        server.setAbTest("android.discover6018", "test1");
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        List<Integer> others = Arrays.asList(member("Ben", Member.MALE, Member.FEMALE, "1988-01-10").userId,
                member("Carl", Member.MALE, Member.FEMALE, "1987-05-20").userId);
        LandingActivity hub = openHubAs(me);
        fingerTap(hub.findViewById(R.id.containerDiscover));
        ViewPager cards = hub.findViewById(R.id.profileViewPager);

        showsLikeAndPass((View) currentCard(cards, R.id.fabLike).getParent());
        fingerTap(currentCard(cards, R.id.fabLike));
        assertTrue("like recorded", waitFor(() -> server.likes().size() == 1));
        // the post-like nudge asks for a message; leaving it (back) moves on
        assertTrue("nudge shown", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().cancel();
        assertTrue("next card", waitFor(() -> cards.getCurrentItem() == 1));
        fingerTap(currentCard(cards, R.id.fabDisLike));
        assertTrue("pass recorded", waitFor(() -> server.passes().size() == 1));

        assertEquals(me.userId, server.likes().get(0).fromUserId);
        assertEquals(me.userId, server.passes().get(0).fromUserId);
        assertTrue(others.contains(server.likes().get(0).toUserId));
        assertTrue(others.contains(server.passes().get(0).toUserId));
        assertNotEquals(server.likes().get(0).toUserId, server.passes().get(0).toUserId);
    }

    /** A card whose member has a photo draws it from the server: the start has started Picasso's provider, as Android does. */
    @Test
    public void aCardShowsItsMembersPhoto() throws Exception {
        server.setAbTest("android.discover6018", "test1");
        Member me = member("Dan", Member.MALE, Member.MALE, "1990-04-02"); // seeking men: the other tests' members stay out
        server.addPhoto(member("Eli", Member.MALE, Member.MALE, "1988-01-10"), PNG);
        LandingActivity hub = openHubAs(me);
        fingerTap(hub.findViewById(R.id.containerDiscover));
        ViewPager cards = hub.findViewById(R.id.profileViewPager);

        currentCard(cards, R.id.fabLike);
        Fragment card = (Fragment) cards.getAdapter().instantiateItem(cards, cards.getCurrentItem());
        ImageView photo = card.requireView().findViewById(R.id.profile_image_view);
        assertTrue("photo drawn", waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 1)); // the server's 1x1 PNG
    }

    /** With cards, the deck fills the recommended page: no retry or zero-state button over it, nor on the loaded card. */
    @Test
    public void theDeckFillsThePageWithNoZeroStateButtonOverIt() {
        server.setAbTest("android.discover6018", "test1");
        Member me = member("Fay", Member.FEMALE, Member.MALE, "1990-04-02");
        member("Gus", Member.MALE, Member.FEMALE, "1988-01-10");
        LandingActivity hub = openHubAs(me);
        fingerTap(hub.findViewById(R.id.containerDiscover));
        ViewPager cards = hub.findViewById(R.id.profileViewPager);
        View card = (View) currentCard(cards, R.id.fabLike).getParent();
        assertFalse("no Retry on the loaded card", card.findViewById(R.id.retryButton).isShown());

        View page = (View) cards.getParent();
        for (int button : new int[] {R.id.retryButton, R.id.zeroStateCtaToSearch, R.id.zeroStateCtaToEdit, R.id.zeroStateNoResultsCtaToEdit}) {
            assertFalse(page.findViewById(button).isShown());
        }
        assertTrue(cards.getHeight() > 0);
        assertEquals(page.getHeight(), cards.getHeight());
    }

    /** With nobody fitting, the page shows the no-results zero state's button only. */
    @Test
    public void withNobodyFittingOnlyTheNoResultsButtonShows() {
        server.setAbTest("android.discover6018", "test1");
        Member me = member("Hal", Member.MALE, Member.FEMALE, "1990-04-02");
        me.seekLAge = 90;
        me.seekUAge = 99;
        LandingActivity hub = openHubAs(me);
        fingerTap(hub.findViewById(R.id.containerDiscover));
        View noResults = hub.findViewById(R.id.zeroStateNoResultsCtaToEdit);

        assertTrue("no-results zero state", waitFor(noResults::isShown));
        View page = (View) noResults.getParent().getParent();
        for (int button : new int[] {R.id.retryButton, R.id.zeroStateCtaToSearch, R.id.zeroStateCtaToEdit}) {
            assertFalse(page.findViewById(button).isShown());
        }
    }

    /** The card's like and pass tell her which is which: each its own untinted image, and its word for a screen reader. */
    static void showsLikeAndPass(View card) {
        ImageView like = card.findViewById(R.id.fabLike);
        ImageView pass = card.findViewById(R.id.fabDisLike);
        assertEquals("Like", like.getContentDescription().toString());
        assertEquals("Pass", pass.getContentDescription().toString());
        assertEquals(R.drawable.ic_like, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_pass, shadowOf(pass.getDrawable()).getCreatedFromResId());
        assertTrue(like.getImageTintList() == null && pass.getImageTintList() == null);
    }

    /** A button of the card the pager shows, once its profile has loaded (that binds the buttons). */
    static View currentCard(ViewPager cards, int button) {
        assertTrue("cards shown", waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0));
        PagerAdapter adapter = cards.getAdapter();
        View[] found = new View[1];
        assertTrue("card bound", waitFor(() -> {
            Fragment card = (Fragment) adapter.instantiateItem(cards, cards.getCurrentItem());
            found[0] = card.getView() == null ? null : card.getView().findViewById(button);
            return found[0] != null && found[0].hasOnClickListeners();
        }));
        return found[0];
    }
}
