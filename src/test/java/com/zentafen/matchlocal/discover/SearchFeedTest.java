package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Contrast;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.newdiscover.search.feed.SearchFeedAdapter;
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedItem;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.zentafen.matchlocal.widget.rangebar.RangeBarView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** The search feed (discover's search icon): its filter sheet switches the sought gender, and the feed shows only fitting members. */
@RunWith(RobolectricTestRunner.class)
public class SearchFeedTest extends DiscoverTestSupport {
    @Test
    public void genderFilterLeavesOnlyFittingMembersInTheFeed() throws Exception {
        server.setAbTest("android.discover6018", "test1");
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        Member dana = member("Dana", Member.FEMALE, Member.FEMALE, "1989-03-03");
        // the feed asks for members with photos unless told otherwise
        server.addPhoto(ben, PNG);
        server.addPhoto(dana, PNG);
        ben.selfAttributes.putAll(Map.of(4, List.of(45), 10, List.of(88), 31, List.of(297))); // the answers she ticks below
        Member caio = member("Caio", Member.MALE, Member.FEMALE, "1987-05-05"); // the same but his body type
        caio.selfAttributes.putAll(Map.of(4, List.of(46), 10, List.of(88), 31, List.of(297)));
        server.addPhoto(caio, PNG);
        LandingActivity hub = openHubAs(me);
        // the first search opens its filter sheet, its switches saying what they filter
        View settings = openSearch(hub);
        assertTrue(showsWords(settings, "Online now") && showsWords(settings, "Has photos"));
        // each section row shows whole, a finger's size, and opens its filters: a finger on a heading opens its answers,
        // on an answer ticks it (its heading counts it) and again unticks it; the back arrow closes them
        RecyclerView sections = settings.findViewById(R.id.mainRecyclerView);
        String[][] filters = {{"Appearance", "AppearanceSettings", "Body type", "Slender"},
                {"Background", "BackgroundSettings", "Ethnicity", "Black / African descent"}, {"Lifestyle", "LifeStyleSettings", "Smoking", "No way"}};
        for (String[] filter : filters) {
            View row = section(sections, filter[0]);
            Finger.scrollTo(row);
            Rect whole = new Rect();
            assertTrue(filter[0] + " whole", row.getGlobalVisibleRect(whole) && whole.height() == row.getHeight() && row.getHeight() >= Finger.width(row));
            Contrast.reads(row.findViewById(R.id.text));
            fingerTap(row);
            View sheet = dialogView(hub, filter[1]);
            fingerTap((View) shownWords(sheet, filter[2]).getParent());
            for (boolean ticked : new boolean[]{true, false, true}) {
                assertTrue(filter[3] + " shown", waitFor(() -> showsWords(sheet, filter[3])));
                fingerTap((View) shownWords(sheet, filter[3]).getParent());
                assertTrue(filter[2] + (ticked ? " counts it" : " counts none"), waitFor(() -> showsWords(sheet, "1 set") == ticked));
            }
            fingerTap(sheet.findViewById(R.id.backArrow));
            assertTrue(filter[0] + " closed", waitFor(() -> !sheet.isShown()));
        }
        // the search sends the ticked answers, and the feed keeps a member who has them and drops one who hasn't
        fingerTap(settings.findViewById(R.id.searchProfilesBtn));
        assertTrue("answers sent", waitFor(() -> searchedAnswers().containsAll(Set.of("45", "88", "297"))));
        RecyclerView feed = hub.findViewById(R.id.searchFeedRecyclerView);
        assertTrue("feed keeps Ben, drops Caio", waitFor(() -> handles(feed).contains(ben.handle) && !handles(feed).contains(caio.handle)));

        // "Filter search" opens the sheet again, whose age and distance rows open their sheets, whose Done closes
        // them; the gender row opens the gender sheet
        tapTall(hub.findViewById(R.id.quickFilterMoreTextView));
        View again = dialogView(hub, "SearchSettingsFragment");
        assertTrue(waitFor(() -> again.findViewById(R.id.genderSelection).hasOnClickListeners()));
        // Clear All turns online-only off and photos-only on, and takes the answers off
        CompoundButton online = again.findViewById(R.id.onlineNowSwitch);
        CompoundButton photos = again.findViewById(R.id.hasPhotosSwitch);
        Finger.scrollTo(online);
        fingerTap(online);
        Finger.scrollTo(photos);
        fingerTap(photos);
        assertTrue(online.isChecked() && !photos.isChecked());
        tapTall(again.findViewById(R.id.clearAll));
        assertTrue("cleared", !online.isChecked() && photos.isChecked());
        tapTall(again.findViewById(R.id.ageSelection));
        closes(dialogView(hub, "AgeDialogSheet"), R.id.done);
        // her finger sets a distance on the distance sheet's bar; opened again, the bar stands where she left it
        tapTall(again.findViewById(R.id.distanceSelection));
        SeekBar bar = dialogView(hub, "DistanceDialog").findViewById(R.id.distanceBar);
        Finger.drag(bar, bar.getWidth() / 2f, bar.getWidth() * 3 / 4f);
        int chosen = bar.getProgress();
        closes(dialogView(hub, "DistanceDialog"), R.id.done);
        tapTall(again.findViewById(R.id.distanceSelection));
        View distance = dialogView(hub, "DistanceDialog");
        assertEquals("the bar where she left it", chosen, ((SeekBar) distance.findViewById(R.id.distanceBar)).getProgress());
        closes(distance, R.id.done);
        tapTall(again.findViewById(R.id.genderSelection));
        View gender = dialogView(hub, "SeekDialogSheet");
        fingerTap(gender.findViewById(R.id.selfWoman));
        fingerTap(gender.findViewById(R.id.seekWoman));
        closes(gender, R.id.genderSeekDone);
        fingerTap(again.findViewById(R.id.closeIcon));
        assertFalse("sheet closed", again.isShown());
        // the quick distance filter's location sheet shows her distance on its bar too
        tapTall(hub.findViewById(R.id.quickFilterDistanceTextView));
        View location = dialogView(hub, "LocationDialogSheet");
        assertEquals("location sheet's bar", chosen, ((SeekBar) location.findViewById(R.id.distanceBar)).getProgress());
        closes(location, R.id.doneTextView);

        assertTrue("feed shows Dana only", waitFor(() -> handles(feed).equals(List.of(dana.handle))));
        assertEquals("no answers sent", Set.of(), searchedAnswers());
        // her photo opens her profile
        fingerTap(card(feed, dana.handle).findViewById(R.id.picture));
        Intent profile = nextStarted(hub);
        assertEquals(ProfileG4Activity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(dana.userId), profile.getStringExtra("USER_ID"));
        profileButtonsDiffer(profile, 2);
    }

    @Test
    public void sortByActivityReordersTheFeedAndHidingAMemberReachesTheServer() throws Exception {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.setSubscribed(me.userId, true); // hiding is for subscribers
        List<Member> byActivity = activeAtDifferentTimes(me);
        List<String> names = handles(byActivity);
        LandingActivity hub = openHubAs(me);
        fingerTap(openSearch(hub).findViewById(R.id.searchProfilesBtn));
        RecyclerView feed = hub.findViewById(R.id.searchFeedRecyclerView);
        assertTrue("first order", waitFor(() -> shown(feed, byActivity).equals(List.of(names.get(2), names.get(1), names.get(0)))));

        fingerTap(hub.findViewById(R.id.sortIcon));
        closes(dialogView(hub, "SearchSortFragment"), R.id.done);
        fingerTap(hub.findViewById(R.id.sortIcon));
        fingerTap(dialogView(hub, "SearchSortFragment").findViewById(R.id.activity_date));
        assertTrue("most recently active first", waitFor(() -> shown(feed, byActivity).equals(names)));

        View more = card(feed, names.get(1)).findViewById(R.id.moreOptions);
        Finger.scrollTo(more); // below the card's photo
        fingerTap(more);
        closes(dialogView(hub, "MoreOptionsDialogSheet"), R.id.cancel);
        fingerTap(more);
        View options = dialogView(hub, "MoreOptionsDialogSheet");
        tall(options.findViewById(R.id.reportText));
        tapTall(options.findViewById(R.id.removeText));
        assertTrue("hidden on the server", waitFor(() -> me.searchBlocked.contains(byActivity.get(1).userId)));
        assertTrue("and gone from the feed", waitFor(() -> shown(feed, byActivity).equals(List.of(names.get(0), names.get(2)))));
    }

    @Test
    public void eachCardShowsItsMembersOnlineStatus() throws Exception {
        // a man seeking women: the members the other tests leave on the server stay out of this feed
        Member me = member("Al", Member.MALE, Member.FEMALE, "1990-04-02");
        List<Member> members = activeAtDifferentTimes(me);
        Member eve = member("Eve" + me.userId, Member.FEMALE, Member.MALE, "1988-01-10");
        eve.lastActive = new Date(System.currentTimeMillis() - Duration.ofHours(5).toMillis());
        server.addPhoto(eve, PNG);
        members.add(eve);
        LandingActivity hub = openHubAs(me);
        fingerTap(openSearch(hub).findViewById(R.id.searchProfilesBtn));
        RecyclerView feed = hub.findViewById(R.id.searchFeedRecyclerView);
        assertTrue(waitFor(() -> shown(feed, members).size() == 4));

        // online now, active today, active yesterday or the day before, longer ago: no mark
        int[] expected = {R.drawable.ic_active, R.drawable.ic_recentlyactive_yellow, 0, R.drawable.ic_recentlyactive};
        for (int i = 0; i < 4; i++) {
            ImageView status = card(feed, members.get(i).handle).findViewById(R.id.search_online_status_image_view);
            int mark = status.getVisibility() != View.VISIBLE ? 0 : shadowOf(status.getDrawable()).getCreatedFromResId();
            assertEquals(members.get(i).handle, expected[i], mark);
        }
    }

    @Test
    public void theQuickAgeAndHeightFiltersNarrowTheFeedAtOnce() throws Exception {
        Member me = member("Ana", Member.FEMALE, Member.MALE, bornYearsAgo(36));
        Member ben = member("Ben" + me.userId, Member.MALE, Member.FEMALE, bornYearsAgo(34));
        Member carl = member("Carl" + me.userId, Member.MALE, Member.FEMALE, bornYearsAgo(44));
        Member dan = member("Dan" + me.userId, Member.MALE, Member.FEMALE, bornYearsAgo(34));
        ben.heightCm = 170;
        dan.heightCm = 198;
        List<Member> all = List.of(ben, carl, dan);
        for (Member m : all) {
            server.addPhoto(m, PNG);
        }
        LandingActivity hub = openHubAs(me);
        fingerTap(openSearch(hub).findViewById(R.id.searchProfilesBtn));
        RecyclerView feed = hub.findViewById(R.id.searchFeedRecyclerView);
        assertTrue("all three", waitFor(() -> shown(feed, all).size() == 3));
        assertEquals("my seek heights", "132 cm to 208 cm", ((TextView) hub.findViewById(R.id.quickFilterHeightTextView)).getText().toString());

        // the age sheet dragged to 30-38: Ben and Dan are 34, Carl 44
        tapTall(hub.findViewById(R.id.quickFilterAgeTextView));
        View sheet = dialogView(hub, "AgeDialogSheet");
        RangeBarView bar = sheet.findViewById(R.id.ageRangeBar);
        TextView label = sheet.findViewById(R.id.age);
        assertTrue(waitFor(() -> bar.getWidth() > 0));
        Finger.drag(bar, 0, 0);
        assertTrue("the youngest she can seek is 18", label.getText().toString().startsWith("18-"));
        drag(bar, 0, 1, () -> label.getText().toString().startsWith("30-"));
        drag(bar, bar.getWidth(), -1, () -> label.getText().toString().equals("30-38"));
        Finger.tap(sheet.findViewById(R.id.done));
        assertTrue("Ben and Dan", waitFor(() -> shown(feed, all).size() == 2 && !shown(feed, all).contains(carl.handle)));

        // the height sheet dragged to at most 183 cm (6 feet): Ben is 170 cm, Dan 198 cm
        tapTall(hub.findViewById(R.id.quickFilterHeightTextView));
        View heights = dialogView(hub, "HeightDialogSheetFragment");
        RangeBarView heightBar = heights.findViewById(R.id.heightRangeBar);
        TextView range = heights.findViewById(R.id.heightTextView);
        Finger.drag(heightBar, 0, 0);
        assertTrue("the shortest is 3 feet", range.getText().toString().startsWith("91 cm to"));
        drag(heightBar, heightBar.getWidth(), -1, () -> range.getText().toString().endsWith("to 183 cm"));
        closes(heights, R.id.done);
        assertTrue("only Ben", waitFor(() -> shown(feed, all).equals(List.of(ben.handle))));
        // the distance filter opens the location sheet, "Filter search" the filter sheet
        tapTall(hub.findViewById(R.id.quickFilterDistanceTextView));
        closes(dialogView(hub, "LocationDialogSheet"), R.id.doneTextView);
        tapTall(hub.findViewById(R.id.quickFilterMoreTextView));
        dialogView(hub, "SearchSettingsFragment");
    }

    @Test
    public void leavingDiscoverSearchesWithHerPhotosOnlyFilter() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        LandingActivity hub = openHubAs(me);
        fingerTap(hub.findViewById(R.id.containerDiscover));
        assertTrue(waitFor(() -> hub.findViewById(R.id.searchIcon) != null && hub.findViewById(R.id.searchIcon).isShown()));
        int before = server.requests().size();
        fingerTap(hub.findViewById(R.id.containerLikes));
        // her filter asks for members with photos unless told otherwise
        assertTrue("photos only sent", waitFor(() -> server.requests().stream().skip(before)
                .anyMatch(r -> r.pathAndQuery.startsWith("/api/presentation/search/oneway") && List.of("true").equals(r.form.get("PhotoOnly")))));
    }

    private static String bornYearsAgo(int years) {
        return LocalDate.now().minusYears(years).minusDays(1).toString();
    }

    /** A finger on the bar at x, moved step pixels at a time (a drag each) until the condition holds. */
    private static void drag(RangeBarView bar, float x, int step, BooleanSupplier until) {
        for (; !until.getAsBoolean() && x >= 0 && x <= bar.getWidth(); x += step) {
            Finger.drag(bar, x, x + step);
        }
        assertTrue(until.getAsBoolean());
    }

    @Test
    public void aRegionPickedInTheLocationSheetCentresTheSearchOnIt() throws Exception {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02"); // in Dallas
        Member near = member("Ben" + me.userId, Member.MALE, Member.FEMALE, "1988-01-10");
        Member far = server.registerMember("Carl" + me.userId, "carl" + me.userId + "@example.com", "secret1",
                Member.MALE, Member.FEMALE, "1987-05-20", "90001"); // in Los Angeles
        far.profileSubmitted = true;
        server.addPhoto(near, PNG);
        server.addPhoto(far, PNG);
        LandingActivity hub = openHubAs(me);
        View settings = openSearch(hub);
        fingerTap(settings.findViewById(R.id.locationTextView));

        SearchView region = dialogView(hub, "LocationDialogSheet").findViewById(R.id.searchView);
        region.setQuery("Los Angeles", false);
        AutoCompleteTextView suggestions = region.findViewById(R.id.search_src_text);
        assertTrue("suggested", waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0));
        String picked = suggestions.getAdapter().getItem(0).toString();
        assertTrue(picked.startsWith("Los Angeles"));
        suggestions.getOnItemClickListener().onItemClick(null, suggestions, 0, 0); // the first suggestion tapped
        Finger.tap(dialogView(hub, "LocationDialogSheet").findViewById(R.id.doneTextView));
        assertEquals("shown in the location row", picked,
                ((TextView) settings.findViewById(R.id.locationTextView)).getText().toString());
        fingerTap(settings.findViewById(R.id.searchProfilesBtn));

        RecyclerView feed = hub.findViewById(R.id.searchFeedRecyclerView);
        assertTrue("only Carl, near Los Angeles", waitFor(() -> shown(feed, List.of(near, far)).equals(List.of(far.handle))));
    }

    @Test
    public void thePhonesLocationCentresTheFeedOnItsCity() throws Exception {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02"); // registered in Dallas
        Member near = server.registerMember("Ben" + me.userId, "ben" + me.userId + "@example.com", "secret1",
                Member.MALE, Member.FEMALE, "1988-01-10", "78701"); // in Austin
        Member far = member("Carl" + me.userId, Member.MALE, Member.FEMALE, "1987-05-20"); // in Dallas
        near.profileSubmitted = true;
        server.addPhoto(near, PNG);
        server.addPhoto(far, PNG);
        putDeviceAt(30.27, -97.74); // in Austin
        LandingActivity hub = openHubAs(me);
        View settings = openSearch(hub);
        tapTall(settings.findViewById(R.id.locationTextView));

        View sheet = dialogView(hub, "LocationDialogSheet");
        CompoundButton current = sheet.findViewById(R.id.useCurrentLocationRadioButton);
        assertTrue("current location on", current.isChecked());
        assertEquals("Current location", current.getText().toString());
        // her finger turns it off and on again
        tapTall(current);
        assertFalse("current location off", current.isChecked());
        tapTall(current);
        assertTrue("current location on again", current.isChecked());
        assertEquals("Done", ((TextView) sheet.findViewById(R.id.doneTextView)).getText().toString());
        closes(sheet, R.id.doneTextView);
        fingerTap(settings.findViewById(R.id.searchProfilesBtn));
        RecyclerView feed = hub.findViewById(R.id.searchFeedRecyclerView);
        assertTrue("only Ben, near the phone", waitFor(() -> shown(feed, List.of(near, far)).equals(List.of(near.handle))));
    }

    /**
     * Three members I seek, with photos, registered in the order Dan, Carl, Ben (their handles end in my id: the server
     * outlives a test), listed by activity: Ben now, Carl 30 hours ago, Dan 10 days ago.
     */
    private static List<Member> activeAtDifferentTimes(Member me) throws Exception {
        List<Member> byActivity = new ArrayList<>();
        for (String handle : new String[]{"Dan", "Carl", "Ben"}) {
            Member m = member(handle + me.userId, me.seekGender, me.gender, "1988-01-10");
            server.addPhoto(m, PNG);
            byActivity.add(0, m);
        }
        byActivity.get(1).lastActive = new Date(System.currentTimeMillis() - Duration.ofHours(30).toMillis());
        byActivity.get(2).lastActive = new Date(System.currentTimeMillis() - Duration.ofDays(10).toMillis());
        return byActivity;
    }

    /** A row or Done of the filter sheets, scrolled to and tapped by finger: its words read, and it is a finger's size (48dp). */
    private static void tapTall(View target) {
        Finger.scrollTo(target);
        fingerTap(target);
        tall(target);
    }

    /** The filter sheet's section row that reads name, once the list has laid it out. */
    private static View section(RecyclerView sections, String name) {
        View[] words = new View[1];
        assertTrue(name + " laid out", waitFor(() -> (words[0] = shownWords(sections, name)) != null));
        return (View) words[0].getParent();
    }

    /** The sheet's Done, a finger's size, closes it. */
    private static void closes(View sheet, int done) {
        tapTall(sheet.findViewById(done));
        assertTrue("sheet closed", waitFor(() -> !sheet.isShown()));
    }

    /** Discover's search icon, and the filter sheet that the first search opens. */
    private static View openSearch(LandingActivity hub) {
        assertTrue("my profile loaded", waitFor(() -> AppPreferences.getCurrentUserProfile() != null));
        tapSearchIcon(hub);
        return dialogView(hub, "SearchSettingsFragment");
    }

    /** The answers (answerIds) that the server's last search was sent. */
    private static Set<String> searchedAnswers() {
        Set<String> answers = new HashSet<>();
        server.requests().stream().filter(r -> r.pathAndQuery.startsWith("/api/presentation/search/oneway")).reduce((a, b) -> b)
                .ifPresent(r -> answers.addAll(r.form.getOrDefault("answerIds[]", List.of())));
        return answers;
    }

    private static List<String> handles(List<Member> members) {
        List<String> handles = new ArrayList<>();
        members.forEach(m -> handles.add(m.handle));
        return handles;
    }

    /** The feed's handles of these members, in the feed's order. */
    private static List<String> shown(RecyclerView feed, List<Member> members) {
        List<String> shown = handles(feed);
        shown.retainAll(handles(members));
        return shown;
    }

    /** The card of a member, once the feed has laid it out. */
    private static View card(RecyclerView feed, String handle) {
        int position = handles(feed).indexOf(handle);
        // scrolled to until it stays: a page that loads scrolls the feed back to the top
        assertTrue(handle + " laid out", waitFor(() -> {
            feed.scrollToPosition(position);
            return feed.findViewHolderForAdapterPosition(position) != null;
        }));
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> handles(RecyclerView feed) {
        List<String> handles = new ArrayList<>();
        if (feed.getAdapter() instanceof SearchFeedAdapter && ((SearchFeedAdapter) feed.getAdapter()).getCurrentList() != null) {
            for (SearchFeedItem item : ((SearchFeedAdapter) feed.getAdapter()).getCurrentList()) {
                if (item != null) {
                    handles.add(item.getHandle());
                }
            }
        }
        return handles;
    }

    /** The view of the dialog fragment shown under tag, anywhere in the hub, once it is showing. */
    private static View dialogView(LandingActivity hub, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        assertTrue(tag + " shown", waitFor(() -> (found[0] = find(hub.getSupportFragmentManager(), tag)) != null
                && (found[0].getView() != null || found[0].getDialog() != null && found[0].getDialog().isShowing())));
        // a sheet that sets its own content has no fragment view
        return found[0].getView() != null ? found[0].getView() : found[0].getDialog().getWindow().getDecorView();
    }

    private static DialogFragment find(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof DialogFragment) {
            return (DialogFragment) f;
        }
        for (Fragment child : fm.getFragments()) {
            if (child.isAdded()) {
                DialogFragment d = find(child.getChildFragmentManager(), tag);
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }
}
