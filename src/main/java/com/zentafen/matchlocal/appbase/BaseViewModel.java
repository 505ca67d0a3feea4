/*
 * Base for data-binding view models that hold a Context and join or leave the default EventBus.
 * register skips an instance that is already registered, and BaseListenerFragment calls register
 * in onResume and unregister in onPause.
 */
package com.zentafen.matchlocal.appbase;

import android.content.Context;

import com.zentafen.matchlocal.events.BlankEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseViewModel extends androidx.databinding.BaseObservable {

	private Context context;

	public BaseViewModel(Context context) {
		this.context = context;
	}

	public void register() {
		EventBus eventBus = EventBus.getDefault();
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
	}

	public void unregister() {
		EventBus.getDefault().unregister(this);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Gives the class a subscriber method, which EventBus.register needs.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BlankEvent event) {
	}
}
