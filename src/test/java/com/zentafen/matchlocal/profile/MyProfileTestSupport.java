package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertTrue;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.discover.DiscoverTestSupport;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

import stubserver.Member;

/** The hub's Me tab, from the app's start. */
public abstract class MyProfileTestSupport extends DiscoverTestSupport {

    /** The hub on the Me tab, once its link has its click. */
    protected LandingActivity meTabOf(Member me, int link) {
        LandingActivity hub = openHubAs(me);
        hub.findViewById(R.id.containerMe).performClick();
        assertTrue("Me tab", waitFor(() -> hub.findViewById(link) != null && hub.findViewById(link).hasOnClickListeners()));
        return hub;
    }
}
