/*
 * Drives the template-message flow end to end against the stub server. The server's template A/B
 * test is set, the hub opens, and the templates land in the Realm cache. A posted
 * ConversationState then opens an options dialog, and tapping the template option starts
 * CommunicationTemplateMessageActivity with the intent the hub launched. Picking a row there and
 * submitting produces a message on the server. The second test only checks which template URL the
 * hub asks for under an es-MX locale. Each test sets up server state before opening the hub.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Contrast;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.abtest.provider.EmailTemplateCache;
import com.zentafen.matchlocal.events.messaging.ConversationState;
import com.zentafen.matchlocal.flows.communication.latam.CommunicationTemplateMessageActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Member;

/** Latin America's template messages: a list card's message options offer the server's templates, one is sent. */
@RunWith(RobolectricTestRunner.class)
public class TemplateMessageTest extends MessagingTestSupport {

    @Test
    public void choosingATemplateSendsItToThatMember() {
        // Puts the server's template A/B test on its "Test" variant before any screen opens.
        server.setAbTest("android.template.messages", "Test");
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        // Only the sender is marked subscribed here; the recipient is left as created.
        server.setSubscribed(me.userId, true);
        LandingActivity hub = openHubAs(me);
        // The lambda opens and closes its own Realm on each check, so every retry reads the cache
        // afresh; two cached templates are expected before the flow goes on.
        assertTrue("templates fetched", waitFor(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return EmailTemplateCache.getEmailTemplates(realm).size() == 2;
            }
        }));

        // what a list's message button posts (likes and search lists)
        EventBus.getDefault().post(new ConversationState(ConversationItem.fromUserId(ben.encryptedUserId), false));
        // The dialog is read right after the post, without waiting, so the test expects the post
        // to have shown it by the time it returns.
        Dialog options = ShadowDialog.getLatestDialog();
        View choose = shownWords(options.getWindow().getDecorView(), "Pick a ready-made message");
        assertTrue("the options say what they do", choose != null && showsWords(options.getWindow().getDecorView(), "Write a message"));
        Contrast.reads(choose);
        Contrast.reads(shownWords(options.getWindow().getDecorView(), "Write a message"));
        Finger.tap(choose); // her finger on the words: the option's image under them takes it
        // Only the started intent's class name is compared; the same intent then builds the
        // template screen, so whatever extras the hub put on it reach that activity.
        Intent next = nextStarted(hub);
        assertEquals(CommunicationTemplateMessageActivity.class.getName(), next.getComponent().getClassName());
        CommunicationTemplateMessageActivity templates =
                Robolectric.buildActivity(CommunicationTemplateMessageActivity.class, next).setup().get();
        ListView list = templates.findViewById(R.id.template_msg_list_view);
        // Waiting for the recipient's handle makes sure the screen has loaded its target before a
        // template is picked.
        assertTrue("Ben's profile loaded", waitFor(() -> "Ben".contentEquals(
                ((android.widget.TextView) templates.findViewById(R.id.target_profile_handle)).getText())));
        View submit = templates.findViewById(R.id.submit_template_message_button);
        // Submit starts disabled and is expected to enable only once a row has been tapped.
        assertFalse("Submit waits for a template", submit.isEnabled());
        // Taps the second row (index 1); the content asserted at the end is that row's template
        // text.
        Finger.tap(list.getChildAt(1));
        assertTrue("Submit once chosen", waitFor(submit::isEnabled));
        // The message count is taken before the tap so the new message can be found by index
        // instead of by searching.
        int sent = server.messages().size();
        Finger.tap(submit);

        assertTrue("sent", waitFor(() -> server.messages().size() > sent));
        // Index sent is the first message added after the tap, which is the one this submit
        // produced.
        Member.Message message = server.messages().get(sent);
        assertEquals(ben.userId, message.toUserId);
        assertEquals(me.userId, message.fromUserId);
        assertEquals("It looks like we like some of the same things. What got you into them?", message.content);
    }

    @Test
    @Config(qualifiers = "es-rMX")
    public void aPhoneInMexicanSpanishAsksForMexicosTemplates() {
        // With the locale forced to es-MX by @Config, the test only checks that some request's
        // path and query equal the culture-specific template URL; the response itself is not
        // checked.
        server.setAbTest("android.template.messages", "Test");
        openHubAs(member("Ana", Member.FEMALE, Member.MALE, "1990-04-02"));
        assertTrue("Mexico's templates asked for", waitFor(() -> server.requests().stream()
                .anyMatch(r -> r.pathAndQuery.equals("/api/email/prepared/urlculture/129/es-MX"))));
    }
}
