/*
 * Forwards the two Nps survey events to ApiRequests. NpsUserPostSurveyRequestEvent goes to
 * postNpsUserSurvey and NpsUserSurveyRequestEvent goes to getNpsUserSurvey. Both run in BACKGROUND
 * mode, and the only state is the registered instance.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.NpsUserPostSurveyRequestEvent;
import com.zentafen.matchlocal.events.NpsUserSurveyRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NpsEventHandler extends BaseEventHandler {
    private static final String TAG = "r";
    private static NpsEventHandler instance;

    public NpsEventHandler(Context context) {
        super(context);
    }

    /**
     * Only the first call creates and subscribes the handler; later calls return without effect.
     */
    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new NpsEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(NpsUserPostSurveyRequestEvent requestEvent) {
        ApiRequests.postNpsUserSurvey(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(NpsUserSurveyRequestEvent requestEvent) {
        ApiRequests.getNpsUserSurvey(requestEvent);
    }
}
