package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone feature's paid gate, in a JVM of its own: the inbox handlers of earlier tests' app starts (paid members)
 * stay on the process-wide event bus and would build this unpaid member's inbox as theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRateCardTest extends PhoneTestSupport {

    @Test
    public void unpaidMemberIsSentToTheRateCard() {
        MessagesActivity thread = threadWithBen(false, false, false, false);
        assertEquals(SubscriptionActivity.class.getName(), phoneMenu(thread).getComponent().getClassName());
        assertNull(server.phoneConnection(me, ben));
    }
}
