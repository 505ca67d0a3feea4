/*
 * Response typed to DiscountBanner; despite its name, hasModelData returns the banner's promo id
 * as a String rather than a flag.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.DiscountBanner;

public class SubscriptionDiscountResponseEvent extends ResponseEvent<DiscountBanner> {

    public String hasModelData() {
        String promoId = "";
        // Any exception, such as a null model or a model of another type, leaves promoId as "".
        try {
            promoId = ((DiscountBanner) getResponseModel()).getPromoId();
        } catch (Exception e) {
            // fail and return an empty string
        }
        return promoId;
    }
}
