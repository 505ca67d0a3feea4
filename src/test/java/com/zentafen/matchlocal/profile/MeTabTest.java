/*
 * Builds the hub, taps the Me entry of its bottom bar and waits until the pager reaches the Me
 * page and its handle view exists. It then waits for the handle to read the signed-in member's
 * name.
 */
package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.util.EnvironmentPrefs;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ResponseEvent;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.events.SessionResponseEvent;
import com.zentafen.matchlocal.flows.edit.EditProfileField;
import com.zentafen.matchlocal.flows.edit.QuestionAnswerActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.profile.ReportConcernActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import stubserver.Member;
import stubserver.StubServer;

/**
 * The Me tab of the hub (MyProfileDashboardFragment) shows the signed-in member. In its own JVM: after
 * the other profile screens the hub's badge observer fires before its bottom bar is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends ProfileTestSupport {
    @Test
    public void meTabShowsMyName() throws Exception {
        // setup runs the hub through create, start and resume, so its views and pager exist before
        // the tap.
        LandingActivity hub = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ViewPager tabs = hub.findViewById(R.id.view_pager);

        fingerTap(hub.findViewById(R.id.containerMe));
        // The tap only starts the page change; index 4 is the Me page, and the handle exists only
        // once that page's fragment is inflated.
        assertTrue(waitFor(() -> tabs.getCurrentItem() == 4 && hub.findViewById(R.id.handle) != null));

        TextView handle = hub.findViewById(R.id.handle);
        // The name is filled in after the profile loads, so the text is polled rather than read
        // once; contentEquals compares the CharSequence directly.
        assertTrue(waitFor(() -> "ana".contentEquals(handle.getText())));
    }
}
