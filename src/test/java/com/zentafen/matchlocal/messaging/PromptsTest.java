/*
 * Tests the prompts the hub raises: the app-rating request after a reply, the rating dialog on a
 * subscriber's fifth launch, and the NPS survey. Each test turns on its A/B group on the stub
 * server, opens the hub, and reads the activity the hub started next or the dialog fragments it
 * added. Results are checked on the server or in stored preferences. The server keeps its requests
 * across the tests of this class, so request counts are taken as differences.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.npssurvey.NpsWizard;
import com.zentafen.matchlocal.flows.rateourapp.PositiveThankYouDialogFragment;
import com.zentafen.matchlocal.flows.rateourapp.RateOurAppDialogFragment;

import java.util.Date;
import java.util.function.LongSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Member;

/** The prompts: rating the app after replying to a member or at a launch milestone, and the NPS survey at the hub's start. */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest extends MessagingTestSupport {

    @Test
    public void replyingInAConversationThenComingBackOpensTheStoreListing() {
        // This A/B group must be set before the hub opens, so that a reply can lead to the rating
        // request.
        server.setAbTest("android.apprating.4054", "Test");
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(ben.userId, true);
        server.setSubscribed(me.userId, true);
        server.sendMessage(ben, me, "Hello Ana");
        // The controller is kept so the hub can be paused and resumed after the thread.
        ActivityController<LandingActivity> hub = hubControllerAs(me);
        MessagesActivity thread = openThread(hub.get(), ben);
        RecyclerView messages = thread.findViewById(R.id.messages_list);
        // Exactly one item is expected: Ben's message, before the reply is added.
        assertTrue("Ben's message shown", waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1));

        ((EditText) thread.findViewById(R.id.messageBox)).setText("Hi Ben");
        Finger.tap(thread.findViewById(R.id.send_icon));
        assertTrue("sent", waitFor(() -> server.messages().stream().anyMatch(m -> m.fromUserId == me.userId)));
        // Waits for the reply's "Sent" label before leaving the thread.
        assertTrue("shown as sent", waitFor(() -> showsWords(messages.getRootView(), "Sent")));
        // The hub coming back to the front is the moment the store listing is opened.
        hub.pause().resume();

        Intent store = nextStarted(hub.get());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        // The shown-count preference reads 1 after a single prompt.
        assertEquals(1, AppPreferences.getRatingDialog4054Counter());
    }

    @Test
    public void fiveStarsInTheRatingPromptOfASubscribersFifthLaunchOpenTheStoreListing() {
        server.setAbTest("android.apprating6091", "Test");
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.setSubscribed(me.userId, true);
        LandingActivity hub = null;
        // Five openings count as five launches. Only the last hub is kept, to read its dialogs.
        for (int launch = 1; launch <= 5; launch++) {
            hub = openHubAs(me);
        }
        FragmentManager dialogs = hub.getSupportFragmentManager();
        assertTrue("asked", waitFor(() -> dialogs.findFragmentByTag(RateOurAppDialogFragment.TAG) != null));
        RatingBar stars = ((DialogFragment) dialogs.findFragmentByTag(RateOurAppDialogFragment.TAG)).requireDialog().findViewById(R.id.rating);
        // Dragging to the last pixel of the bar gives the highest rating, which the tracking check
        // below expects as 5.
        Finger.drag(stars, stars.getWidth() - 1, stars.getWidth() - 1);
        assertTrue("rated", waitFor(() -> dialogs.findFragmentByTag("PositiveRatingFragment") != null));
        View letsDoIt = ((DialogFragment) dialogs.findFragmentByTag("PositiveRatingFragment")).requireDialog().findViewById(R.id.lets_do_it_button);
        assertTrue(showsWords(letsDoIt.getRootView(), "Glad you like the app! Would you rate it in the store?"));
        Finger.tap(letsDoIt);

        assertTrue(nextStarted(hub).getDataString().startsWith("market://details?id="));
        Finger.tap(((DialogFragment) dialogs.findFragmentByTag(PositiveThankYouDialogFragment.TAG)).requireDialog().findViewById(R.id.roa_thanks_okay));
        // A tracking record of the rating popup must carry the rating of 5.
        assertTrue(server.tracking().stream().anyMatch(r -> r.detail.contains("_RatingPopup") && r.detail.contains("\"rating\":5")));
    }

    @Test
    public void npsSurveyAtTheStartIsAnsweredOnTheServer() {
        server.setAbTest("android.nps", "Test");
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        // Registered 20 days ago, which the survey test depends on to see the survey at the hub's
        // start.
        me.registered = new Date(System.currentTimeMillis() - 20 * 86400000L);
        LandingActivity hub = openHubAs(me);

        Intent next = nextStarted(hub);
        assertEquals(NpsWizard.class.getName(), next.getComponent().getClassName());
        ActivityController<NpsWizard> survey = Robolectric.buildActivity(NpsWizard.class, next).setup();
        RatingBar stars = survey.get().findViewById(R.id.ratingBar);
        assertTrue(showsWords(stars.getRootView(), "How satisfied are you with the app?"));
        Finger.drag(stars, stars.getWidth() - 1, stars.getWidth() - 1); // the fifth star
        assertTrue(showsWords(stars.getRootView(), "Would you recommend the app to a friend?"));
        Finger.tap(survey.get().findViewById(R.id.buttonYes));
        Finger.tap(survey.get().findViewById(R.id.btnSubmit));
        // The survey is paused before the server is read.
        survey.pause();

        // The stored answer for survey "1" must equal this exact string after five stars and Yes.
        assertTrue("answered", waitFor(() -> "4 1=5 2=true".equals(server.surveys(me).get("1"))));
    }

    @Test
    public void npsSurveyLeftForAnotherAppAndResumedIsSentOnlyWhenSubmitted() {
        server.setAbTest("android.nps", "Test");
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        me.registered = new Date(System.currentTimeMillis() - 20 * 86400000L);
        LongSupplier posts = () -> server.requests().stream()
                .filter(r -> r.method.equals("POST") && r.pathAndQuery.startsWith("/api/usersurveys")).count();
        long before = posts.getAsLong(); // the server serves every test of this class
        ActivityController<NpsWizard> survey = Robolectric.buildActivity(NpsWizard.class, nextStarted(openHubAs(me))).setup();
        // The survey's first POST records survey "1" as shown, before any answer.
        assertTrue("shown", waitFor(() -> "1".equals(server.surveys(me).get("1"))));
        // This pause, stop, restart and resume cycle must not send the survey again.
        survey.pause().stop().restart().start().resume(); // another app in front, then back
        RatingBar stars = survey.get().findViewById(R.id.ratingBar);
        Finger.drag(stars, stars.getWidth() - 1, stars.getWidth() - 1);
        Finger.tap(survey.get().findViewById(R.id.buttonYes));
        Finger.tap(survey.get().findViewById(R.id.btnSubmit));
        survey.pause();

        assertTrue("answered", waitFor(() -> "4 1=5 2=true".equals(server.surveys(me).get("1"))));
        // Exactly two POSTs since the start: one when shown and one on submit.
        assertEquals("shown, then submitted", before + 2, posts.getAsLong());
    }
}
