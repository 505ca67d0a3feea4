package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.discover.DiscoverTestSupport;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.messaging.list.ConversationsFragment;
import com.zentafen.matchlocal.flows.messaging.list.SubTabbedFragment;
import com.zentafen.matchlocal.flows.messaging.primer.RegPrimerFragment;
import com.zentafen.matchlocal.flows.messaging.zero.RegZeroStateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** The messages tab of the hub: a subscriber's inbox lists conversations, a non-subscriber's does not. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest extends DiscoverTestSupport {

    @Test
    public void subscriberSeesAnotherMembersMessageInTheInbox() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(ben.userId, true);
        server.setSubscribed(me.userId, true);
        server.sendMessage(ben, me, "Hello Ana");

        LandingActivity hub = openHubAs(me);
        hub.findViewById(R.id.containerMessages).performClick();

        assertTrue("subscriber view", waitFor(() -> find(hub.getSupportFragmentManager(), SubTabbedFragment.class) != null));
        assertTrue("Ben's message listed", waitFor(() -> {
            ConversationsFragment list = find(hub.getSupportFragmentManager(), ConversationsFragment.class);
            RecyclerView view = list == null || list.getView() == null ? null : list.getView().findViewById(R.id.conversations_list_view);
            if (view == null || view.getAdapter() == null) {
                return false;
            }
            view.measure(0, 0);
            view.layout(0, 0, 1000, 2000);
            for (int i = 0; i < view.getChildCount(); i++) {
                TextView handle = view.getChildAt(i).findViewById(R.id.handle);
                if (handle != null && ben.handle.contentEquals(handle.getText())) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void nonSubscriberSeesTheNonSubscriberInbox() {
        Member me = member("Cara", Member.FEMALE, Member.MALE, "1990-04-02");
        Member dan = member("Dan", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(dan.userId, true);
        server.sendMessage(dan, me, "Hello Cara");

        LandingActivity hub = openHubAs(me);
        hub.findViewById(R.id.containerMessages).performClick();

        assertTrue("non-subscriber view", waitFor(() -> find(hub.getSupportFragmentManager(), RegPrimerFragment.class) != null
                || find(hub.getSupportFragmentManager(), RegZeroStateFragment.class) != null));
        assertTrue(find(hub.getSupportFragmentManager(), SubTabbedFragment.class) == null);
    }

    /** The first added fragment of that type anywhere under fm. */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded()) {
                continue;
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
