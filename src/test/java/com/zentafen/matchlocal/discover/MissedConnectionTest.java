package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.missedconnection.NearbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** Missed connections, from the Me tab's "Nearby": the opt-in screen turns the feature on, on the server. */
@RunWith(RobolectricTestRunner.class)
public class MissedConnectionTest extends DiscoverTestSupport {

    @Test
    public void optingInFromNearbyTurnsMissedConnectionsOnOnTheServer() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        LandingActivity hub = openHubAs(me);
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
    }
}
