/*
 * init creates a single TextAlertsController and registers it on its event bus. The controller
 * passes each TextAlertsRequestEvent to ApiRequests.updateTextAlerts on a background thread.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.TextAlertsRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TextAlertsController extends BaseEventHandler {

	private static TextAlertsController instance;


	private TextAlertsController(Context context) {
		super(context);
	}

	public static synchronized void init(Context context){
		if (instance == null) {
			instance = new TextAlertsController(context);
			instance.getEventBus().register(instance);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(TextAlertsRequestEvent event) {
		// Any exception from the request is printed and swallowed, so it never propagates back
		// into EventBus.
		try{
			ApiRequests.updateTextAlerts(event);
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
