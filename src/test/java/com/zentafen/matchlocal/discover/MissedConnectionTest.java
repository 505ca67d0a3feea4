package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.missedconnection.NearbyActivity;
import com.zentafen.matchlocal.flows.missedconnection.feed.FeedAdapter;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void optingInFromNearbyListsTheOptedInMembersNearTheDevice() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02"); // registered in Dallas
        Member near = server.registerMember("Ben" + me.userId, "ben" + me.userId + "@example.com", "secret1",
                Member.MALE, Member.FEMALE, "1988-01-10", "90001"); // in Los Angeles
        Member far = member("Carl" + me.userId, Member.MALE, Member.FEMALE, "1987-05-20"); // in Dallas
        near.profileSubmitted = true;
        near.settings.put("optInForFlyBy", true);
        far.settings.put("optInForFlyBy", true);
        putDeviceAt(34.05, -118.24); // in Los Angeles

        LandingActivity hub = openHubAs(me);
        assertTrue("my location on the server", waitFor(() -> me.latitude == 34.05 && me.longitude == -118.24));
        hub.findViewById(R.id.containerMe).performClick();
        assertTrue("Nearby offered", waitFor(() -> hub.findViewById(R.id.meNearby) != null && hub.findViewById(R.id.meNearby).isShown()));
        hub.findViewById(R.id.meNearby).performClick();
        Intent next = nextStarted(hub);
        assertEquals(NearbyActivity.class.getName(), next.getComponent().getClassName());
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class, next).setup().get();

        assertTrue("opt-in shown", waitFor(() -> nearby.findViewById(R.id.enable_missed_connection_button) != null
                && nearby.findViewById(R.id.enable_missed_connection_button).getVisibility() == View.VISIBLE));
        nearby.findViewById(R.id.enable_missed_connection_button).performClick();
        assertTrue("on, on the server", waitFor(() -> Boolean.TRUE.equals(me.settings.get("optInForFlyBy"))));
        RecyclerView list = nearby.findViewById(R.id.recyclerView);
        assertTrue("Ben only", waitFor(() -> handles(list).equals(List.of(near.handle))));
        assertTrue("his row names the place", waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && "Near Los Angeles".contentEquals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.address)).getText())));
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
