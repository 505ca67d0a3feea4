/*
 * Uploads a list of profile photos in the background and reports progress through a notification
 * and EventBus events. onStartCommand hands the photo list to a worker-thread Handler, which
 * builds a PhotoUploadBatch and posts each batch as a UserPhotosV2PostRequestEvent. Response
 * events come back on an EventBus background thread, update the counters and the notification, and
 * queue a "next_batch" message once the batcher reports its batch is done. A null batch, or a
 * 15-minute timeout, posts the completion events and stops the service. The counters, photos and
 * batcher are shared by the main thread, the worker thread and the EventBus thread.
 */
package com.zentafen.matchlocal.services;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.core.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;
import com.zentafen.matchlocal.events.BooleanValueEvent;
import com.zentafen.matchlocal.events.FlagsEvent;
import com.zentafen.matchlocal.events.PhotoUploadResultEvent;
import com.zentafen.matchlocal.events.UserPhotosV2PostRequestEvent;
import com.zentafen.matchlocal.events.UserPhotosV2PostResponseEvent;
import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData;
import com.zentafen.matchlocal.flows.photoupload.PhotoUploadBatch;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only one upload runs at a time: startId stays set from the first accepted start until the final
 * null batch clears it.
 */
public class PhotoUploadServiceV2 extends Service {
    private static final String TAG = PhotoUploadServiceV2.class.getSimpleName();
    private Looper workerLooper;
    private PhotoUploadHandler uploadHandler;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Set on the worker thread by the start message; both notification updates read its size, so
     * they need it to be non-null.
     */
    private ArrayList<ExtendedPhotoData> photos;
    private PhotoUploadBatch batcher;
    private int processedCount = 0;
    private int failureCount = 0;
    private int successCount = 0;
    private int notificationId = 1;
    /**
     * Null means idle; a non-null value makes onStartCommand ignore further start requests.
     */
    private Integer startId = null;

    @Override
    public void onCreate() {
        // Registering here is what routes UserPhotosV2PostResponseEvent to onMessageEvent;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Batching and dispatch run on this background-priority thread rather than the main thread
        // that calls onStartCommand.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        workerLooper = thread.getLooper();
        uploadHandler = new PhotoUploadHandler(workerLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A start that arrives while an upload is running is dropped, and its intent's photos are
        // not queued.
        if (this.startId == null) {
            processedCount = 0;
            successCount = 0;
            failureCount = 0;
            this.startId = startId;
            ArrayList<ExtendedPhotoData> photos = intent.getParcelableArrayListExtra("KEY_PHOTO_DATA_LIST");

            // Runs on the main thread before the worker has stored the list, so it is given the
            // local list and not the field.
            showProgressNotification(photos);
            Message startMsg = uploadHandler.obtainMessage();
            // arg1 is set, but handleMessage reads only the Bundle.
            startMsg.arg1 = startId;
            // A missing "profileId" extra becomes 0.
            int profileId = intent.getIntExtra("profileId", 0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_PHOTO_DATA_LIST", photos);
            bundle.putInt("profileId", profileId);
            startMsg.setData(bundle);

            uploadHandler.sendMessage(startMsg);

            // The extra defaults to true, so FlagsEvent(true) is posted unless the caller passes
            // false explicitly.
            if (intent.getBooleanExtra("dont_send_progress_event", true)) {
                EventBus.getDefault().post(new FlagsEvent(true));
            }
            //after 15 minutes, finish upload if not completed.
            uploadHandler.postDelayed(() -> finishUpload(), 1000 * 60 * 15);
        }
        // The system will not recreate the service with a null intent after killing it, so
        // onStartCommand never sees one.
        return Service.START_NOT_STICKY;
    }

    /**
     * Timeout path: it posts the same sticky events as the normal finish but does not clear
     * startId, and it stops the service through stopSelf().
     */
    private void finishUpload() {
        updateCompleteNotification();
        // Sticky posts keep these events available to subscribers that register after the upload
        // has ended.
        EventBus.getDefault().postSticky(new FlagsEvent(false));
        EventBus.getDefault().postSticky(new BooleanValueEvent(true));
        EventBus.getDefault().postSticky(new PhotoUploadResultEvent(null, true));
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onDestroy() {
        // Quitting the looper drops any pending messages, including the 15-minute timeout if it
        // has not fired yet.
        EventBus.getDefault().unregister(this);
        workerLooper.quit();
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void showProgressNotification(ArrayList<ExtendedPhotoData> photos) {
        notificationBuilder = new NotificationCompat.Builder(this, "match_channel_uploads")
                .setSmallIcon(R.drawable.ic_match_notifications)
                .setContentTitle(getString(R.string.photo_upload_notification_title))
                .setProgress(0, 0, false)
                .setContentText(getString(R.string.photo_upload_in_progress_notification_text) + " (" + processedCount + "/" + photos.size() + ")");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Runs on the worker thread; a null batch marks the end of the whole upload.
     */
    private void dispatchBatch(ArrayList<ExtendedPhotoData> batchedList) {
        if (batchedList != null) {
            UserPhotosV2PostRequestEvent eventMsg = new UserPhotosV2PostRequestEvent(batchedList);
            EventBus.getDefault().post(eventMsg);
        } else {
            AppLogger.logDebug(TAG, "dispatchBatch(): batchedList is null");
            // Clears pending messages, including the 15-minute timeout, so finishUpload cannot run
            // after this normal finish.
            uploadHandler.removeCallbacksAndMessages(null);
            updateCompleteNotification();
            AppLogger.logDebug(TAG, "finishing sending progressbar event off and refreshing ");
            EventBus.getDefault().postSticky(new FlagsEvent(false));
            EventBus.getDefault().postSticky(new BooleanValueEvent(true));
            EventBus.getDefault().postSticky(new PhotoUploadResultEvent(null, true));
            if (this.startId != null) {
                int startIdL = this.startId;
                // Cleared before stopSelf so that a later start can begin a new upload.
                this.startId = null;
                stopSelf(startIdL);
            } else {

                Crashlytics.log("In PhotoUploadSercice#dispatchBatch(batchedList) mStartId is null");
                stopSelf();
            }
        }
    }

    /**
     * Example: with 5 photos and 3 successes the text reads "(5/5)" and "3 successful 2 failed",
     * because failed is derived from successCount rather than failureCount.
     */
    private void updateCompleteNotification() {
        NotificationCompat.InboxStyle bigTextStyle = new NotificationCompat.InboxStyle();

        notificationBuilder.setSmallIcon(R.drawable.ic_match_notifications)
                .setProgress(photos.size(), processedCount, false)
                .setContentTitle(getString(R.string.photo_upload_notification_title))
                .setProgress(0, 0, false)
                .setContentText(getString(R.string.photo_upload_complete_notification_text) + " (" + photos.size() + "/" + photos.size() + ")");

        int failed = photos.size() - successCount;
        bigTextStyle.setBigContentTitle(getString(R.string.photo_upload_complete_notification_text) + " (" + photos.size() + "/" + photos.size() + ")");
        bigTextStyle.addLine(successCount + " successful " + failed + " failed");

        notificationBuilder.setStyle(bigTextStyle);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UserPhotosV2PostResponseEvent event){
        AppLogger.logDebug(TAG, "onMessageEvent: UserPhotosV2PostResponseEvent");
        logResponseEvent(event);
        handleResponse(event);
    }

    private void logResponseEvent(UserPhotosV2PostResponseEvent event) {
        // Only the first photo of the request is used for logging, so a multi-photo request is
        // logged by one ordinal.
        List<ExtendedPhotoData> eventMsgExtendedPhotoDataArray = ((UserPhotosV2PostRequestEvent) event.getRequestEvent()).getExtendedPhotoDataList();
        Integer imagePosition = eventMsgExtendedPhotoDataArray.get(0).getOrdinal();
        AppLogger.logDebug(TAG, "logResponseEvent: UserPhotosV2PostResponseEvent: ordinal: " + imagePosition);
        if (event.isSuccess()) {
            AppLogger.logDebug(TAG, "UserPhotosV2PostResponseEvent: " + getString(R.string.myprofile_upload_success) + " " + imagePosition);
        } else if (event.getResponseModel() != null && event.getResponseModel().getError() != null) {
            // Error responses whose English message contains "duplicate" are logged only as
            // warnings.
            if (event.getResponseModel().getError().getMessageEN().contains("duplicate")) {
                // log duplicates but as a warning
                AppLogger.logWarning(TAG, "UserPhotosV2PostResponseEvent: Ignoring duplicate message");
            } else {
                AppLogger.logError(TAG, "UserPhotosV2PostResponseEvent: 1 " + event.getResponseModel().getError().getMessage() + " " + imagePosition);
            }
        } else if (!event.isSuccess()) {
            AppLogger.logError(TAG, "UserPhotosV2PostResponseEvent: 2 " + event.getErrorMessage() + " " + imagePosition);
        } else {
            AppLogger.logError(TAG, "UserPhotosV2PostResponseEvent: 3 " + getString(R.string.myprofile_upload_failed_other) + " " + imagePosition);
        }
    }

    /**
     * Runs on an EventBus background thread; every response, whether success or failure, counts as
     * processed, so processedCount equals successCount plus failureCount.
     */
    private void handleResponse(UserPhotosV2PostResponseEvent event) {
        if (event.isSuccess()) {
            processPhotoResponse(event);
            successCount++;
            updateProgressNotification();

        } else {
            processPhotoResponse(event);
            if (event.getResponseModel() != null && event.getResponseModel().getError() != null) {
                if (event.getResponseModel().getError().getMessageEN().contains("duplicate")) {
                    failureCount++;
                    AppLogger.logDebug(TAG, "duplicate mProgressFailure: " + failureCount);
                } else {
                    failureCount++;
                    AppLogger.logDebug(TAG, "other mProgressFailure: " + failureCount);
                }
            } else {
                failureCount++;
                AppLogger.logDebug(TAG, "unknown mProgressFailure: " + failureCount);
            }
            updateProgressNotification();

        }
        // The next batch is requested through the worker Handler, so batching stays on one thread.
        if (batcher.allUploaded()) {
            Message batchMessage = uploadHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putBoolean("next_batch", true);
            batchMessage.setData(bundle);
            uploadHandler.sendMessage(batchMessage);
        }
    }

    private void processPhotoResponse(UserPhotosV2PostResponseEvent event) {
        List<ExtendedPhotoData> eventMsgExtendedPhotoDataArray = ((UserPhotosV2PostRequestEvent) event.getRequestEvent()).getExtendedPhotoDataList();
        // The first photo's modified Uri path is the key used to mark the photo uploaded and to
        // delete its cached file.
        String path = eventMsgExtendedPhotoDataArray.get(0).getModifiedUri().getPath();
        batcher.markUploaded(path);
        AppLogger.logDebug(TAG, "processPhotoResponse uploadPath: " + path);
        batcher.deleteCachedFile(getApplicationContext(), path);
        processedCount++;
    }

    /**
     * Example: with 4 photos, after 2 successes and 1 failure the bar shows 3 of 4, titled
     * "(3/4)", with the line "2 successful 1 failed".
     */
    private void updateProgressNotification() {
        NotificationCompat.InboxStyle bigTextStyle = new NotificationCompat.InboxStyle();
        notificationBuilder.setSmallIcon(R.drawable.ic_match_notifications)
                .setProgress(photos.size(), processedCount, false)
                .setContentTitle(getString(R.string.photo_upload_notification_title));

        AppLogger.logDebug(TAG, getString(R.string.photo_upload_in_progress_notification_text) + " (" + processedCount + "/" + photos.size() + ")");

        bigTextStyle.setBigContentTitle(getString(R.string.photo_upload_in_progress_notification_text) + " (" + processedCount + "/" + photos.size() + ")");
        bigTextStyle.addLine(successCount + " successful " + failureCount + " failed");


        notificationBuilder.setStyle(bigTextStyle);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private final class PhotoUploadHandler extends Handler {
        public PhotoUploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // A message without "next_batch" is the start message and rebuilds photos and batcher;
            // next-batch messages reuse the existing batcher.
            boolean nextBatch = data.getBoolean("next_batch", false);
            if (!nextBatch) {
                photos = data.getParcelableArrayList("KEY_PHOTO_DATA_LIST");
                if (photos == null) {
                    AppLogger.logError(TAG, "Invalid or null objects passed to photo upload service. Unable " +
                            "to create photo upload manager.");
                    // Returning here dispatches nothing, so the service stays alive until the
                    // 15-minute timeout calls finishUpload.
                    return;
                }
                batcher = new PhotoUploadBatch(photos);
            }
            dispatchBatch(batcher.nextBatch());
        }
    }
}
