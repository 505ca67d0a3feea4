/*
 * Routes photo events from the bus to ApiRequests and does no processing of its own. The events
 * cover fetching photos, choosing the primary photo, deleting a photo, commenting on a photo, and
 * adding, editing or deleting a caption. The class is final and its constructor is private, so
 * register is the only code that creates an instance, and it creates at most one. All handlers run
 * in BACKGROUND mode.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.AddOrEditPhotoCaptionRequestEvent;
import com.zentafen.matchlocal.events.CommentOnPhotoRequestEvent;
import com.zentafen.matchlocal.events.DeletePhotoCaptionRequestEvent;
import com.zentafen.matchlocal.events.DeletePhotoRequestEvent;
import com.zentafen.matchlocal.events.PhotosRequestEvent;
import com.zentafen.matchlocal.events.SetPrimaryPhotoRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PhotoEventHandler extends BaseEventHandler {
    private static PhotoEventHandler instance;

    private PhotoEventHandler(Context context) {
        super(context);
    }

    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new PhotoEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PhotosRequestEvent requestEvent) {
        ApiRequests.getPhotos(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SetPrimaryPhotoRequestEvent requestEvent) {
        ApiRequests.setPrimaryPhoto(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DeletePhotoRequestEvent requestEvent) {
        ApiRequests.deletePhoto(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(CommentOnPhotoRequestEvent requestEvent) {
        ApiRequests.commentOnPhoto(requestEvent);
    }

    /**
     * Adding and editing a caption share one event and one call, while deleting a caption has its
     * own event. An empty caption is not turned into a delete here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(AddOrEditPhotoCaptionRequestEvent requestEvent) {
        ApiRequests.addOrEditPhotoCaption(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DeletePhotoCaptionRequestEvent requestEvent) {
        ApiRequests.deletePhotoCaption(requestEvent);
    }
}
