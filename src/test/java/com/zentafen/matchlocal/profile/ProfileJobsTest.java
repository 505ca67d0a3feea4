/*
 * Drives two profile screens under Robolectric as Ana, whom ProfileTestSupport registers with Ben
 * and signs in before each test, then checks what the stub server recorded. The report test builds
 * ReportConcernActivity for Ben, taps through its controls and waits until the server holds a new
 * report and Ana's blocked contacts include Ben. The essay test builds QuestionAnswerActivity on
 * Ana's summary essay, saves new text from the toolbar and waits for it in her essays. Both read
 * server state right before acting, because members are registered only when missing, so the
 * server and its records can outlast a single test.
 */
package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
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
import com.zentafen.matchlocal.flows.profile.ReportConcernMoreActivity;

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
 * The profile jobs against the replacement server, signed in as Ana (as ProfileScreenTest
 * signs in): reporting and blocking another member, and editing her own profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends ProfileTestSupport {
    @Test
    public void reportWithDetailsAndBlockReachesTheServer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The intent ReportConcernActivity.start builds, as the stacked profile's menu starts it.
        Intent intent = new Intent(context, ReportConcernActivity.class)
                .putExtra("com.zentafen.intent.extra.userID", ben.encryptedUserId)
                .putExtra("com.zentafen.intent.extra.handle", "ben");
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the first tap.
        ReportConcernActivity activity = Robolectric.buildActivity(ReportConcernActivity.class, intent).setup().get();
        // The count taken before any tap is also the index the new report gets: with 3 earlier
        // reports the wait needs a size above 3 and the check reads entry 3.
        int reports = server.reports().size();
        View screen = activity.getWindow().getDecorView();

        // Learn more leaves this screen for ReportConcernMoreActivity, so only the class of the
        // next started intent is checked.
        fingerTap(reads(screen, "Learn more"));
        assertEquals(ReportConcernMoreActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // "Other" needs details before it can be sent.
        Finger.scrollTo(activity.findViewById(R.id.rac_other_button));
        fingerTap(activity.findViewById(R.id.rac_other_button));
        // Picking Other with no details must keep submit disabled, and typing details must enable
        // it; the two assertions pin both states.
        assertFalse(activity.findViewById(R.id.submit_concern).isEnabled());
        ((EditText) activity.findViewById(R.id.rac_other_add_details)).setText("asks for money");
        assertTrue(activity.findViewById(R.id.submit_concern).isEnabled());
        // Block is tapped before Report, and the wait below passes only when both a new report and
        // Ben's id among Ana's blocked contacts appear.
        fingerTap(reads(screen, "Block"));
        fingerTap(reads(screen, "Report"));

        assertTrue(waitFor(() -> server.reports().size() > reports && ana.contactBlocked.contains(ben.userId)));
        StubServer.Record report = server.reports().get(reports);
        assertEquals(ana.userId, report.fromUserId);
        assertEquals(ben.userId, report.toUserId);
        // The typed details must reach the server after the fixed prefix 2048 and a colon, so a
        // change to either the prefix or the text fails here.
        assertEquals("2048: asks for money", report.detail);
    }

    /** The report screen's target that reads these words, scrolled to: they read on its fill, and it is a finger's height. */
    private static View reads(View screen, String words) {
        // A label not found gives null, and the next assertion fails with the words themselves as
        // its message, naming the missing label.
        View target = shownWords(screen, words);
        assertNotNull(words, target);
        Finger.scrollTo(target);
        tall(target);
        return target;
    }

    @Test
    public void summaryEssaySavedOnTheEditScreenReachesTheServer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The intent QuestionAnswerActivity.start builds, as the edit tab opens a question.
        Intent intent = new Intent(context, QuestionAnswerActivity.class)
                .putExtra("ENCRYPTED_PROFILE_ID", ana.encryptedUserId)
                .putExtra("QTYPE", EditProfileField.SummaryEssay.getCode());
        // Without the wait below, essayEditText can still be null right after setup, because the
        // form is only built once the profile has loaded.
        QuestionAnswerActivity activity = Robolectric.buildActivity(QuestionAnswerActivity.class, intent).setup().get();
        // The form opens once the profile has loaded.
        assertTrue(waitFor(() -> activity.findViewById(R.id.essayEditText) != null));
        String essay = "I like long walks by the lake, cooking for friends and weekend trips to small towns "
                + "where nobody hurries. Looking for someone kind who laughs easily and reads.";

        // The field is tapped before setText, as a user would focus it before typing.
        Finger.tap(activity.findViewById(R.id.essayEditText));
        ((EditText) activity.findViewById(R.id.essayEditText)).setText(essay);
        Toolbar toolbar = activity.findViewById(R.id.answerToolbar);
        // Save is shown as an action view in the toolbar menu, so the tap goes to that view rather
        // than to the menu item.
        Finger.tap(toolbar.getMenu().findItem(R.id.save).getActionView());

        // The wait passes only when Ana's essays hold exactly the typed text under key 38, the key
        // this test expects the summary essay to be stored under.
        assertTrue(waitFor(() -> essay.equals(ana.essays.get(38))));
    }
}
