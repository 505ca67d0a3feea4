package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;

import stubserver.Member;

/** The phone feature's tests start in a conversation with Ben, who has the add-on and a verified number. */
public abstract class PhoneTestSupport extends MessagingTestSupport {

    Member me;
    Member ben;

    /** Ben wrote to me; my conversation with him, once the app knows my phone status. */
    MessagesActivity threadWithBen(boolean paid, boolean addOn, boolean verified, boolean benInvites) {
        me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(ben.userId, true);
        server.setSubscribed(me.userId, paid);
        me.matchTalk = addOn;
        ben.matchTalk = true;
        ben.phoneNumber = "2145550199";
        ben.phoneVerificationStatus = 2;
        if (verified) {
            me.phoneNumber = "2145550123";
            me.phoneVerificationStatus = 2;
        }
        server.sendMessage(ben, me, "Hello Ana");
        if (benInvites) {
            server.invitePhone(ben, me);
        }
        MessagesActivity thread = openThread(openHubAs(me), ben);
        assertTrue("my profile stored", waitFor(() -> AppPreferences.getCurrentUserProfile() != null
                && AppPreferences.hasVerifiedMatchPhoneNumber() == verified));
        // Ben's profile has arrived when the compose box gives the tip for writing to him
        EditText box = thread.findViewById(R.id.messageBox);
        assertTrue("Ben's profile", waitFor(() -> thread.getString(R.string.communications_tip_male).equals(String.valueOf(box.getHint()))));
        return thread;
    }

    static Intent phoneMenu(MessagesActivity thread) {
        menuItem(thread, "Ask to call");
        return nextStarted(thread);
    }
}
