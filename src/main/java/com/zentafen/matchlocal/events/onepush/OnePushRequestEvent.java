/*
 * Request event that holds a mutable int push id, set through setPushId; until then it is zero.
 */
package com.zentafen.matchlocal.events.onepush;

import com.zentafen.matchlocal.events.RequestEvent;

public class OnePushRequestEvent extends RequestEvent<OnePushResponseEvent> {

	private int pushId;

	public int getPushId() {
		return pushId;
	}

	public void setPushId(int pushId) {
		this.pushId = pushId;
	}

}
