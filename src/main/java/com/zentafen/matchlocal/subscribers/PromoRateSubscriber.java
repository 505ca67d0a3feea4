/*
 * Drives the promo, product-rate and upsell requests through ApiRequests and stores what comes
 * back. A successful promo response whose id is not "default" posts a ProductRatesRequestEvent
 * carrying that id, and the handler in this class forwards it. The rates response is then saved to
 * AppPreferences. Upsell results go to UpsellCache, and renewal upsell requests are only
 * forwarded. register() creates one subscriber and registers it with the bus from getEventBus().
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;
import android.util.Log;

import com.zentafen.android.networklib.model.response.PromoResponse;
import com.zentafen.android.networklib.model.response.SummaryListResponse;
import com.zentafen.android.networklib.model.response.UpsellResult;
import com.zentafen.matchlocal.abtest.provider.UpsellCache;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.GetPromoRequestEvent;
import com.zentafen.matchlocal.events.GetPromoResponseEvent;
import com.zentafen.matchlocal.events.ProductRatesRequestEvent;
import com.zentafen.matchlocal.events.ProductRatesResponseEvent;
import com.zentafen.matchlocal.events.ApplyRenewalUpsellRequestEvent;
import com.zentafen.matchlocal.events.UpsellRequestEvent;
import com.zentafen.matchlocal.events.UpsellResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PromoRateSubscriber extends BaseEventHandler {

    private static PromoRateSubscriber instance;

    /**
     * The constructor is public, but only the instance made by register() is subscribed to the
     * bus.
     */
    public PromoRateSubscriber(Context context) {
        super(context);
    }

    public synchronized static void register(Context context) {
        if (null == instance) {
            instance = new PromoRateSubscriber(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProductRatesRequestEvent productRatesRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.getProductRates(productRatesRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(GetPromoRequestEvent getPromoRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.getPromo(getPromoRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(GetPromoResponseEvent getPromoResponseEvent) {
        Log.d(TAG, "Response! GetPromoResponseEvent");
        if (getPromoResponseEvent.isSuccess()) {
            PromoResponse promoResponse = (PromoResponse) getPromoResponseEvent.getResponseModel();

            // A promo id of "default" ends the chain, so rates are fetched only for a specific
            // promo. For example, an id of "abc" posts ProductRatesRequestEvent("abc"), and a
            // failed response posts nothing.
            if (!"default".equals(promoResponse.getPromoId())) {
                Log.d(TAG, "Request! ProductRatesRequestEvent");
                ProductRatesRequestEvent productRatesRequestEvent = new ProductRatesRequestEvent(promoResponse.getPromoId());
                EventBus.getDefault().post(productRatesRequestEvent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProductRatesResponseEvent productRatesResponseEvent) {
        // No success check is made here. The model is cast and handed to saveProductRates as it
        // arrived.
        SummaryListResponse summaryListResponse = (SummaryListResponse) productRatesResponseEvent.getResponseModel();
        AppPreferences.saveProductRates(summaryListResponse);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UpsellRequestEvent requestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.getUpsell(requestEvent);
    }

    /**
     * ASYNC runs this on a pool thread separate from the posting thread, unlike the other handlers
     * here, which use BACKGROUND. Upsell data is cached only when the response succeeded.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(UpsellResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            UpsellCache.saveUpsellData((UpsellResult) responseEvent.getResponseModel());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ApplyRenewalUpsellRequestEvent requestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.applyRenewalUpsell(requestEvent);
    }
}
