package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.discover.DiscoverTestSupport;
import com.zentafen.matchlocal.flows.edit.EditProfileActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import stubserver.Member;

/** The hub's Me tab, from the app's start. */
public abstract class MyProfileTestSupport extends DiscoverTestSupport {

    /** The hub on the Me tab, once its link has its click. */
    protected LandingActivity meTabOf(Member me, int link) {
        LandingActivity hub = openHubAs(me);
        Finger.tap(hub.findViewById(R.id.containerMe));
        assertTrue("Me tab", waitFor(() -> hub.findViewById(link) != null && hub.findViewById(link).hasOnClickListeners()));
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

    /** Half a second of the screen's frames, as a device draws them: a pager's scroll runs, a bar places its thumbs. */
    protected static void frames(View view) {
        View window = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            window.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
