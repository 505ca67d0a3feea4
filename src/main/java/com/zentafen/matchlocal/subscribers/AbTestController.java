/*
 * init creates a single AbTestController and registers it on its event bus; later calls do
 * nothing. The controller hands every AbTestRequestEvent to ApiRequests.getAbTests on a background
 * thread. An instance built with the public constructor is not registered.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.AbTestRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AbTestController extends BaseEventHandler {
	private static final String TAG = "a";
	private static AbTestController instance;

	public AbTestController(Context context) {
		super(context);
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new AbTestController(context);
			instance.getEventBus().register(instance);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(AbTestRequestEvent event) {
		ApiRequests.getAbTests(event);
	}
}
