/*
 * Builds an inbox in which a subscribed member holds one message from another subscriber. Through
 * the stub server's record of that message, it checks that opening the thread sets a read date,
 * and that deleting from the row's overflow menu marks the message deleted for the reader only.
 * The fields keep the members and the message so that assertions can inspect them after
 * hubWithMessageFromBen has opened the hub.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import stubserver.Member;

/** The inbox's conversations: opening one marks it read, its menu deletes it, on the server. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest extends MessagingTestSupport {

    /**
     * These three fields are only set by hubWithMessageFromBen, so each test calls it before
     * reading them.
     */
    private Member me;
    private Member ben;
    private Member.Message hello;

    private LandingActivity hubWithMessageFromBen() {
        me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        // Both members are subscribed, so the message can be read and the hub shows the subscriber
        // inbox.
        server.setSubscribed(ben.userId, true);
        server.setSubscribed(me.userId, true);
        // sendMessage returns the server's message record; the server later updates its readDate
        // and deletedFor, and the tests poll those fields.
        hello = server.sendMessage(ben, me, "Hello Ana");
        return openHubAs(me);
    }

    @Test
    public void openingAConversationMarksItRead() {
        openThread(hubWithMessageFromBen(), ben);
        // Polls the read date, because marking a message read is a server request sent after the
        // thread opens.
        assertTrue("read on the server", waitFor(() -> hello.readDate != null));
    }

    @Test
    public void deletingAConversationFromTheInboxRemovesItForMe() {
        LandingActivity hub = hubWithMessageFromBen();
        Finger.tap(inboxRow(hub, ben).findViewById(R.id.overflow_icon));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Takes the item at index 1 of the row's popup menu as the delete item, so this breaks if
        // the menu's order changes.
        MenuItem delete = popup.getMenu().getItem(1);
        // Invokes the popup's click listener through its shadow instead of tapping a popup window
        // row.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the delete.
        Finger.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue("deleted for me", waitFor(() -> hello.deletedFor.contains(me.userId)));
        // Deleting is per member: the sender's copy must not be marked deleted.
        assertTrue("still Ben's", !hello.deletedFor.contains(ben.userId));
    }
}
