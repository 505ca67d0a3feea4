/*
 * These Robolectric tests drive another member's card on the discover tab against the stub server
 * inherited from DiscoverTestSupport. Each test seeds members and then opens the hub as one of
 * them through discoverTabOf. card() waits until the pager's current card has bound its clicks
 * before any view on it is touched. cardMenu taps the card's dots and returns the popup that
 * Robolectric records. The checks fall on the intents the hub starts, on what the server recorded
 * and on the card's own text.
 */
package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Contrast;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.discover.DiscoverTestSupport;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.newdiscover.profile.DiscoverProfileFragment;
import com.zentafen.matchlocal.flows.photogallery.GalleryActivity;
import com.zentafen.matchlocal.flows.profile.ReportConcernActivity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Member;

/** Another member's card on the discover tab: their photo opens the gallery; the card's menu hides them from search and reports them; a man's card speaks of him, his mini essays too. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest extends DiscoverTestSupport {
    /**
     * Ben has two photos seeded, so a gallery opened from his card must page through exactly two.
     */
    @Test
    public void cardPhotoOpensTheGalleryToBrowseWithoutLikeOrComment() throws Exception {
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.addPhoto(ben, png(0));
        server.addPhoto(ben, png(1));
        LandingActivity hub = discoverTabOf(member("Ana", Member.FEMALE, Member.MALE, "1990-04-02"));

        // card() returns the photo view only once it has a click listener, so this tap cannot land
        // on a card that is still unbound.
        fingerTap(card(hub, R.id.profile_image_view));
        Intent intent = nextStarted(hub);
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the gallery is built from it here, and
        // setup() runs it to resumed so its views exist.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.viewpager);
        // A count of 2 comes from the two addPhoto calls, and item 0 means the gallery opens on
        // the first photo.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // the grid shows each photo; a tap on the second opens it in the pager
        assertTrue("grid offered", waitFor(() -> gallery.findViewById(R.id.action_show_grid).isShown()));
        fingerTap(gallery.findViewById(R.id.action_show_grid));
        assertEquals(View.GONE, pager.getVisibility());
        RecyclerView grid = gallery.findViewById(R.id.recyclerview);
        // The grid's view holders and its image loads arrive asynchronously, so waitFor polls for
        // them; position 1 is the second photo.
        assertTrue("grid", waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null));
        ImageView cell = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_image);
        assertTrue("photo shown", waitFor(() -> cell.getDrawable() != null));
        fingerTap(cell);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Tapping the second cell shows the pager again and moves it to index 1.
        assertEquals(1, pager.getCurrentItem());
        // from a card the gallery hides its like and comment bar (the card has its own like)
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals(View.GONE, page.getView().findViewById(R.id.gallery_bottom_area).getVisibility());
    }

    @Test
    public void hidingFromSearchIsForSubscribersAndLeavesTheCards() throws Exception {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        Member carl = member("Carl", Member.MALE, Member.FEMALE, "1987-05-20");
        LandingActivity hub = discoverTabOf(ana);

        // unpaid: the menu's "Remove from search" opens the rate card and hides nobody
        PopupMenu menu = cardMenu(hub);
        // The shadow's listener is called directly with the item, which skips tapping a row of the
        // floating popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_remove_from_search));
        assertEquals(SubscriptionActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        // No entry is recorded because an unpaid member is sent to the subscription screen
        // instead.
        assertTrue(ana.searchBlocked.isEmpty());

        // after a purchase the app fetches the member again (as SubscriptionActivity does)
        server.setSubscribed(ana.userId, true);
        // This event makes the app fetch the current user again; the wait holds until
        // CurrentUserHelper reports true for the refreshed member.
        EventBus.getDefault().post(new UserRequestEvent());
        assertTrue(waitFor(CurrentUserHelper::isUserVerified));
        menu = cardMenu(hub);
        assertEquals("Remove from search", menu.getMenu().findItem(R.id.action_remove_from_search).getTitle());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_remove_from_search));
        // The hide is sent only after the confirmation dialog's positive button is tapped.
        fingerTap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // the card shown (a Ben of this test or of the other one)
        assertTrue("hidden on the server", waitFor(() -> ana.searchBlocked.size() == 1));
        // The set's single entry is looked up on the server so the test can check which member was
        // hidden.
        Member hidden = server.member(ana.searchBlocked.iterator().next());
        assertEquals("Ben", hidden.handle);
        // the card now offers to restore him
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Ben")));
        // The same menu item now carries the restore title, so one id serves both hiding and
        // restoring.
        assertEquals("Restore to search", cardMenu(hub).getMenu().findItem(R.id.action_remove_from_search).getTitle());

        // the next time discover opens, his card is gone and the others stay
        ViewPager cards = discoverTabOf(ana).findViewById(R.id.profileViewPager);
        assertTrue(waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            // Each page's fragment holds the profile it shows, and its user id is a string, which
            // is why the member ids below go through String.valueOf.
            shown.add(((DiscoverProfileFragment) cards.getAdapter().instantiateItem(cards, i)).discoverProfile.getUserID());
        }
        assertTrue(shown.contains(String.valueOf(carl.userId)));
        assertFalse(shown.contains(String.valueOf(hidden.userId)));
    }

    @Test
    public void theCardMenusReportOpensTheReportOnThatMember() {
        // (older members, out of the other tests' decks)
        member("Lea", Member.FEMALE, Member.MALE, "1944-05-01");
        LandingActivity hub = discoverTabOf(member("Kim", Member.MALE, Member.FEMALE, "1940-03-01"));

        // the dots are drawn on the card, where a finger finds them
        ImageView dots = (ImageView) card(hub, R.id.moreOptions);
        // The dots must be a bitmap drawable that is on screen before their pixels can be read.
        assertTrue("the dots are drawn", dots.getDrawable() instanceof BitmapDrawable && dots.isShown());
        Bitmap ink = ((BitmapDrawable) dots.getDrawable()).getBitmap();
        // The bitmap's centre pixel is compared with the colour Contrast.behind finds under the
        // view, and a ratio of at least 3 passes.
        assertTrue("the dots are seen on the card", Contrast.ratio(ink.getPixel(ink.getWidth() / 2, ink.getHeight() / 2), Contrast.behind(dots)) >= 3);
        PopupMenu menu = cardMenu(hub);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_report));
        Intent report = nextStarted(hub);
        assertEquals(ReportConcernActivity.class.getName(), report.getComponent().getClassName());
        ViewPager cards = hub.findViewById(R.id.profileViewPager);
        // The card on screen is the pager's current item, and the report must name its member
        // under that extra.
        DiscoverProfileFragment card = (DiscoverProfileFragment) cards.getAdapter().instantiateItem(cards, cards.getCurrentItem());
        assertEquals(card.discoverProfile.getUserID(), report.getStringExtra("com.zentafen.intent.extra.userID"));
    }

    @Test
    public void aMansCardSpeaksOfHisWordsHisInterestsAndWhatHeIsLookingFor() {
        // older men seeking men: his is the one card
        Member finn = member("Finn", Member.MALE, Member.MALE, "1962-06-12");
        // Three essays are seeded, and the checks below look only at the two shown with their
        // prompts.
        finn.essays.put(38, "Sailing on weekends, cooking for friends and long walks by the harbour when the evenings are warm.");
        finn.selfAttributes.put(55, List.of(171, 172));
        finn.essays.put(40, "Coffee on the porch, the paper, then a long ride along the coast.");
        finn.essays.put(41, "Fixing anything with a motor and never reading the manual.");
        Member ed = member("Ed", Member.MALE, Member.MALE, "1959-02-20");
        ed.selfAttributes.put(55, List.of(171)); // Travel: shared with Finn
        LandingActivity hub = discoverTabOf(ed);

        // This call is made only to wait for the card to bind, and its return value is not used.
        card(hub, R.id.moreOptions); // bound to his profile
        ViewPager cards = hub.findViewById(R.id.profileViewPager);
        View shown = ((Fragment) cards.getAdapter().instantiateItem(cards, cards.getCurrentItem())).getView();
        // The titles use "his" because Finn is seeded as MALE.
        assertEquals("In his own words", ((TextView) shown.findViewById(R.id.tv_full_essay_title)).getText().toString());
        assertEquals("His interests", ((TextView) shown.findViewById(R.id.interestsDescription)).getText().toString());
        assertEquals("What he is looking for", ((TextView) shown.findViewById(R.id.about_my_date_title)).getText().toString());
        // his two mini essays, each under its prompt
        assertTrue(showsWords(shown, "My perfect Sunday") && showsWords(shown, "Coffee on the porch, the paper, then a long ride along the coast."));
        assertTrue(showsWords(shown, "I'm known for") && showsWords(shown, "Fixing anything with a motor and never reading the manual."));
        chipReads(shown, "Travel", true);
    }

    private LandingActivity discoverTabOf(Member me) {
        // The A/B test is set on the server before the hub opens, so the app sees it from its
        // start.
        server.setAbTest("android.discover6018", "test1");
        LandingActivity hub = openHubAs(me);
        // A finger tap on the discover tab switches the hub to the card pager.
        fingerTap(hub.findViewById(R.id.containerDiscover));
        return hub;
    }

    private static PopupMenu cardMenu(LandingActivity hub) {
        fingerTap(card(hub, R.id.moreOptions));
        // Popups show asynchronously, so this waits until the shadow reports one.
        assertTrue(waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null));
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /** A view of the card the pager shows, once its profile has bound its clicks. */
    private static View card(LandingActivity hub, int id) {
        ViewPager cards = hub.findViewById(R.id.profileViewPager);
        // The lambda can only capture effectively final locals, so a one-element array carries the
        // found view out of it.
        View[] found = new View[1];
        assertTrue("card bound", waitFor(() -> {
            // Returning false keeps waitFor polling until the adapter has at least one page.
            if (cards.getAdapter() == null || cards.getAdapter().getCount() == 0) {
                return false;
            }
            Fragment card = (Fragment) cards.getAdapter().instantiateItem(cards, cards.getCurrentItem());
            // The fragment's view stays null until the fragment has been created, and that case
            // also counts as not yet found.
            found[0] = card.getView() == null ? null : card.getView().findViewById(id);
            // Finding the view is not enough, because its click listener marks that the profile
            // has been bound to it.
            return found[0] != null && found[0].hasOnClickListeners();
        }));
        // This check guards the return value after waitFor has passed.
        assertFalse(found[0] == null);
        return found[0];
    }
}
