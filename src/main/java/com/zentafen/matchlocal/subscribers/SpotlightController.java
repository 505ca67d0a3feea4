/*
 * init creates a single SpotlightController and registers it on its event bus; later calls do
 * nothing. The controller passes each SpotlightRequestEvent to ApiRequests.getSpotlight on a
 * background thread.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.SpotlightRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpotlightController extends BaseEventHandler {

	private static SpotlightController instance;

	/**
	 * The constructor is private, so init is the only way to create the registered instance.
	 */
	private SpotlightController(Context context) {
		super(context);
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new SpotlightController(context);
			instance.getEventBus().register(instance);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(SpotlightRequestEvent event) {
		ApiRequests.getSpotlight(event);
	}
}
