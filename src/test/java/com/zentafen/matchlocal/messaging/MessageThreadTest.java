/*
 * Opens the thread screen for a conversation item built from a bare user id, types text containing
 * braces and taps send. An EventBus subscriber collects every message-post request, and the test
 * checks that exactly one was posted, carrying that user id and the text with the braces removed,
 * and that the screen then finishes. No stub server is involved; the test relies on the posted
 * event alone.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.matchlatam.ourtimeapp.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Writing in a conversation. */
@RunWith(RobolectricTestRunner.class)
public class MessageThreadTest {

    /**
     * Filled by onMessageEvent, one entry for each post request seen while this test is
     * registered.
     */
    private final List<MessagePostRequestEvent> posted = new ArrayList<>();

    /** ButterKnife's tap debouncer is static; a tap in an earlier test may have left it off. */
    @Before
    public void acceptTaps() throws Exception {
        // Sets ButterKnife's static flag back to true by reflection before each test, so the send
        // tap isn't swallowed.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Subscribe
    public void onMessageEvent(MessagePostRequestEvent event) {
        // Collects every post request, so the size check below catches duplicate sends.
        posted.add(event);
    }

    @Test
    public void sendingPostsTheTextWithoutBracketsForThatPerson() {
        // The intent carries only a conversation item built from the user id, which is enough for
        // the screen to address the post.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class)
                .putExtra(MessagesActivity.EXTRA_CHAT_USER, ConversationItem.fromUserId("user-1"));
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class, intent).setup().get();
        // Registered after setup, so only events caused by the tap are collected.
        EventBus.getDefault().register(this);
        try {
            EditText box = activity.findViewById(R.id.messageBox);
            // The braces are stripped before posting: "hello {there}" must go out as "hello
            // there".
            box.setText("hello {there}");
            Finger.tap(activity.findViewById(R.id.send_icon));
            // lets ButterKnife's debounced listeners take taps again
            shadowOf(Looper.getMainLooper()).idle();

            // Exactly one event, so a double send would fail here.
            assertEquals(1, posted.size());
            assertEquals("user-1", posted.get(0).getUserId());
            assertEquals("hello there", posted.get(0).getText());
            // the screen closes once the message is on its way
            assertTrue(activity.isFinishing());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this test on the
            // default bus.
            EventBus.getDefault().unregister(this);
        }
    }
}
