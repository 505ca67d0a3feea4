/*
 * Opens settings from the Me tab as a signed-in member and checks that choices reach the server's
 * record of her: a notification switch turned off changes the saved mask once the notification
 * screen is paused, and choosing hidden sets her profile visibility. openSettings sets the me
 * field, which both tests read to await the server's copy.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.settings.NotificationSettingsActivity;
import com.zentafen.matchlocal.flows.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Member;

/** Settings opened from the Me tab, saved on the server: push notification types, profile visibility. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MessagingTestSupport {

    /**
     * Set by openSettings; the server updates this object, so the tests poll its fields.
     */
    private Member me;

    private SettingsActivity openSettings() {
        me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        LandingActivity hub = openHubAs(me);
        fingerTap(hub.findViewById(R.id.containerMe));
        // The stored profile is awaited too, not just the settings button, before settings is
        // opened.
        assertTrue("Me tab, my profile stored", waitFor(() -> hub.findViewById(R.id.settings) != null
                && AppPreferences.getCurrentUserProfile() != null));
        fingerTap(hub.findViewById(R.id.settings));
        Intent next = nextStarted(hub);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
    }

    @Test
    public void turningOffANotificationTypeSavesTheMaskWhenLeaving() {
        SettingsActivity settings = openSettings();
        fingerTap(settings.findViewById(R.id.settings_notifications));
        Intent next = nextStarted(settings);
        assertEquals(NotificationSettingsActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<NotificationSettingsActivity> screen = Robolectric.buildActivity(NotificationSettingsActivity.class, next).setup();
        ListView list = screen.get().findViewById(R.id.notification_settings_list);
        // Six notification types, with the first switch shown checked, before anything is tapped.
        assertTrue("types listed, all on", waitFor(() -> list.getCount() == 6
                && list.getChildCount() > 0 && ((CompoundButton) list.getChildAt(0).findViewById(R.id.notification_switch)).isChecked()));

        fingerTap(list.getChildAt(0).findViewById(R.id.notification_switch));
        // Pausing the screen is the leaving step that saves the mask.
        screen.pause();
        // Bit 0 of the mask belongs to the first switch in the list.
        assertTrue("saved", waitFor(() -> (me.notificationMask & 1) == 0));
        // 0x3F covers the six types; 0x3E is binary 111110, so only bit 0 is off and the other
        // five stayed on.
        assertEquals(0x3E, me.notificationMask & 0x3F);
    }

    @Test
    public void hidingMyProfileSavesItsVisibilityAndPrivateModeStaysPaid() {
        SettingsActivity settings = openSettings();
        // The public radio button being checked means she starts visible.
        assertTrue("shown as visible", waitFor(() -> settings.<CompoundButton>findViewById(R.id.settings_visibility_public).isChecked()));
        // Private mode's button is disabled for a member without its purchase.
        assertFalse("private mode needs its purchase", settings.findViewById(R.id.settings_private_radio_button).isEnabled());
        View screen = settings.getWindow().getDecorView();
        for (String words : new String[]{"Visible to everyone", "Hidden from everyone", "Private mode", "Dating safety tips"}) {
            assertTrue(words, showsWords(screen, words));
        }

        fingerTap(settings.findViewById(R.id.settings_visibility_hidden));
        // Choosing hidden saves visibility 0 on the server.
        assertTrue("hidden on the server", waitFor(() -> me.profileVisibility == 0));
    }
}
