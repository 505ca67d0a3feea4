/*
 * Connects ice-breaker events on the event bus to the network layer and to local storage. An
 * IceBreakersRequestEvent is forwarded to ApiRequests.getIceBreakers. An IceBreakersResponseEvent
 * that carries a model is converted with toRealm and saved through IceBreakerStore. Both handlers
 * run in greenrobot's BACKGROUND mode, so neither runs on the main thread.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.android.networklib.model.response.IceBreakersResponse;
import com.zentafen.matchlocal.abtest.provider.IceBreakerStore;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.IceBreakersRequestEvent;
import com.zentafen.matchlocal.events.IceBreakersResponseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IceBreakersEventHandler extends BaseEventHandler {
    private static final String TAG = "l";
    private static IceBreakersEventHandler instance;

    public IceBreakersEventHandler(Context context) {
        super(context);
    }

    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new IceBreakersEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(IceBreakersRequestEvent requestEvent) {
        ApiRequests.getIceBreakers(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(IceBreakersResponseEvent responseEvent) {
        // A response without a model is ignored and the store is not touched. The cast assumes
        // that any model on this event is an IceBreakersResponse; any other type would throw
        // ClassCastException.
        if (responseEvent.getResponseModel() != null) {
            IceBreakerStore.saveIceBreakersResult(((IceBreakersResponse) responseEvent.getResponseModel()).toRealm());
        }
    }
}
