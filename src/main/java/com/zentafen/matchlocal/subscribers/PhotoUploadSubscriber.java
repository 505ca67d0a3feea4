/*
 * Routes photo upload events from the event bus to the API layer on a background thread.
 * register() creates one subscriber object and registers it with the bus returned by
 * getEventBus(). After that, each request event is logged and passed to its matching ApiRequests
 * call. The upload response event only switches a preference flag on. No state is kept beyond the
 * static instance.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.events.BatchPhotoUploadRequestEvent;
import com.zentafen.matchlocal.events.PhotoUploadRequestEvent;
import com.zentafen.matchlocal.events.PhotoUploadResponseEvent;
import com.zentafen.matchlocal.events.UserPhotosV2PostRequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PhotoUploadSubscriber extends BaseEventHandler {
    public final static String PHOTO_UPLOAD_TAG = PhotoUploadSubscriber.class.getSimpleName();
    /**
     * Holds the one registered subscriber. It is typed as the base class because only
     * getEventBus() is needed from it.
     */
    private static BaseEventHandler instance;

    private PhotoUploadSubscriber(Context context) {
        super(context);
    }

    /**
     * Only the first call creates and registers the subscriber. Later calls do nothing, whatever
     * context they pass, so the bus never gets a second registration of this class.
     */
    public synchronized static void register(Context context) {
        if (null == instance) {
            instance = new PhotoUploadSubscriber(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PhotoUploadRequestEvent photoUploadRequestEvent) {
        AppLogger.logDebug(PHOTO_UPLOAD_TAG, " PhotoUploadRequestEvent: " + photoUploadRequestEvent.getPhotoId() + ", " +
                photoUploadRequestEvent.getPath() + " " + photoUploadRequestEvent.getPhotoNum() + " source: " + photoUploadRequestEvent.getPhotoImageSource());
        // The upload time is stored before the API call starts, so it is recorded even if
        // uploadPhoto then throws.
        com.zentafen.matchlocal.config.AppPreferences.markPhotoUploadTime();
        com.zentafen.matchlocal.api.ApiRequests.uploadPhoto(photoUploadRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PhotoUploadResponseEvent photoUploadResponseEvent) {
        // The event is never inspected, so every upload response turns the notification setting
        // on, whether it succeeded or not.
        com.zentafen.matchlocal.config.AppPreferences.setPhotoUploadNotificationsEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(BatchPhotoUploadRequestEvent batchPhotoUploadRequestEvent) {
        AppLogger.logDebug(PHOTO_UPLOAD_TAG, " BatchPhotoUploadRequestEvent: " + batchPhotoUploadRequestEvent.getPath() + ", " +
         batchPhotoUploadRequestEvent.getCaption() + " " + batchPhotoUploadRequestEvent.getPhotoId()  + " source: " + batchPhotoUploadRequestEvent.getPhotoImageSource());
        com.zentafen.matchlocal.api.ApiRequests.uploadBatchPhoto(batchPhotoUploadRequestEvent);
    }
    
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UserPhotosV2PostRequestEvent userPhotosV2PostRequestEvent) {
        AppLogger.logDebug(PHOTO_UPLOAD_TAG,"onMessageEvent(UserPhotosV2PostRequestEvent request)");      
         com.zentafen.matchlocal.api.ApiRequests.postUserPhotosV2Event(userPhotosV2PostRequestEvent);
    }
}
