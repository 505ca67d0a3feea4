package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.matchlocal.Contrast;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.account.AccountTestSupport;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import stubserver.Member;

/**
 * What the discover tests add to the account tests' set-up: members on the replacement server,
 * a member signed in through the app's start (remembered credentials), and waiting in Robolectric's
 * paused main looper.
 */
public abstract class DiscoverTestSupport extends AccountTestSupport {
    /** A 1x1 photo. */
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Another photo each time: the server turns a member's duplicates away. */
    protected static byte[] png(int n) {
        return Arrays.copyOf(PNG, PNG.length + n);
    }

    /** A member of the server, unique by its e-mail, with a submitted profile. */
    protected static Member member(String handle, int gender, int seekGender, String birthDate) {
        Member m = server.registerMember(handle, handle.toLowerCase() + System.nanoTime() + "@example.com", "secret1",
                gender, seekGender, birthDate, "75201");
        m.profileSubmitted = true;
        return m;
    }

    /** The device's location, as its GPS gives it. */
    protected void putDeviceAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    /** Starts the app as the launcher does, with me remembered, and returns the hub it opens. */
    protected LandingActivity openHubAs(Member me) {
        return openHubScreenAs(me).get();
    }

    /** The same, with the hub's screen, which goes to the background while another screen is in front. */
    protected ActivityController<LandingActivity> openHubScreenAs(Member me) {
        CredentialStore.getInstance().saveCredentials(app, me.email, me.password);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClassName(app, BrandingActivity.class.getName());
        BrandingActivity start = Robolectric.buildActivity(BrandingActivity.class, launch).setup().get();
        return Robolectric.buildActivity(LandingActivity.class, nextStarted(start)).setup();
    }

    /** Discover's search icon, tapped by finger once the discover tab shows it. */
    protected static void tapSearchIcon(LandingActivity hub) {
        fingerTap(hub.findViewById(R.id.containerDiscover));
        assertTrue(waitFor(() -> hub.findViewById(R.id.searchIcon) != null && hub.findViewById(R.id.searchIcon).isShown()));
        // the icon ignores taps within a second of the device's start (its double-tap guard)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fingerTap(hub.findViewById(R.id.searchIcon));
    }

    /** A subscription wall's button, tapped by finger: it has words and opens the rate card. */
    protected static void subscribeFrom(View wall, Activity screen) {
        TextView button = wall.findViewById(R.id.cta);
        assertFalse("the button has words", button.getText().toString().trim().isEmpty());
        Finger.tap(button);
        assertEquals(SubscriptionActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    /** A member's profile a list opened: its shown action buttons (no, message, like, yes) each in its own image's colour, its title bar white. */
    protected static void profileButtonsDiffer(Intent opened, int shown) {
        ProfileG4Activity profile = Robolectric.buildActivity(ProfileG4Activity.class, opened).setup().get();
        Set<Integer> colours = new HashSet<>();
        int count = 0;
        for (int id : new int[] {R.id.fabCloseTheLoopNo, R.id.fabEmail, R.id.fabLikeOrClose, R.id.fabCloseTheLoopYes}) {
            FloatingActionButton fab = profile.findViewById(id);
            if (fab.isShown()) {
                count++;
                ColorStateList tint = fab.getImageTintList();
                colours.add(tint != null ? tint.getDefaultColor() : ((BitmapDrawable) fab.getDrawable()).getBitmap().getPixel(24, 24));
            }
        }
        assertEquals("buttons shown", shown, count);
        assertEquals("like, message and no told apart (yes is a like)", Math.min(shown, 3), colours.size());
        titleBarReads(profile.findViewById(R.id.toolbar));
    }

    /** A title bar's title and back arrow read on its blue. */
    protected static void titleBarReads(Toolbar bar) {
        View title = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView && ((TextView) bar.getChildAt(i)).getText().equals(bar.getTitle())) {
                title = bar.getChildAt(i);
            }
        }
        assertTrue("a title", title != null && title.isShown());
        Contrast.reads(title);
        // the back arrow is a vector tinted from the bar's theme (colorControlNormal)
        ColorStateList arrow = ReflectionHelpers.getField(bar.getNavigationIcon().getConstantState(), "mTint");
        assertTrue("back arrow reads", Contrast.ratio(arrow.getDefaultColor(), Contrast.behind(bar)) >= 4.5);
    }
}
