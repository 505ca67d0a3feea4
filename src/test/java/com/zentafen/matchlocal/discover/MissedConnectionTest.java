package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.events.MissedConnectionSettingsRequestEvent;
import com.zentafen.matchlocal.events.MissedConnectionSettingsResponseEvent;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.missedconnection.NearbyActivity;
import com.zentafen.matchlocal.flows.missedconnection.feed.FeedAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/**
 * Missed connections, from the Me tab's "Nearby": the opt-in screen turns the feature on, on the server, and
 * with the device's location known (through Play services' stand-in) the list shows the opted-in members near it.
 */
@RunWith(RobolectricTestRunner.class)
public class MissedConnectionTest extends DiscoverTestSupport {

    private final AtomicInteger settingsAsked = new AtomicInteger();
    private final AtomicInteger settingsAnswered = new AtomicInteger();

    @Subscribe
    public void onMessageEvent(MissedConnectionSettingsRequestEvent asked) {
        settingsAsked.incrementAndGet();
    }

    @Subscribe
    public void onMessageEvent(MissedConnectionSettingsResponseEvent answered) {
        settingsAnswered.incrementAndGet();
    }

    @Test
    public void optingInFromNearbyListsTheOptedInMembersNearTheDevice() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02"); // registered in Dallas
        List<String> near = new ArrayList<>();
        for (String handle : new String[]{"Ben", "Dan"}) { // in Los Angeles
            Member m = server.registerMember(handle + me.userId, handle + me.userId + "@example.com", "secret1",
                    Member.MALE, Member.FEMALE, "1988-01-10", "90001");
            m.profileSubmitted = true;
            m.settings.put("optInForFlyBy", true);
            near.add(m.handle);
        }
        Member far = member("Carl" + me.userId, Member.MALE, Member.FEMALE, "1987-05-20"); // in Dallas
        far.settings.put("optInForFlyBy", true);
        putDeviceAt(34.05, -118.24); // in Los Angeles

        EventBus.getDefault().register(this);
        LandingActivity hub = openHubAs(me);
        assertTrue("my location on the server", waitFor(() -> me.latitude == 34.05 && me.longitude == -118.24));
        fingerTap(hub.findViewById(R.id.containerMe));
        assertTrue("Nearby offered", waitFor(() -> hub.findViewById(R.id.meNearby) != null && hub.findViewById(R.id.meNearby).isShown()));
        fingerTap(hub.findViewById(R.id.meNearby));
        Intent next = nextStarted(hub);
        assertEquals(NearbyActivity.class.getName(), next.getComponent().getClassName());
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class, next).setup().get();

        // tapped, as a user would, once the screen has the settings it asked for: a late "off" would bring it back
        assertTrue("opt-in shown", waitFor(() -> nearby.findViewById(R.id.enable_missed_connection_button) != null
                && nearby.findViewById(R.id.enable_missed_connection_button).getVisibility() == View.VISIBLE
                && settingsAnswered.get() == settingsAsked.get()));
        Finger.tap(nearby.findViewById(R.id.enable_missed_connection_button));
        assertTrue("on, on the server", waitFor(() -> Boolean.TRUE.equals(me.settings.get("optInForFlyBy"))));
        assertTrue("the list next", waitFor(() -> nearby.findViewById(R.id.recyclerView) != null));

        // the list asks the server while the opt-in is still being saved (two requests at once), so its first answer
        // may come before the server has her opt-in: opened again, as she would, it lists the members near the device
        nearby.finish();
        fingerTap(hub.findViewById(R.id.meNearby));
        NearbyActivity again = Robolectric.buildActivity(NearbyActivity.class, nextStarted(hub)).setup().get();
        assertTrue("Ben and Dan only", waitFor(() -> handles(again.findViewById(R.id.recyclerView)).containsAll(near)
                && handles(again.findViewById(R.id.recyclerView)).size() == 2));
        RecyclerView list = again.findViewById(R.id.recyclerView);
        // both rows at once on the screen, each naming the place
        for (int i = 0; i < 2; i++) {
            int row = i;
            assertTrue("row " + row, waitFor(() -> list.findViewHolderForAdapterPosition(row) != null
                    && "Near Los Angeles".contentEquals(((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.address)).getText())));
        }

        // more members opt in near her, one more than a page (20) holds: opened again, the list shows each member of
        // its first page as a row, the page's last one too, while the next page remains
        for (int i = 0; i < 19; i++) {
            Member m = server.registerMember("Eli" + i + me.userId, "eli" + i + me.userId + "@example.com", "secret1",
                    Member.MALE, Member.FEMALE, "1988-01-10", "90001");
            m.profileSubmitted = true;
            m.settings.put("optInForFlyBy", true);
        }
        again.finish();
        fingerTap(hub.findViewById(R.id.meNearby));
        NearbyActivity third = Robolectric.buildActivity(NearbyActivity.class, nextStarted(hub)).setup().get();
        assertTrue("a page", waitFor(() -> third.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) third.findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 20));
        RecyclerView feed = third.findViewById(R.id.recyclerView);
        Set<String> rows = new HashSet<>();
        for (int scrolls = 0; scrolls < 100; scrolls++) {
            for (int i = 0; i < feed.getChildCount(); i++) {
                TextView name = feed.getChildAt(i).findViewById(R.id.name_and_age);
                if (name != null && name.isShown()) {
                    rows.add(name.getText().toString());
                }
            }
            if (!feed.canScrollVertically(1)) {
                break;
            }
            feed.scrollBy(0, feed.getHeight() / 2);
        }
        assertEquals("members shown as rows", 20, rows.size());
    }

    private static List<String> handles(RecyclerView list) {
        List<String> handles = new ArrayList<>();
        FeedAdapter adapter = list == null || !list.isShown() ? null : (FeedAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            handles.add(adapter.getItem(i).getHandle());
        }
        return handles;
    }
}
