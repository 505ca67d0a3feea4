/*
 * Checks the dating-coach flow. MessagesActivity.start, called with the hub the way the inbox's
 * coach row calls it, must start the coaching messages screen. Once the server's coaches arrive,
 * that screen shows the team row and the first coach's name. Tapping the team row starts the coach
 * details screen, whose bio list is expected to hold two entries.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.discover.DiscoverTestSupport;
import com.zentafen.matchlocal.flows.coaching.bio.MatchCoachDetailsActivity;
import com.zentafen.matchlocal.flows.coaching.messages.CoachingMessagesActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** The dating coach conversation loads the coaches from the server, and "meet our team" shows their bios. */
@RunWith(RobolectricTestRunner.class)
public class CoachingTest extends DiscoverTestSupport {

    @Test
    public void coachConversationShowsTheServersCoachesAndTheirBios() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        LandingActivity hub = openHubAs(me);

        // what the inbox's coach row does
        MessagesActivity.start(hub);
        // The hub is the context that MessagesActivity.start used, so the screen it started is
        // read from the hub.
        Intent next = nextStarted(hub);
        assertEquals(CoachingMessagesActivity.class.getName(), next.getComponent().getClassName());
        CoachingMessagesActivity coaching = Robolectric.buildActivity(CoachingMessagesActivity.class, next).setup().get();
        View team = coaching.findViewById(R.id.teamRelativeLayout);
        TextView firstCoach = coaching.findViewById(R.id.startAvatarRelativeLayout).findViewById(R.id.middleNameTextView);
        // Waits for both conditions, because the team row and the coach's name only fill once the
        // server's coaches arrive.
        assertTrue("coaches shown", waitFor(() -> team.getVisibility() == View.VISIBLE && "CoachAna".contentEquals(firstCoach.getText())));

        fingerTap(team);
        next = nextStarted(coaching);
        assertEquals(MatchCoachDetailsActivity.class.getName(), next.getComponent().getClassName());
        MatchCoachDetailsActivity bios = Robolectric.buildActivity(MatchCoachDetailsActivity.class, next).setup().get();
        RecyclerView list = bios.findViewById(R.id.biosRecyclerView);
        // Exactly two bios are expected in the list's adapter.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
