/*
 * Covers two actions inside a message thread opened from the hub. The first is blocking and then
 * unblocking the other member through the thread's menu, verified on the server's blocked-contacts
 * list and by a toast. The second is the quick-reply bar shown for a message from a member outside
 * the recipient's age range. That test also measures each reply's words with a real TrueType font,
 * so no word would be wider than its button's text area on a device, and then checks that tapping
 * a reply fills the compose box and hides the bar.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Font;
import java.awt.font.FontRenderContext;

import stubserver.Member;

/** A thread's own actions: block and unblock from its menu, quick replies to a filtered message. */
@RunWith(RobolectricTestRunner.class)
public class ThreadActionsTest extends MessagingTestSupport {

    @Test
    public void blockingFromTheThreadMenuBlocksOnTheServerAndUnblockingLifts() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(ben.userId, true);
        server.setSubscribed(me.userId, true);
        // The incoming message exists before the hub opens, so the thread has content when it is
        // opened.
        server.sendMessage(ben, me, "Hello Ana");
        MessagesActivity thread = openThread(openHubAs(me), ben);
        // The latest dialog is recorded beforehand so the confirmation can be told apart from any
        // dialog already shown.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();

        // Block is chosen again on each check until the latest dialog differs from the recorded
        // one.
        assertTrue("confirm shown", waitFor(() -> {
            menuItem(thread, "Block");
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        }));
        // Confirming with the positive button starts the block; both the server's list and the
        // toast text are then awaited together.
        fingerTap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("blocked", waitFor(() -> me.contactBlocked.contains(ben.userId) && "Ben blocked".equals(ShadowToast.getTextOfLatestToast())));

        // Unblock is chosen once with no confirmation step; only the server's list dropping the id
        // is awaited.
        menuItem(thread, "Unblock");
        assertTrue("unblocked", waitFor(() -> !me.contactBlocked.contains(ben.userId)));
    }

    @Test
    public void quickReplyToAFilteredMessageFillsTheComposeBox() throws Exception {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member old = member("Otto", Member.MALE, Member.FEMALE, "1940-01-10"); // outside Ana's ages
        server.setSubscribed(old.userId, true);
        server.setSubscribed(me.userId, true);
        server.sendMessage(old, me, "Hello Ana");
        MessagesActivity thread = openThread(openHubAs(me), old);

        View bar = thread.findViewById(R.id.quick_reply_bar);
        EditText box = thread.findViewById(R.id.messageBox);
        // The bar's visibility is polled because it only becomes visible after the thread has
        // loaded.
        assertTrue("quick replies offered", waitFor(() -> bar.getVisibility() == View.VISIBLE));
        // each reply's words whole on its button: every word, in a button's Roboto Medium at its size and letter
        // spacing as a device draws it (Robolectric's paint counts a pixel a letter), fits the button's room for text
        Finger.frames(bar);
        // The font is read from the test resources through java.awt, so widths come from its glyph
        // metrics.
        Font medium = Font.createFont(Font.TRUETYPE_FONT, getClass().getResourceAsStream("/fonts/Roboto-Medium.ttf"));
        for (int id : new int[]{R.id.quick_reply_yes, R.id.quick_reply_no, R.id.quick_reply_delete}) {
            TextView reply = thread.findViewById(id);
            Layout lines = reply.getLayout();
            // Words are split on single spaces and checked one by one, so a reply may wrap between
            // words; only a single word wider than the layout fails.
            for (String word : lines.getText().toString().split(" ")) {
                // Width is the AWT string bounds at the view's text size, plus letter spacing (in
                // ems) times text size per character; for example, a 4-letter word at 14 px with
                // 0.1 spacing adds 0.1 × 14 × 4 = 5.6 px.
                double width = medium.deriveFont(reply.getTextSize()).getStringBounds(word, new FontRenderContext(null, true, true)).getWidth()
                        + reply.getLetterSpacing() * reply.getTextSize() * word.length();
                // The layout's width is the room for text inside the button, which is the bound
                // each word must not exceed.
                assertTrue(String.format("%s (%.0f px) fits %d px", word, width, lines.getWidth()), width <= lines.getWidth());
            }
        }
        // The tap is repeated until the compose box holds text.
        assertTrue("yes reply", waitFor(() -> {
            fingerTap(thread.findViewById(R.id.quick_reply_yes));
            return box.getText().length() > 0;
        }));
        // The yes reply's exact text fills the box, and the bar is then GONE rather than merely
        // invisible.
        assertEquals("Hi! Your profile made me smile.", box.getText().toString());
        assertEquals(View.GONE, bar.getVisibility());
    }
}
