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
import com.zentafen.matchlocal.flows.matchtalk.MTalkVoicemailFragment;
import com.zentafen.matchlocal.flows.matchtalk.MatchTalkActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** The phone book (contacts, voicemails, pending), opened from a conversation with a member who invited me: accept one invite, delete another; delete a voicemail. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest extends PhoneTestSupport {

    @Test
    public void invitedMemberAcceptsOneInviteAndDeletesAnotherInThePhoneBook() {
        Member cal = member("Cal", Member.MALE, Member.FEMALE, "1987-05-05");
        cal.matchTalk = true;
        cal.phoneVerificationStatus = 2;
        Intent next = phoneMenu(threadWithBen(true, true, true, true));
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
            assertEquals(book.getWindow().getDecorView().getWidth() / 3f, tabs.getTabAt(i).view.getWidth(), 1);
        }
        assertTrue("voicemails asked for", server.requests().stream().anyMatch(q -> q.pathAndQuery.startsWith("/api/presentation/voicemails")));
        Finger.tap(contactRow(book, ben).findViewById(R.id.btn_accept));
        assertTrue("accepted", waitFor(() -> Integer.valueOf(3).equals(server.phoneConnection(ben, me))));
        assertTrue("listed as a contact", waitFor(() -> {
            View row = contactRow(book, ben);
            return row != null && row.findViewById(R.id.btn_accept) == null;
        }));
        enableTaps();
        Finger.tap(contactRow(book, cal).findViewById(R.id.btn_reject));
        assertTrue("deleted", waitFor(() -> server.phoneConnection(cal, me) == null));
        assertEquals(Integer.valueOf(3), server.phoneConnection(ben, me));
    }

    @Test
    public void deletingTheOnlyVoicemailShowsTheZeroState() {
        Intent next = phoneMenu(threadWithBen(true, true, true, true));
        int voicemail = server.leaveVoicemail(ben, me);
        MatchTalkActivity book = Robolectric.buildActivity(MatchTalkActivity.class, next).setup().get();
        Finger.tap(((TabLayout) book.findViewById(R.id.tabLayout)).getTabAt(1).view);
        View page = find(book.getSupportFragmentManager(), MTalkVoicemailFragment.class).getView();
        RecyclerView list = page.<SuperRecyclerView>findViewById(R.id.voicemail_list_recycler_view).getRecyclerView();
        assertTrue("Ben's voicemail listed", waitFor(() -> showsWords(list, ben.handle)));
        Finger.tap(list.getChildAt(0).findViewById(R.id.overflow_menu));
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        Finger.tap(shownWords(windows.get(windows.size() - 1), "Delete"));
        assertTrue("deleted on the server", waitFor(() -> !server.hasVoicemail(voicemail)));
        String empty = book.getString(R.string.mtalk_zerostate_header_sub_with);
        assertTrue("the zero state, not Ben's voicemail", waitFor(() -> showsWords(page, empty) && !showsWords(page, ben.handle)));
    }

    /** The phone book's row of that member. */
    private static View contactRow(MatchTalkActivity book, Member member) {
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
