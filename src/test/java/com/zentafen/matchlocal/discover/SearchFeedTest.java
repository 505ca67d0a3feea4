package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.newdiscover.search.feed.SearchFeedAdapter;
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** The search feed (discover's search icon): its filter sheet switches the sought gender, and the feed shows only fitting members. */
@RunWith(RobolectricTestRunner.class)
public class SearchFeedTest extends DiscoverTestSupport {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Test
    public void genderFilterLeavesOnlyFittingMembersInTheFeed() throws Exception {
        server.setAbTest("android.discover6018", "test1");
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        Member dana = member("Dana", Member.FEMALE, Member.FEMALE, "1989-03-03");
        // the feed asks for members with photos unless told otherwise
        server.addPhoto(ben, PNG);
        server.addPhoto(dana, PNG);
        LandingActivity hub = openHubAs(me);
        hub.findViewById(R.id.containerDiscover).performClick();
        assertTrue(waitFor(() -> hub.findViewById(R.id.searchIcon) != null && hub.findViewById(R.id.searchIcon).isShown()));
        // the icon ignores taps within a second of the device's start (its double-tap guard)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        hub.findViewById(R.id.searchIcon).performClick();

        // the first search opens its filter sheet; the gender row opens the gender sheet
        View settings = dialogView(hub, "SearchSettingsFragment");
        assertTrue(waitFor(() -> settings.findViewById(R.id.genderSelection).hasOnClickListeners()));
        settings.findViewById(R.id.genderSelection).performClick();
        View gender = dialogView(hub, "SeekDialogSheet");
        gender.findViewById(R.id.selfWoman).performClick();
        gender.findViewById(R.id.seekWoman).performClick();
        gender.findViewById(R.id.genderSeekDone).performClick();
        settings.findViewById(R.id.searchProfilesBtn).performClick();

        RecyclerView feed = hub.findViewById(R.id.searchFeedRecyclerView);
        assertTrue("feed shows Dana only", waitFor(() -> handles(feed).equals(List.of(dana.handle))));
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
                && found[0].getView() != null));
        return found[0].getView();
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
