package com.zentafen.matchlocal.flows.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zentafen.android.networklib.model.response.SubscriptionStatusResult;
import com.zentafen.android.networklib.util.AppPreferences;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.GetReplyForFreeRequestEvent;
import com.zentafen.matchlocal.events.GetReplyForFreeResponseEvent;
import com.zentafen.matchlocal.events.LoginResponseEvent;
import com.zentafen.matchlocal.events.ReceiptRequestEvent;
import com.zentafen.matchlocal.events.SubscriptionDiscountRequestEvent;
import com.zentafen.matchlocal.events.SubscriptionStatusRequestEvent;
import com.zentafen.matchlocal.events.SubscriptionStatusResponseEvent;
import com.zentafen.matchlocal.events.UserResponseEvent;
import com.zentafen.matchlocal.events.ZoneEvent;
import com.zentafen.matchlocal.subscribers.BaseEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles subscription and reply-for-free (RFF) events on the event bus.
 */
public class RffStatusManager extends BaseEventHandler {
    private static RffStatusManager instance;
    private static final String logTag = "com.zentafen.matchlocal.flows.subscription.f";

    public RffStatusManager(Context context) {
        super(context);
    }

    public static synchronized void initialize(Context context) {
        if (null == instance) {
            instance = new RffStatusManager(context);
            instance.getEventBus().register(instance);
        }
    }

    /**
     * static function to determine if the stored RFF status is 'active'
     *
     * @param context the context whose AppPreferences can be loaded by AppPreferences
     * @return indicates whether subscription is in RFF (reply-for-free)
     */
    public static boolean isRffActive(Context context) {
        try {
            return AppPreferences.getInstance(context).getBoolean("RFF_STATUS", false);
        } catch (Exception ex) {
            return false;
        }
    }

    public static void showMatchTalkPurchase(Context context) {
        if ("US".equals(context.getResources().getConfiguration().locale.getCountry()) && AbTests.isUsLocaleSubscriber()) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(new Intent(context, MatchTalkPurchaseActivity.class), 721);
            }
            else{
                context.startActivity(new Intent(context, MatchTalkPurchaseActivity.class));
            }
        }
    }

    /**
     * Posts the receipt to the server in the background.
     *
     * @param event the receipt event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ReceiptRequestEvent event) {
        ApiRequests.postReceipt(event);
    }

    /**
     * Do the subscription status query in the background thread
     *
     * @param event the query event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SubscriptionStatusRequestEvent event) {
        ApiRequests.getSubscriptionStatus(event);
    }

    /**
     * When the subscription query succeeded, stores the status and posts a ZoneEvent
     *
     * @param event the query completion event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SubscriptionStatusResponseEvent event) {
        SubscriptionStatusResult result = (SubscriptionStatusResult) event.getResponseModel();
        if (event.isSuccess()) {
            com.zentafen.matchlocal.config.AppPreferences.saveSubscriptionStatus(result);
            EventBus.getDefault().post(new ZoneEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UserResponseEvent event) {
        ApiRequests.getReplyForFree(new GetReplyForFreeRequestEvent());
    }

    /**
     * When Login returned model data, we need to retrieve Reply for Free entitlement
     *
     * @param event the login event
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(LoginResponseEvent event) {
        if (event.hasModelData()) {
            ApiRequests.getReplyForFree(new GetReplyForFreeRequestEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(GetReplyForFreeRequestEvent event) {
        ApiRequests.getReplyForFree(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(GetReplyForFreeResponseEvent event) {
        try {
            if (event.isSuccess()) {
                Boolean newRffStatus = event.getReplyForFree();

                AppPreferences.getInstance(context).putBoolean("RFF_STATUS", newRffStatus);
            } else {
                AppPreferences.getInstance(context).putBoolean("RFF_STATUS", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Queries the subscription discount API in the background.
     *
     * @param event the event prompting the query to the subscription discount API
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SubscriptionDiscountRequestEvent event) {
        ApiRequests.getSubscriptionDiscount(event);
    }
}
