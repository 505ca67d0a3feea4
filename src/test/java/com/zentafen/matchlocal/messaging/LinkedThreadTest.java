/*
 * Opens one conversation from outside the inbox in two ways, both keyed by the sender's encrypted
 * id: a view intent carrying the id in the link's uid parameter, and the notification that the
 * push service posts for an e-mail push. threadOpenedBy builds the start screen from the intent,
 * follows its next intent into the hub, and follows the hub's next intent into the thread screen.
 * assertShowsOneMessage then waits for the thread's list to hold exactly one message. Credentials
 * are saved first so that the start screen carries on into the hub.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.pushnotifications.firebase.MatchFirebasePushNotificationService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** A thread opened from outside the inbox, by an e-mail link or a paid member's e-mail push, by the encrypted id. */
@RunWith(RobolectricTestRunner.class)
public class LinkedThreadTest extends MessagingTestSupport {

    @Test
    public void aThreadOpenedByLinkOrPushShowsItsMessages() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(ben.userId, true);
        server.setSubscribed(me.userId, true);
        server.sendMessage(ben, me, "Hello Ana");
        // Without saved credentials the start screen would not pass the intent on to the hub.
        CredentialStore.getInstance().saveCredentials(app, me.email, me.password);

        // The sender's encrypted id goes in the link's uid query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/message?uid=" + ben.encryptedUserId));
        // setClassName points the link explicitly at the start screen, which Robolectric then
        // builds with the link as its intent.
        assertShowsOneMessage(threadOpenedBy(link.setClassName(app, BrandingActivity.class.getName())));

        // A data-only remote message carrying the notification type, the sender's encrypted id and
        // the other fields the service reads.
        RemoteMessage push = new RemoteMessage.Builder("server").addData("message", "Ben wrote").addData("notification_type", "email")
                .addData("encrypted_sender_user_id", ben.encryptedUserId).addData("isrffsender", "true").addData("group_key", "7").build();
        // The service is created and given the message directly, as if it had arrived from the
        // push channel.
        Robolectric.buildService(MatchFirebasePushNotificationService.class).create().get().onMessageReceived(push);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Takes the most recently posted notification; its content intent's shadow gives back the
        // intent a tap would send.
        assertShowsOneMessage(threadOpenedBy(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent()));
    }

    /** The start screen's intent followed to the hub, which routes it to the thread. */
    private static MessagesActivity threadOpenedBy(Intent intent) {
        // Each step builds the next activity from the intent the previous one started, so whatever
        // the link or push carried travels through intact.
        BrandingActivity start = Robolectric.buildActivity(BrandingActivity.class, intent).setup().get();
        LandingActivity hub = Robolectric.buildActivity(LandingActivity.class, nextStarted(start)).setup().get();
        Intent next = nextStarted(hub);
        // The hub must send the intent on to the thread screen and nowhere else.
        assertEquals(MessagesActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MessagesActivity.class, next).setup().get();
    }

    private static void assertShowsOneMessage(MessagesActivity thread) {
        RecyclerView messages = thread.findViewById(R.id.messages_list);
        // The adapter can still be null before the thread loads, so the wait checks for that
        // before counting items.
        assertTrue("Ben's message shown", waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1));
    }
}
