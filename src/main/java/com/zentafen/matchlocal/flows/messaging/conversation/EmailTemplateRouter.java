/*
 * Fetches message templates and opens the compose flow for a conversation, using the default
 * EventBus to link its steps. The constructor registers the instance, and refresh() posts an
 * EmailTemplatesRequestEvent chosen by the site's tracking code and locale. A background
 * subscriber turns that event into an API call, and its EventBusCallback is given the same request
 * event. A second subscriber saves the emails of a successful EmailTemplatesResponseEvent into
 * EmailTemplateCache. Bulk-send requests go straight to the communication API, while
 * updateConversation shows a message-options dialog whose compose action opens either
 * SubscriptionActivity or MessagesActivity.
 */
package com.zentafen.matchlocal.flows.messaging.conversation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.model.response.EmailTemplatesResponse;
import com.zentafen.android.networklib.util.SiteTrackingDetail;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.EmailTemplateCache;
import com.zentafen.matchlocal.analytics.MessageOptionsDialog;
import com.zentafen.matchlocal.events.CommunicationBulkSendRequestEvent;
import com.zentafen.matchlocal.events.EmailTemplatesRequestEvent;
import com.zentafen.matchlocal.events.EmailTemplatesResponseEvent;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.api.EventBusCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmailTemplateRouter implements ConversationUpdater {


    public EmailTemplateRouter() {
        // Registering here lets the three @Subscribe methods receive events, and every registered
        // instance gets each event that is posted.
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        // With the template-messages test off, no request event is posted and the cache is left
        // unchanged.
        if (!AbTests.isTemplateMessages()) {
            return;
        }
        // new Handler() is bound to the calling thread's Looper, so refresh() must run on a thread
        // that has one. The Runnable runs later on that thread, which means refresh() returns
        // before anything is posted.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // @todo should we refresh the language with each call, or store it globally somewhere?
                String localeWithDash = SiteTrackingDetail.forDefaultLocale().getLocale().toString().replace("_", "-");
                // Integer.valueOf throws NumberFormatException if the tracking code is not
                // numeric.
                int trackingCode = Integer.valueOf(SiteTrackingDetail.forDefaultLocale().getTrackingCode());
                // Some sites share the template set of another site
                switch (trackingCode) {
                    case 124:
                    case 174:
                        EventBus.getDefault().post(new EmailTemplatesRequestEvent(124, localeWithDash));
                        break;
                    case 126:
                        EventBus.getDefault().post(new EmailTemplatesRequestEvent(126, localeWithDash));
                        break;
                    case 136:
                        EventBus.getDefault().post(new EmailTemplatesRequestEvent(135, "es-mx"));
                        break;
                    case 180:
                        // The match ignores case, so only pt-br (e.g. pt-BR) uses set
                        // 124. Any other locale falls back to set 135 with es-mx.
                        if ("pt-br".equalsIgnoreCase(localeWithDash)) {
                            EventBus.getDefault().post(new EmailTemplatesRequestEvent(124, localeWithDash));
                        } else {
                            EventBus.getDefault().post(new EmailTemplatesRequestEvent(135, "es-mx"));
                        }
                        break;
                    default:
                        // Sites without a shared set request their own tracking code with the
                        // device locale.
                        EventBus.getDefault().post(new EmailTemplatesRequestEvent(trackingCode, localeWithDash));
                }
            }
        });

    }

    @Override
    public void updateConversation(final Context context, final ConversationItem conversation, final boolean isValidatePhotoReConfirm) {
        // The dialog is built with the conversation's user id and handle, and only its compose
        // action is handled here.
        Dialog dialog = MessageOptionsDialog.createDialog(context, conversation.getUserId(), conversation.getHandle(), new MessageOptionsDialog.ComposeCallback() {
            @Override
            public void onCompose() {
                // A user goes to SubscriptionActivity only when both conditions hold: not verified
                // and no photo re-confirm flag. Either one being true opens the thread.
                if (!CurrentUserHelper.isUserVerified() && !isValidatePhotoReConfirm) {
                    context.startActivity(new Intent(context, SubscriptionActivity.class));
                } else {
                    Intent intent = new Intent(context, MessagesActivity.class);
                    // The whole conversation is passed under "CHAT_USER", the key MessagesActivity
                    // must read it back with.
                    intent.putExtra("CHAT_USER", conversation);
                    context.startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    /**
     * With BACKGROUND mode, an event posted from the main thread is handled on a background
     * thread, so the network enqueue never runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EmailTemplatesRequestEvent event) {
        sendEmailTemplatesRequest(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EmailTemplatesResponseEvent event) {
        // Failed responses are ignored, so the previously cached templates stay in place.
        if (event.isSuccess()) {
            EmailTemplatesResponse result = (EmailTemplatesResponse) event.getResponseModel();
            EmailTemplateCache.saveEmailTemplates(result.getEmails());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(CommunicationBulkSendRequestEvent event) {
        // The template id, type and body are forwarded unchanged, and the callback is given the
        // original request event.
        MatchClient.getInstance().getCommunicationApi().sendBulkCommunication(event.getTemplateId(), event.getType(), event.getBody())
                .enqueue(new EventBusCallback(event));
    }


    private void sendEmailTemplatesRequest(final EmailTemplatesRequestEvent request) {
        // The Latin America flag is read on every request, not cached, and is sent together with
        // the event's template type and name.
        boolean isLatinAmerica = SiteUtils.isLatinAmerica();
        MatchClient.getInstance().getCommunicationApi().getEmailTemplates(isLatinAmerica, request.getTemplateType(), request.getTemplateName())
                .enqueue(new EventBusCallback(request));
    }

}
