package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertTrue;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.discover.DiscoverTestSupport;
import com.zentafen.matchlocal.flows.edit.EditProfileActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

import org.robolectric.Robolectric;

import stubserver.Member;

/** The hub's Me tab, from the app's start. */
public abstract class MyProfileTestSupport extends DiscoverTestSupport {

    /** The hub on the Me tab, once its link has its click and the tab its answers. */
    protected LandingActivity meTabOf(Member me, int link) {
        LandingActivity hub = openHubAs(me);
        openMeTab(hub, link);
        return hub;
    }

    /** The edit screen, from the Me tab's edit link, once its rows have their clicks. */
    protected static EditProfileActivity openEditScreen(LandingActivity hub) {
        Finger.tap(hub.findViewById(R.id.editFab));
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, nextStarted(hub)).setup().get();
        assertTrue("edit screen filled", waitFor(() -> edit.findViewById(R.id.basicsLayout5) != null
                && edit.findViewById(R.id.basicsLayout5).hasOnClickListeners()));
        return edit;
    }
}
