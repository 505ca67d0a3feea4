/*
 * Checks that a member without a subscription who starts a message to another member is sent to
 * the rate card, which loads the payment page with her session token, and that no message is sent
 * and she stays unpaid on the server and in the app. The compose request is posted on EventBus as
 * a list's message button posts it, and the options dialog that follows is tapped.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.discover.DiscoverTestSupport;
import com.zentafen.matchlocal.events.messaging.ConversationState;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Member;

/**
 * Buying: an unpaid member who composes to another gets the rate card, which loads the
 * payment page for the member's session, and stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RateCardTest extends DiscoverTestSupport {

    @Test
    public void composingWhileUnpaidOpensTheRateCardInsteadOfSending() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        LandingActivity hub = openHubAs(me);
        // Baseline count of messages on the server, so the end can prove composing sent nothing.
        int sent = server.messages().size();

        // what a list's message button posts (likes and search lists)
        EventBus.getDefault().post(new ConversationState(ConversationItem.fromUserId(ben.encryptedUserId), false));
        // The options dialog is expected right after the post, with no wait.
        Dialog options = ShadowDialog.getLatestDialog();
        fingerTap(options.findViewById(R.id.message_options_dialog_compose_image));

        Intent next = nextStarted(hub);
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        SubscriptionActivity rateCard = Robolectric.buildActivity(SubscriptionActivity.class, next).setup().get();
        WebView page = rateCard.findViewById(R.id.rateWebView);
        String url = shadowOf(page).getLastLoadedUrl();
        // the payment page of the site (Latin America here), for the session the server gave
        assertFalse(CurrentUserHelper.getAuthToken().isEmpty());
        assertEquals("https://secure8.payments.example/upgrade/mobile/?lid=2&wt.ac=header&MobileToken="
                + CurrentUserHelper.getAuthToken(), url);

        assertEquals(sent, server.messages().size());
        assertFalse(server.findMember(me.email).subscribed);
        assertFalse(CurrentUserHelper.isUserVerified());
    }
}
