package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Member;

/** The post-like nudge on a recommended card: a subscriber writes a first message to the member just liked. */
@RunWith(RobolectricTestRunner.class)
public class NudgeTest extends MessagingTestSupport {

    @Test
    public void messageWrittenInTheNudgeReachesTheLikedMember() {
        server.setAbTest("android.discover6018", "test1");
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(me.userId, true);
        LandingActivity hub = openHubAs(me);
        hub.findViewById(R.id.containerDiscover).performClick();
        ViewPager cards = hub.findViewById(R.id.profileViewPager);
        View[] like = new View[1];
        assertTrue("card bound", waitFor(() -> {
            if (cards.getAdapter() == null || cards.getAdapter().getCount() == 0) {
                return false;
            }
            Fragment card = (Fragment) cards.getAdapter().instantiateItem(cards, cards.getCurrentItem());
            like[0] = card.getView() == null ? null : card.getView().findViewById(R.id.fabLike);
            return like[0] != null && like[0].hasOnClickListeners();
        }));

        like[0].performClick();
        assertTrue("nudge shown", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog nudge = ShadowDialog.getLatestDialog();
        ((EditText) nudge.findViewById(R.id.messageBox)).setText("You like hiking too?");
        nudge.findViewById(R.id.sendButton).performClick();

        assertTrue("sent", waitFor(() -> server.messages().stream().anyMatch(m -> m.fromUserId == me.userId)));
        Member.Message sent = server.messages().get(server.messages().size() - 1);
        assertEquals(ben.userId, sent.toUserId);
        assertEquals("You like hiking too?", sent.content);
    }
}
