package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.discover.DiscoverTestSupport;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.messaging.list.ConversationsFragment;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.Member;

/** What the messaging tests add: the hub's inbox rows and the thread opened from one. */
public abstract class MessagingTestSupport extends DiscoverTestSupport {

    /** The hub as openHubAs starts it, with its lifecycle to drive (leaving and coming back). */
    protected ActivityController<LandingActivity> hubControllerAs(Member me) {
        CredentialStore.getInstance().saveCredentials(app, me.email, me.password);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClassName(app, BrandingActivity.class.getName());
        BrandingActivity start = Robolectric.buildActivity(BrandingActivity.class, launch).setup().get();
        return Robolectric.buildActivity(LandingActivity.class, nextStarted(start)).setup();
    }

    /**
     * The row of other's conversation in the hub's messages tab, once listed and shown (the safety pledge the tab shows
     * first, accepted; the inbox tab that lists it, chosen).
     */
    protected static View inboxRow(LandingActivity hub, Member other) {
        Finger.tap(hub.findViewById(R.id.containerMessages));
        DialogFragment pledge = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("SafetyPledgeDialogFragment");
        if (pledge != null) {
            Finger.tap(pledge.requireView().findViewById(R.id.btn_accept));
        }
        View[] row = new View[1];
        assertTrue(other.handle + " listed", waitFor(() -> {
            ConversationsFragment list = find(hub.getSupportFragmentManager(), ConversationsFragment.class);
            RecyclerView view = list == null || list.getView() == null ? null : list.getView().findViewById(R.id.conversations_list_view);
            if (view == null || view.getAdapter() == null) {
                return false;
            }
            for (int i = 0; i < view.getChildCount(); i++) {
                TextView handle = view.getChildAt(i).findViewById(R.id.handle);
                if (handle != null && other.handle.contentEquals(handle.getText())) {
                    row[0] = view.getChildAt(i);
                    return true;
                }
            }
            return false;
        }));
        if (!row[0].getGlobalVisibleRect(new Rect())) { // listed on the other tab: a tap on that tab
            View pager = row[0];
            while (!(pager instanceof ViewPager)) {
                pager = (View) pager.getParent();
            }
            ViewGroup tabs = ((View) pager.getParent()).findViewById(R.id.tabLayout);
            Finger.tap(tabs.getChildAt(1 - ((ViewPager) pager).getCurrentItem()));
            Finger.frames(pager);
            Rect shown = new Rect();
            assertTrue("its tab shown", row[0].getGlobalVisibleRect(shown) && shown.width() == row[0].getWidth());
        }
        return row[0];
    }

    /** Opens other's conversation as the inbox does, by a tap on its row. */
    protected MessagesActivity openThread(LandingActivity hub, Member other) {
        Finger.tap(inboxRow(hub, other).findViewById(R.id.conversation_list_item));
        Intent next = nextStarted(hub);
        assertEquals(MessagesActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MessagesActivity.class, next).setup().get();
    }

    /**
     * Chooses an item of the thread's menu as a finger does: a tap on the toolbar's overflow button, then on the row
     * that reads the item's title in the popup it opens (a window of its own).
     */
    protected static void menuItem(Activity thread, String title) {
        ArrayList<View> overflow = new ArrayList<>();
        thread.findViewById(R.id.messaging_toolbar).findViewsWithText(overflow,
                thread.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the overflow button", 1, overflow.size());
        Finger.tap(overflow.get(0));
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View row = null;
        for (int i = windows.size() - 1; row == null && i >= 0; i--) {
            if (windows.get(i) != thread.getWindow().getDecorView()) {
                row = shownWords(windows.get(i), title);
            }
        }
        assertNotNull(title + " in the menu", row);
        Finger.tap(row);
    }

    /** The first added fragment of that type anywhere under fm. */
    protected static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded()) {
                continue;
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
