package com.zentafen.matchlocal.appbase;

import org.greenrobot.eventbus.EventBus;

/**
 * Injected into MatchApplication as eventBusWrapper; BaseActivity takes its bus from here.
 */
public class EventBusWrapper {
  public org.greenrobot.eventbus.EventBus getEventBus() {
    return org.greenrobot.eventbus.EventBus.getDefault();
  }

  public void postEvent(Object event) {
    EventBus.getDefault().post(event);
  }
}
