/*
 * Runs on each tick of the repeating status alarm set by AlarmScheduler.trackUserStatus and posts
 * a UserRequestEvent on the default EventBus whenever the current profile is not yet approved; an
 * approved profile produces nothing.
 */
package com.zentafen.matchlocal.pushnotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;

public class UserStatusReceiver extends BroadcastReceiver {
    private static final String TAG = UserStatusReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        SessionUser method = CurrentUserHelper.getCurrentUser();
        // With no current user, profileApproved is false, so the event is still posted.
        boolean profileApproved = method != null && "Approved".equals(method.getProfileStatus());

        AppLogger.logDebug(TAG, "onReceive profileApproved = " + profileApproved);

        if (!profileApproved) {
            EventBus.getDefault().post(new UserRequestEvent());
        }
    }
}
