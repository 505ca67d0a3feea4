package com.zentafen.matchlocal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.matchlocal.AppStart;
import com.zentafen.matchlocal.Contrast;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.Member;
import stubserver.StubServer;

/**
 * What the account tests share: the replacement server, the app's start as AppStart prepares it (the app
 * pointed at the server as the start screen's debug menu does, the manifest's providers), then the manifest's
 * launcher entry, and waiting for network results in Robolectric's paused main looper.
 */
public abstract class AccountTestSupport {
    protected static StubServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        StubServer.trustInJvm();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        AppStart.prepare(app, server);
    }

    /** ButterKnife lets one tap through until the main looper posts again; taps of a test come one after the other. */
    @Before
    public void enableTaps() {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Each test is a new start of the app, but the network client is built once per process: forgetting it lets
     * the next test's application build it again instead of it keeping this test's (whose display is then gone).
     */
    @After
    public void forgetNetworkClient() {
        // the answers this test's screens still wait for land in this test, not in the next one's screens
        if (MatchClient.getInstance() != null) {
            Dispatcher calls = calls();
            waitFor(() -> calls.runningCallsCount() == 0);
        }
        setStatic(MatchClient.class, "instance", null);
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's start: the activity the manifest names for the launcher, with that intent. */
    protected BrandingActivity launchApp() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(BrandingActivity.class.getName(), app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        launch.setClassName(app, BrandingActivity.class.getName());
        return Robolectric.buildActivity(BrandingActivity.class, launch).setup().get();
    }

    /** A member of the server (profile submitted or not), unique per test by its e-mail. */
    protected Member member(String email, String password, boolean profileSubmitted) {
        Member m = server.registerMember("Ana", email, password, Member.FEMALE, Member.MALE, "1990-04-02", "75201");
        m.profileSubmitted = profileSubmitted;
        return m;
    }

    /** Signs in as the app does for remembered credentials, and waits for the stored user. */
    protected void signIn(String email, String password) {
        EventBus.getDefault().post(new SessionRequestEvent(email, password, true));
        assertTrue("signed in", waitFor(() -> CurrentUserHelper.getCurrentUser() != null));
    }

    /**
     * Idles the paused main looper (its clock too) until the condition holds, at most about 25 s of its clock and
     * 15 s of real time for the server's answers on a busy machine.
     */
    protected static boolean waitFor(BooleanSupplier condition) {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 250 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            done = condition.getAsBoolean();
        }
        return done;
    }

    /**
     * Whether the screen has had all its answers: no call of the app's network client in flight, and what the
     * answers posted has run (a row shown or hidden by a late answer moves what she scrolled to).
     */
    protected static boolean answered() {
        Dispatcher calls = calls();
        // an answer is posted to the main looper before its call leaves the count
        boolean none = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        shadowOf(Looper.getMainLooper()).idle();
        return none && calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** Her finger on the bottom bar's Me, until the tab's link has its click and the tab its answers. */
    protected static void openMeTab(LandingActivity hub, int link) {
        fingerTap(hub.findViewById(R.id.containerMe));
        assertTrue("Me tab", waitFor(() -> hub.findViewById(link) != null && hub.findViewById(link).hasOnClickListeners() && answered()));
    }

    /** The calls of the app's network client. */
    private static Dispatcher calls() {
        try {
            Field http = MatchClient.class.getDeclaredField("httpClient");
            http.setAccessible(true);
            return ((OkHttpClient) http.get(MatchClient.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that activity starts, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no activity started by " + activity, next[0]);
        return next[0];
    }

    /** Picks an item of the single-choice dialog shown last, scrolled to, and lets its selection delay pass. */
    protected static void choose(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        list.setSelection(index);
        Finger.frames(list);
        fingerTap(list.getChildAt(index - list.getFirstVisiblePosition()));
        waitFor(() -> !dialog.isShowing());
    }

    /** The first shown view, the given one or one inside it, that matches. */
    protected static View shownView(View view, Predicate<View> match) {
        if (view.isShown() && match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownView(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown text, the given view or one inside it, that reads these words. */
    protected static View shownWords(View view, String words) {
        return shownView(view, v -> v instanceof TextView && words.contentEquals(((TextView) v).getText()));
    }

    /** Whether the view, or one inside it, shows these words. */
    protected static boolean showsWords(View view, String words) {
        return shownWords(view, words) != null;
    }

    /**
     * The interest chip that reads these words: the adapter's own fill (shared ones plain, the others outlined), untinted,
     * readable; scrolled to, it shows another of the member's interests beside it, the two whole on the screen.
     */
    protected static void chipReads(View view, String interest, boolean shared) {
        View[] chip = new View[1];
        assertTrue(interest + " chip", waitFor(() -> (chip[0] = shownView(view, v -> v.getId() == R.id.interests_icon
                && interest.contentEquals(((TextView) v).getText()))) != null));
        Contrast.reads(chip[0]);
        assertNull(interest + ": no tint over the adapter's fill", ViewCompat.getBackgroundTintList(chip[0]));
        assertEquals(interest + ": outlined unless shared", !shared, chip[0].getBackground() instanceof GradientDrawable);
        Finger.scrollTo(chip[0]);
        View[] two = {chip[0], shownView((View) chip[0].getParent().getParent(), v -> v.getId() == R.id.interests_icon && v != chip[0])};
        assertNotNull(interest + ": another interest beside it", two[1]);
        Rect[] on = {new Rect(), new Rect()};
        for (int i = 0; i < 2; i++) {
            assertTrue(((TextView) two[i]).getText() + " whole on the screen", two[i].getGlobalVisibleRect(on[i])
                    && on[i].width() == two[i].getWidth() && on[i].height() == two[i].getHeight());
        }
        assertTrue(interest + " and " + ((TextView) two[1]).getText() + " side by side", on[0].top == on[1].top
                && (on[0].right <= on[1].left || on[1].right <= on[0].left));
    }

    /** Its words read, and it is a finger's size (48dp). */
    protected static void tall(View target) {
        assertFalse("words", ((TextView) target).getText().toString().trim().isEmpty());
        Contrast.reads(target);
        assertTrue(target + " a finger's size", target.getHeight() >= Finger.width(target) && target.getWidth() >= Finger.width(target));
    }

    /**
     * Taps as a finger does: ButterKnife's one tap at a time is let through (an earlier tap may have left it shut
     * on a view since gone).
     */
    protected static void fingerTap(View view) {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        Finger.tap(view);
    }
}
