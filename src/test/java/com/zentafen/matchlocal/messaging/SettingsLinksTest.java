/*
 * Checks that the notification and safety tips rows of a settings screen, built with no intent or
 * server, each start their own activity. Before each tap, reflection turns ButterKnife's static
 * debouncer back on, because a tap turns it off until the main looper runs and the next tap would
 * otherwise be ignored.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.settings.NotificationSettingsActivity;
import com.zentafen.matchlocal.flows.settings.SafetyTips;
import com.zentafen.matchlocal.flows.settings.SettingsActivity;
import com.matchlatam.ourtimeapp.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen's rows open the screens behind them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLinksTest {

    /** ButterKnife's tap debouncer is static and a tap leaves it off until the main looper runs. */
    private static String opened(SettingsActivity activity, int rowId) throws Exception {
        // enabled is static, so the field is set with a null instance.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Finger.scrollTo(activity.findViewById(rowId));
        Finger.tap(activity.findViewById(rowId));
        // getNextStartedActivity removes the intent it returns, so each row's check sees only the
        // activity that row started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void notificationAndSafetyRowsOpenTheirScreens() throws Exception {
        // Built with no intent: only the settings rows' navigation is tested here.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertEquals(NotificationSettingsActivity.class.getName(), opened(activity, R.id.settings_notifications));
        assertEquals(SafetyTips.class.getName(), opened(activity, R.id.settings_dating_satefy_tips));
    }
}
