package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.npssurvey.NpsWizard;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Member;

/** The prompts: rating the app after replying to a member, and the NPS survey at the hub's start. */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest extends MessagingTestSupport {

    @Test
    public void replyingInAConversationThenComingBackOpensTheStoreListing() {
        server.setAbTest("android.apprating.4054", "Test");
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(ben.userId, true);
        server.setSubscribed(me.userId, true);
        server.sendMessage(ben, me, "Hello Ana");
        ActivityController<LandingActivity> hub = hubControllerAs(me);
        MessagesActivity thread = openThread(hub.get(), ben);
        RecyclerView messages = thread.findViewById(R.id.messages_list);
        assertTrue("Ben's message shown", waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1));

        ((EditText) thread.findViewById(R.id.messageBox)).setText("Hi Ben");
        thread.findViewById(R.id.send_icon).performClick();
        assertTrue("sent", waitFor(() -> server.messages().stream().anyMatch(m -> m.fromUserId == me.userId)));
        hub.pause().resume();

        Intent store = nextStarted(hub.get());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        assertEquals(1, AppPreferences.getRatingDialog4054Counter());
    }

    @Test
    public void npsSurveyAtTheStartIsAnsweredOnTheServer() {
        server.setAbTest("android.nps", "Test");
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        me.registered = new Date(System.currentTimeMillis() - 20 * 86400000L);
        LandingActivity hub = openHubAs(me);

        Intent next = nextStarted(hub);
        assertEquals(NpsWizard.class.getName(), next.getComponent().getClassName());
        ActivityController<NpsWizard> survey = Robolectric.buildActivity(NpsWizard.class, next).setup();
        ((RatingBar) survey.get().findViewById(R.id.ratingBar)).setRating(5f);
        survey.get().findViewById(R.id.buttonYes).performClick();
        survey.get().findViewById(R.id.btnSubmit).performClick();
        survey.pause();

        assertTrue("answered", waitFor(() -> "4 1=5 2=true".equals(server.surveys(me).get("1"))));
    }
}
