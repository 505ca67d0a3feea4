package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Contrast;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.matchtalk.MatchTalkActivity;
import com.zentafen.matchlocal.flows.matchtalk.SMSVerificationActivity;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Member;

/**
 * The phone feature, reached from a conversation's menu (its paid gate: PhoneRateCardTest): for a member
 * with the add-on, verifying the number by SMS code (a mistyped code told, then the right one) and inviting; the one
 * invited is listed in the phone book's Pending tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneFeatureTest extends PhoneTestSupport {

    @Test
    public void memberWithTheAddOnVerifiesTheNumberBySmsCode() {
        Intent next = phoneMenu(threadWithBen(true, true, false, false));
        assertEquals(SMSVerificationActivity.class.getName(), next.getComponent().getClassName());
        SMSVerificationActivity sms = Robolectric.buildActivity(SMSVerificationActivity.class, next).setup().get();

        Finger.tap(sms.findViewById(R.id.instructions_continue_button));
        EditText number = sms.findViewById(R.id.editText);
        Finger.tap(number);
        number.setText("2145550123");
        Finger.tap(sms.findViewById(R.id.btn_continue));
        assertTrue("code sent", waitFor(() -> me.phoneCode != null && sms.findViewById(R.id.token_digit4) != null));
        // a mistyped code first: the server refuses it, and the page says so on its red bar, words she can read
        enterCode(sms, me.phoneCode.equals("0000") ? "1111" : "0000");
        TextView wrong = sms.findViewById(R.id.notification_label);
        assertTrue("wrong code told", waitFor(() -> wrong.isShown() && "That code is not right. Please try again.".contentEquals(wrong.getText())));
        Contrast.reads(wrong);
        enterCode(sms, me.phoneCode);

        assertTrue("verified", waitFor(() -> me.phoneVerificationStatus == 2));
        assertEquals("2145550123", me.phoneNumber);
    }

    /** Her finger in each of the four boxes with its digit of the code, then on Continue. */
    private static void enterCode(SMSVerificationActivity sms, String code) {
        int[] digits = {R.id.token_digit1, R.id.token_digit2, R.id.token_digit3, R.id.token_digit4};
        for (int i = 0; i < digits.length; i++) {
            EditText box = sms.findViewById(digits[i]);
            Finger.tap(box);
            box.setText(code.substring(i, i + 1));
        }
        Finger.tap(sms.findViewById(R.id.btn_continue));
    }

    @Test
    public void verifiedMemberInvitesFromTheConversationAndFindsHimPending() {
        MessagesActivity thread = threadWithBen(true, true, true, false);
        menuItem(thread, "Ask to call");
        assertTrue("invited", waitFor(() -> Integer.valueOf(1).equals(server.phoneConnection(me, ben))));

        assertTrue("request sent", waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && showsWords(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Request sent to Ben.")));
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        Button open = sent.getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(showsWords(open, "Open phone book"));
        Finger.tap(open);
        MatchTalkActivity book = Robolectric.buildActivity(MatchTalkActivity.class, nextStarted(thread)).setup().get();
        Finger.tap(book.<TabLayout>findViewById(R.id.tabLayout).getTabAt(2).view);
        View list = book.findViewById(R.id.pending_list_recycler_view);
        assertTrue("Ben pending", waitFor(() -> showsWords(list, ben.handle)));
        assertTrue("on the screen", list.getGlobalVisibleRect(new Rect()));
    }

}
