/*
 * Checks that a member marked verified only on the phone, through the rate card's confirmation
 * page, still cannot read a conversation the server treats as not free. The flow goes from the
 * hub's messages tab to the primer fragment, then to SubscriptionActivity and its WebView. The hub
 * controller is stopped around the rate card and restarted afterwards, and the test then opens the
 * thread. This test instance is registered on the event bus only while the thread opens, to learn
 * when its response event has arrived.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.events.messaging.MessageThreadResponseEvent;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.messaging.primer.RegPrimerFragment;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Member;

/**
 * A receipt that finds no purchase: the rate card marks the member paid on the phone, but the server still refuses
 * a conversation that isn't free. In a JVM of its own: earlier tests' inbox handlers stay on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class UnpaidReceiptTest extends MessagingTestSupport {

    /**
     * A copy-on-write list, because EventBus may call the subscriber on whatever thread posts the
     * event while the test thread reads the list.
     */
    private final List<MessageThreadResponseEvent> answers = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onMessageEvent(MessageThreadResponseEvent answer) {
        answers.add(answer);
    }

    @Test
    public void afterNoPurchaseWasFoundAConversationThatIsntFreeStaysUnread() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(ben.userId, true);
        server.sendMessage(ben, me, "Hello Ana");
        server.setSubscribed(ben.userId, false); // his subscription ran out: no longer a paid sender's conversation
        // The controller is kept so the hub can be paused, stopped and later restarted around the
        // rate card, as when one activity covers another.
        ActivityController<LandingActivity> controller = hubControllerAs(me);
        LandingActivity hub = controller.get();

        // the unpaid inbox's primer leads to the rate card; its confirmation page finds no purchase
        fingerTap(hub.findViewById(R.id.containerMessages));
        // Both the fragment and its view are awaited, since the call-to-action button is looked up
        // in the view next.
        assertTrue("primer", waitFor(() -> find(hub.getSupportFragmentManager(), RegPrimerFragment.class) != null
                && find(hub.getSupportFragmentManager(), RegPrimerFragment.class).getView() != null));
        fingerTap(find(hub.getSupportFragmentManager(), RegPrimerFragment.class).getView().findViewById(R.id.cta));
        Intent next = nextStarted(hub);
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        // The hub is paused and stopped before the rate card is built, matching the lifecycle of
        // an activity being covered.
        controller.pause().stop();
        SubscriptionActivity rateCard = Robolectric.buildActivity(SubscriptionActivity.class, next).setup().get();
        WebView page = rateCard.findViewById(R.id.rateWebView);
        // Hands the WebView client a page start for a URL carrying a trxid query, the way the
        // confirmation page would arrive; no page is actually loaded.
        shadowOf(page).getWebViewClient().onPageStarted(page, CurrentUserHelper.getUserName() + "?trxid=1", null);
        // Only the phone-side flag is awaited; the server's subscription state for this member is
        // never changed.
        assertTrue("paid on the phone only", waitFor(CurrentUserHelper::isUserVerified));
        rateCard.onBackPressed();
        // restart() and resume() bring back the same hub instance, so the inbox row is read from
        // the activity that was stopped.
        controller.restart().resume();
        TextView latest = inboxRow(hub, ben).findViewById(R.id.latestMessage);
        // An empty latest-message text means the row lists the sender but withholds what was
        // written.
        assertEquals("the sender listed, not the text", "", latest.getText().toString());

        // Registering only now keeps earlier loading out of the list, so its first entry comes
        // from opening the thread.
        EventBus.getDefault().register(this);
        try {
            MessagesActivity thread = openThread(hub, ben);
            assertTrue("answered", waitFor(() -> !answers.isEmpty()));
            // After the answer is in, the main looper is idled so the activity's handling of that
            // answer has run before the adapter is read.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView messages = thread.findViewById(R.id.messages_list);
            // A missing adapter counts as zero rows, so the check holds whether the list was never
            // filled or was filled empty.
            assertEquals(0, messages.getAdapter() == null ? 0 : messages.getAdapter().getItemCount());
        } finally {
            // Unregistering in finally keeps this instance off the default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
