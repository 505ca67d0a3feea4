/*
 * Opens the hub's messages tab as a member with one message waiting, and checks which inbox
 * appears. For a subscriber it expects the tabbed fragment with two tabs, each half the width and
 * reading its label on one line, followed by a safety row and a reply-for-free row, where the
 * safety row starts the safety tips screen. For a non-subscriber it accepts the safety pledge
 * dialog, then expects the primer or zero-state fragment and never the tabbed one. find searches
 * nested fragment managers for these fragments.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.messaging.list.SubTabbedFragment;
import com.zentafen.matchlocal.flows.messaging.primer.RegPrimerFragment;
import com.zentafen.matchlocal.flows.messaging.zero.RegZeroStateFragment;
import com.zentafen.matchlocal.flows.settings.SafetyTips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** The messages tab of the hub: a subscriber's inbox lists conversations, a non-subscriber's does not. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest extends MessagingTestSupport {

    @Test
    public void subscriberSeesAnotherMembersMessageInTheInbox() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        // Both members are subscribed, so the reader gets the subscriber inbox.
        server.setSubscribed(ben.userId, true);
        server.setSubscribed(me.userId, true);
        server.sendMessage(ben, me, "Hello Ana");

        LandingActivity hub = openHubAs(me);
        // inboxRow opens the tab, accepts the pledge if it shows and waits for the row, so the
        // tabbed fragment is there by the time it returns.
        inboxRow(hub, ben);
        SubTabbedFragment tabbed = find(hub.getSupportFragmentManager(), SubTabbedFragment.class);
        assertTrue("subscriber view", tabbed != null);
        // the tabs share the messages screen's width and each reads its word whole, on one line
        ViewGroup tabs = tabbed.requireView().findViewById(R.id.tabLayout);
        // The labels are listed in tab order, so index i names the tab at child i.
        String[] labels = {"Inbox", "Other"};
        for (int i = 0; i < labels.length; i++) {
            TextView label = tabs.getChildAt(i).findViewById(R.id.tabText);
            // "Inbox (1)": a tab's title is followed by its count of new conversations
            assertTrue(label.getText() + " on lines: " + label.getLineCount(), label.isShown()
                    && label.getText().toString().startsWith(labels[i]) && label.getLineCount() == 1);
            // Each tab must be half the fragment's width to within one pixel: a 1080-pixel
            // fragment, for example, gives tabs of 540 ± 1.
            assertEquals(tabbed.requireView().getWidth() / 2f, tabs.getChildAt(i).getWidth(), 1);
        }
        // the safety (2) and reply-for-free (3) rows show their own text, not a member row's; the safety row,
        // a finger's height, opens the safety tips
        View safety = PurchaseTest.row(hub, 2);
        // The safety row is a bare TextView, so its whole text is compared with the safety tips
        // title string.
        assertEquals(hub.getString(R.string.title_activity_safety_tips), ((TextView) safety).getText().toString());
        // Compares the row's height with a finger's width, so it can be tapped.
        assertTrue("a finger's height", safety.getHeight() >= Finger.width(safety));
        fingerTap(safety);
        assertEquals(SafetyTips.class.getName(), nextStarted(hub).getComponent().getClassName());
        // Row 3 must read the reply-for-free text.
        assertEquals("Reply for free", ((TextView) PurchaseTest.row(hub, 3)).getText().toString());
    }

    @Test
    public void nonSubscriberSeesTheNonSubscriberInbox() {
        Member me = member("Cara", Member.FEMALE, Member.MALE, "1990-04-02");
        Member dan = member("Dan", Member.MALE, Member.FEMALE, "1988-01-10");
        // Only the sender is subscribed; the reader stays unpaid.
        server.setSubscribed(dan.userId, true);
        server.sendMessage(dan, me, "Hello Cara");

        LandingActivity hub = openHubAs(me);
        fingerTap(hub.findViewById(R.id.containerMessages));
        // The messages tab first shows the safety pledge, found by its fragment tag.
        assertTrue("safety pledge", waitFor(() -> hub.getSupportFragmentManager().findFragmentByTag("SafetyPledgeDialogFragment") != null));
        View agree = ((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("SafetyPledgeDialogFragment")).requireView().findViewById(R.id.btn_accept);
        PurchaseTest.readable(agree, "I agree");
        fingerTap(agree);
        // Waits for the dialog to go before checking which inbox replaced it.
        assertTrue("pledge closed", waitFor(() -> hub.getSupportFragmentManager().findFragmentByTag("SafetyPledgeDialogFragment") == null));

        // Either non-subscriber fragment passes; which one appears isn't pinned down here.
        assertTrue("non-subscriber view", waitFor(() -> find(hub.getSupportFragmentManager(), RegPrimerFragment.class) != null
                || find(hub.getSupportFragmentManager(), RegZeroStateFragment.class) != null));
        // Checked after the wait above, so it sees the settled tab and not a half-built one.
        assertTrue(find(hub.getSupportFragmentManager(), SubTabbedFragment.class) == null);
    }
}
