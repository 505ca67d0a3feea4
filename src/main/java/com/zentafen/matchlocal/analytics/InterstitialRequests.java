/*
 * Publishes interstitial tracking events on the default EventBus, one when an interstitial is
 * viewed and one when it completes, each carrying the caller's placement string to whatever
 * subscribers are registered when it is posted.
 */
package com.zentafen.matchlocal.analytics;

import com.zentafen.matchlocal.events.InterstitialRequestEvent;

import org.greenrobot.eventbus.EventBus;

public class InterstitialRequests {

    public static void postViewEvent(String placement) {
        InterstitialRequestEvent event =
                new InterstitialRequestEvent(placement,
                        InterstitialRequestEvent.InterstitialAction.VIEW);
        EventBus.getDefault().post(event);
    }

    public static void postCompleteEvent(String placement) {
        InterstitialRequestEvent event =
                new InterstitialRequestEvent(placement,
                        InterstitialRequestEvent.InterstitialAction.COMPLETE);
        EventBus.getDefault().post(event);
    }

}
