/*
 * Drives the phone book, opened from the conversation's "Ask to call" menu with a paid, verified
 * member who holds the add-on and whom Ben has invited. Each test starts from threadWithBen, adds
 * more invites or voicemails on the stub server, then builds the book from the intent the menu
 * started. Connection values show the states: 1 while an invite is pending, 3 once it is accepted,
 * null after deletion. rowMenu and contactRow find rows only among the children the list has laid
 * out, so callers wait before using them.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.matchtalk.MTalkPendingFragment;
import com.zentafen.matchlocal.flows.matchtalk.MTalkVoicemailFragment;
import com.zentafen.matchlocal.flows.matchtalk.MatchTalkActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** The phone book (contacts, voicemails, pending), opened from a conversation with a member who invited me: accept one invite, delete another; delete a voicemail; delete two of my pending invites in a row. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest extends PhoneTestSupport {

    @Test
    public void invitedMemberAcceptsOneInviteAndDeletesAnotherInThePhoneBook() {
        // Cal gets the add-on and a verified status (2), as Ben has, so his invite is a valid
        // second row.
        Member cal = member("Cal", Member.MALE, Member.FEMALE, "1987-05-05");
        cal.matchTalk = true;
        cal.phoneVerificationStatus = 2;
        Intent next = phoneMenu(threadWithBen(true, true, true, true));
        // The invite is added after the menu has fired but before the book is built, so the book's
        // first load lists both invites.
        server.invitePhone(cal, me);
        assertEquals(MatchTalkActivity.class.getName(), next.getComponent().getClassName());
        MatchTalkActivity book = Robolectric.buildActivity(MatchTalkActivity.class, next).setup().get();
        assertTrue("invites listed", waitFor(() -> contactRow(book, ben) != null && contactRow(book, cal) != null));
        // the tabs share the screen's width and each reads its word whole, on one line
        TabLayout tabs = book.findViewById(R.id.tabLayout);
        String[] labels = {"Contacts", "Voicemail", "Pending"};
        for (int i = 0; i < labels.length; i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tabLabel);
            assertTrue(labels[i], showsWords(label, labels[i]) && label.getLineCount() == 1);
            // Each of the three tabs must be a third of the window's width, within 1 px. For
            // example, a 1080 px wide window gives 360 px tabs.
            assertEquals(book.getWindow().getDecorView().getWidth() / 3f, tabs.getTabAt(i).view.getWidth(), 1);
        }
        // Voicemails are fetched while the Contacts tab is still showing.
        assertTrue("voicemails asked for", server.requests().stream().anyMatch(q -> q.pathAndQuery.startsWith("/api/presentation/voicemails")));
        Finger.tap(contactRow(book, ben).findViewById(R.id.btn_accept));
        // Accepting raises Ben's connection to 3.
        assertTrue("accepted", waitFor(() -> Integer.valueOf(3).equals(server.phoneConnection(ben, me))));
        assertTrue("listed as a contact", waitFor(() -> {
            View row = contactRow(book, ben);
            // Once accepted, Ben's row stays listed but loses its accept button.
            return row != null && row.findViewById(R.id.btn_accept) == null;
        }));
        enableTaps();
        Finger.tap(contactRow(book, cal).findViewById(R.id.btn_reject));
        assertTrue("deleted", waitFor(() -> server.phoneConnection(cal, me) == null));
        // Deleting Cal's invite must leave Ben's accepted connection at 3.
        assertEquals(Integer.valueOf(3), server.phoneConnection(ben, me));
    }

    @Test
    public void deletingTheOnlyVoicemailShowsTheZeroState() {
        Intent next = phoneMenu(threadWithBen(true, true, true, true));
        int voicemail = server.leaveVoicemail(ben, me);
        MatchTalkActivity book = Robolectric.buildActivity(MatchTalkActivity.class, next).setup().get();
        // Tab 1 is Voicemail, as the label order above shows.
        Finger.tap(((TabLayout) book.findViewById(R.id.tabLayout)).getTabAt(1).view);
        View page = find(book.getSupportFragmentManager(), MTalkVoicemailFragment.class).getView();
        // The list holds the inner RecyclerView, because only that view has the row children.
        RecyclerView list = page.<SuperRecyclerView>findViewById(R.id.voicemail_list_recycler_view).getRecyclerView();
        assertTrue("Ben's voicemail listed", waitFor(() -> showsWords(list, ben.handle)));
        // The voicemail is the only one, so row 0 is Ben's.
        rowMenu(list.getChildAt(0), "Delete");
        assertTrue("deleted on the server", waitFor(() -> !server.hasVoicemail(voicemail)));
        String empty = book.getString(R.string.mtalk_zerostate_header_sub_with);
        // Both parts must hold at once: the zero-state text is shown and Ben's handle is gone.
        assertTrue("the zero state, not Ben's voicemail", waitFor(() -> showsWords(page, empty) && !showsWords(page, ben.handle)));
    }

    @Test
    public void deletingAPendingInviteLeavesTheNextRowsOnTheirOwnMembers() {
        Intent next = phoneMenu(threadWithBen(true, true, true, true));
        // Three invites are sent from me, so after two deletions exactly one pending row should
        // remain.
        Member[] invited = {member("Cal", Member.MALE, Member.FEMALE, "1987-05-05"),
                member("Dan", Member.MALE, Member.FEMALE, "1986-03-03"), member("Eli", Member.MALE, Member.FEMALE, "1985-02-02")};
        for (Member m : invited) {
            server.invitePhone(me, m);
        }
        MatchTalkActivity book = Robolectric.buildActivity(MatchTalkActivity.class, next).setup().get();
        Finger.tap(((TabLayout) book.findViewById(R.id.tabLayout)).getTabAt(2).view);
        View page = find(book.getSupportFragmentManager(), MTalkPendingFragment.class).getView();
        RecyclerView list = page.<SuperRecyclerView>findViewById(R.id.pending_list_recycler_view).getRecyclerView();
        // Only two rows are needed, because only the top two are deleted.
        assertTrue("the invites listed", waitFor(() -> list.getChildCount() >= 2));
        // The names are read from the rows because the server decides the order.
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.handle)).getText().toString();
        String second = ((TextView) list.getChildAt(1).findViewById(R.id.handle)).getText().toString();
        Member third = null;
        for (Member m : invited) {
            // Keeps the one member whose handle matches neither row. For example, with rows Dan,
            // Cal the loop skips Cal and Dan and ends on Eli.
            third = m.handle.equals(first) || m.handle.equals(second) ? third : m;
        }
        // the top invite deleted; on the next frames, before the list is fetched again, the row that reads the second name
        rowMenu(list.getChildAt(0), "Delete");
        enableTaps();
        // Advancing frames lets the list rebind after the removal, so the rows may have shifted.
        Finger.frames(list);
        View secondRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView handle = list.getChildAt(i).findViewById(R.id.handle);
            // The row is found again by its text, not its old position, so the second delete hits
            // the right member.
            secondRow = second.contentEquals(handle.getText()) ? list.getChildAt(i) : secondRow;
        }
        rowMenu(secondRow, "Delete");
        // Exactly two DELETE calls to the connections path must be made. A third would mean a
        // wrong or repeated delete.
        assertTrue("both deleted on the server", waitFor(() -> server.requests().stream().filter(q -> q.method.equals("DELETE")
                && q.pathAndQuery.startsWith("/api/matchtalkconnections")).count() == 2));
        // The remaining invite stays pending (1) on the server.
        assertEquals("the third invite kept", Integer.valueOf(1), server.phoneConnection(me, third));
        String kept = third.handle;
        assertTrue("only the third listed", waitFor(() -> list.getChildCount() == 1 && showsWords(list, kept)));
    }

    /** The item of that title in a row's menu, opened by its dots. */
    private static void rowMenu(View row, String title) {
        // Opening the row's dots adds a popup window.
        Finger.tap(row.findViewById(R.id.overflow_menu));
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The menu is taken to be the newest window, so the item with that title is searched for
        // there.
        Finger.tap(shownWords(windows.get(windows.size() - 1), title));
    }

    /** The phone book's row of that member. */
    private static View contactRow(MatchTalkActivity book, Member member) {
        // Only the rows laid out now are scanned. Null means the member's row is not yet shown.
        RecyclerView view = book.<SuperRecyclerView>findViewById(R.id.contact_list_recycler_view).getRecyclerView();
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView handle = view.getChildAt(i).findViewById(R.id.handle);
            if (member.handle.contentEquals(handle.getText())) {
                return view.getChildAt(i);
            }
        }
        return null;
    }
}
