package com.zentafen.matchlocal.flows.subscription;

/**
 * Callbacks for interactions with SubscriptionWebViewClient
 */

interface SubscriptionCallbacks {
    // Called when a page finished loading
    void onLoadFinished();
    void showLoading();

    void onPaymentComplete();

    void onMyMatchLoaded();
}
