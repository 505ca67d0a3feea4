package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Draft (moves to src/test once the messaging screens are in the build): writing in a conversation. */
@RunWith(RobolectricTestRunner.class)
public class MessageThreadTest {

    private final List<MessagePostRequestEvent> posted = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(MessagePostRequestEvent event) {
        posted.add(event);
    }

    @Test
    public void sendingPostsTheTextWithoutBracketsForThatPerson() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MessagesActivity.class)
                .putExtra(MessagesActivity.EXTRA_CHAT_USER, ConversationItem.fromUserId("user-1"));
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class, intent).setup().get();
        EventBus.getDefault().register(this);
        try {
            EditText box = activity.findViewById(R.id.messageBox);
            box.setText("hello {there}");
            activity.findViewById(R.id.send_icon).performClick();

            assertEquals(1, posted.size());
            assertEquals("user-1", posted.get(0).getUserId());
            assertEquals("hello there", posted.get(0).getText());
            // the screen closes once the message is on its way
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
