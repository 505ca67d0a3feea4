/*
 * Uploads a PhotoSelection in batches on a background HandlerThread, using EventBus for requests
 * and replies. onStartCommand hands the selection and profile id to UploadHandler, which builds an
 * UploadBatchTracker and posts one BatchPhotoUploadRequestEvent per photo of the current batch.
 * Each BatchPhotoUploadResponseEvent, or a local decode failure, marks its photo in the tracker
 * and updates the counters and progress notification. When the tracker reports all uploaded, a
 * next_batch message fetches the following batch. A null batch, or the fifteen-minute timeout,
 * shows the completion notification, posts sticky completion events and stops the service. While
 * startId is non-null, new start commands are ignored.
 */
package com.zentafen.matchlocal.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.core.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;
import com.zentafen.matchlocal.events.BatchPhotoUploadRequestEvent;
import com.zentafen.matchlocal.events.BatchPhotoUploadResponseEvent;
import com.zentafen.matchlocal.events.BooleanValueEvent;
import com.zentafen.matchlocal.events.FlagsEvent;
import com.zentafen.matchlocal.events.PhotoUploadResultEvent;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.zentafen.matchlocal.flows.photoupload.PhotoItem;
import com.zentafen.matchlocal.flows.photoupload.PhotoSelection;
import com.zentafen.matchlocal.flows.photoupload.UploadBatchTracker;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoUploadService extends Service {

    private static final String logTag = PhotoUploadService.class.getSimpleName();
    /**
     * Set by the first handler message of a run; the notification methods read its size as the
     * total photo count.
     */
    private PhotoSelection photos;
    private int profileId;
    /**
     * The three counters are reset at the start of each run. processedCount counts answered or
     * failed photos and drives the progress bar.
     */
    private int processedCount = 0;
    private int failureCount = 0;
    private int successCount = 0;
    /**
     * Stays 1, so the progress and completion notifications replace one another.
     */
    private int notificationId = 1;

    private UploadBatchTracker photoBatch;
    private UploadHandler handler;
    private Looper looper;
    /**
     * Posted on the upload handler, so it runs on the HandlerThread. dispatchBatch removes it when
     * the run ends normally.
     */
    private final Runnable uploadTimeout = this::finishUploads;

    private NotificationCompat.Builder progressNotification;
    private NotificationManager notificationManager;
    /**
     * Null means no run is active; it holds the start id that dispatchBatch passes to
     * stopSelf(int).
     */
    private Integer startId = null;

    public PhotoUploadService() {
    }

    @Override
    public void onCreate() {
        // Registered for the service's whole life so upload responses reach onMessageEvent; undone
        // in onDestroy.
        EventBus.getDefault().register(this);

        // All UploadHandler messages and the timeout run one at a time on this background-priority
        // thread.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        looper = thread.getLooper();
        handler = new UploadHandler(looper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start arriving mid-run is ignored, and its start id is not recorded.
        if(this.startId == null) {
            processedCount = 0;
            failureCount = 0;
            successCount = 0;

            PhotoSelection photos = intent.getParcelableExtra("photos");
            this.startId = startId;

            // Runs before the handler message is sent, so progressNotification and
            // notificationManager exist before any update uses them.
            showProgressNotification(photos);

            Message msg = handler.obtainMessage();
            msg.arg1 = startId;

            // Defaults to 0 when the extra is missing.
            int profileId = intent.getIntExtra("profileId", 0);

            Bundle data = new Bundle();
            data.putParcelable("photos", photos);
            data.putInt("profileId", profileId);
            msg.setData(data);
            handler.sendMessage(msg);

            // The extra defaults to true, so FlagsEvent(true) is posted unless the caller
            // explicitly passes false.
            if(intent.getBooleanExtra("dont_send_progress_event", true)) {
                EventBus.getDefault().post(new FlagsEvent(true));
            }

            // 15 * 60 * 1000 = 900000 ms; the run is forced to finish after fifteen minutes.
            handler.postDelayed(uploadTimeout, 15 * 60 * 1000);
        }

        // The system will not recreate the service with a null intent after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Timeout path. It posts the same final events as dispatchBatch but leaves startId set and
     * calls stopSelf() without an id.
     */
    private void finishUploads() {
        showCompleteNotification();
        EventBus.getDefault().postSticky(new FlagsEvent(false));

        // Sticky posts let subscribers that register later still receive the final upload state.
        EventBus.getDefault().postSticky(new BooleanValueEvent(true));
        EventBus.getDefault().postSticky(new PhotoUploadResultEvent(null, true));

        stopSelf();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Quitting the looper ends the HandlerThread and drops any queued messages, including a
        // pending timeout.
        looper.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }


    private final class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            Bundle data = msg.getData();

            boolean nextBatch = data.getBoolean("next_batch", false);

            // Only the first message of a run carries the selection and builds a new tracker;
            // next_batch messages reuse the stored tracker, photos and profile id.
            if (!nextBatch) {
                profileId = data.getInt("profileId");
                photos = data.getParcelable("photos");

                photoBatch = new UploadBatchTracker(photos);

            }

            // A null batch means nothing is left, and dispatchBatch then finishes the run.
            List<PhotoItem> batch = photoBatch.loadNextBatch();

            dispatchBatch(batch);

        }
    }

    /**
     * Runs on the HandlerThread. An empty list posts no requests, so nothing asks for the next
     * batch until the timeout fires.
     */
    private void dispatchBatch(List<PhotoItem> batch) {
        if(batch != null) {
            for (PhotoItem item : batch) {
                uploadPhoto(item);
            }
        } else {
            AppLogger.logDebug(logTag, "dispatchBatch(): batch is null");
            // Removing the timeout stops finishUploads from running the completion steps a second
            // time.
            handler.removeCallbacks(uploadTimeout);
            showCompleteNotification();
            AppLogger.logDebug(logTag, "finishing sending progressbar event off and refreshing " );
            EventBus.getDefault().postSticky(new FlagsEvent(false));
            EventBus.getDefault().postSticky(new BooleanValueEvent(true));
            EventBus.getDefault().postSticky(new PhotoUploadResultEvent(null, true));

            if(startId != null) {
                // Clearing startId before stopSelf(id) lets a later start command begin a new run.
                // stopSelf(int) only stops when id is the most recent start id.
                int id = startId;
                startId = null;
                stopSelf(id);
            } else {
                Crashlytics.log("In PhotoUploadSercice#dispatchBatch(batch) mStartId is null");
                stopSelf();
            }
        }
    }

    private void uploadPhoto(PhotoItem item) {
        String sourcePath = item.getCroppedUri() == null && item.getOriginalUri().toString().startsWith("content://")? item.getOriginalUri().toString() :item.getDisplayUri().getPath();
        AppLogger.logDebug(logTag, "uploadPhotoToServer profileId: " + profileId + " sourcePath: " + sourcePath);
        BatchPhotoUploadRequestEvent request;
        // Remote and content URIs are decoded through Picasso and saved to a cache file first. The
        // file name is built like "facebook_<epoch seconds>_<item.getPosition()>.jpg".
        if(item.getDisplayUri().toString().startsWith("http")) {
            Bitmap bitmap;
            try {
                // Synchronous Picasso load; it blocks the HandlerThread until the bitmap arrives
                // or an IOException is thrown.
                bitmap = Picasso.get().load(item.getDisplayUri().toString()).get();
                AppLogger.logDebug(logTag, "uploadPhotoToServer: got bitmap");

                File resizedPhotoFile = OnboardingProfileFiles.saveBitmapToCache(this,
                        bitmap,"facebook_"  + System.currentTimeMillis()/ 1000L + "_" + item.getPosition() + ".jpg");
                Uri resizedPhotoUri = Uri.fromFile(resizedPhotoFile);
                request = new BatchPhotoUploadRequestEvent(item.getLabel(), profileId, resizedPhotoUri.getPath(), "", item
                    .getPosition(), item.getDisplayUri().getPath().toString());
                EventBus.getDefault().post(request);

            } catch (IOException e) {
                e.printStackTrace();
                // Marks the photo with the same key its request would have carried, so the tracker
                // still reaches allUploaded.
                markPhotoFailed(item.getDisplayUri().getPath().toString());
            }

        } else {
            if(item.getDisplayUri().toString().startsWith("content://")) {
                Bitmap bitmap;
                try {
                    bitmap = Picasso.get().load(item.getDisplayUri().toString()).get();
                    AppLogger.logDebug(logTag, "uploadPhotoToServer: got bitmap");

                    File resizedPhotoFile = OnboardingProfileFiles.saveBitmapToCache(this,
                            bitmap,"facebook_"  + System.currentTimeMillis()/ 1000L + "_" + item.getPosition() + ".jpg");
                    Uri resizedPhotoUri = Uri.fromFile(resizedPhotoFile);
                    request = new BatchPhotoUploadRequestEvent(item.getLabel(), profileId, resizedPhotoUri.getPath(), "", item
                        .getPosition(), item.getOriginalUri().toString());
                    EventBus.getDefault().post(request);

                } catch (IOException e) {
                    e.printStackTrace();
                    markPhotoFailed(item.getOriginalUri().toString());
                }
            } else {
                request = new BatchPhotoUploadRequestEvent(item.getLabel(), profileId, sourcePath, "", item.getPosition());
                EventBus.getDefault().post(request);
            }

        }
    }

    /**
     * Counts the photo as processed and failed without any server response, then may start the
     * next batch.
     */
    private void markPhotoFailed(String originalPath) {
        photoBatch.markUploaded(originalPath);
        processedCount++;
        failureCount++;
        updateProgressNotification();
        nextBatchIfAllUploaded();
    }

    /**
     * Queues the next batch on the HandlerThread rather than loading it on the caller's thread;
     * next_batch true keeps the current tracker.
     */
    private void nextBatchIfAllUploaded() {
        if(photoBatch.allUploaded()) {
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putBoolean("next_batch", true);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    /**
     * BACKGROUND mode delivers off the main thread, so the counters and tracker are also touched
     * outside the HandlerThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(BatchPhotoUploadResponseEvent responseEvent) {
        int photoNumber = ((BatchPhotoUploadRequestEvent) responseEvent.getRequestEvent()).getPhotoNum();
        AppLogger.logDebug(logTag, "onEvent: BatchPhotoUploadResponseEvent: photoNumber: " + photoNumber);
        logResponse(responseEvent);

        handleResponse(responseEvent);
    }

    /**
     * Logging only; duplicate-error replies are logged at info level, other failures at verbose.
     */
    private void logResponse(BatchPhotoUploadResponseEvent responseEvent) {
        int photoNumber = ((BatchPhotoUploadRequestEvent) responseEvent.getRequestEvent()).getPhotoNum();
        AppLogger.logDebug(logTag, "onEvent: BatchPhotoUploadResponseEvent: photoNumber: " + photoNumber);

        if(responseEvent.isSuccess()) {
            AppLogger.logDebug(logTag,
                "BatchPhotoUploadResponseEvent: " + getString(R.string.myprofile_upload_success) + " " + photoNumber);
        } else {
            if (responseEvent.getResponseModel() != null && responseEvent.getResponseModel().getError() != null) {
                if(responseEvent.getResponseModel().getError().getMessageEN().contains("duplicate")) {
                    AppLogger.logInfo(logTag, "BatchPhotoUploadResponseEvent: Ignoring duplicate message");
                } else {
                    AppLogger.logVerbose(logTag, "BatchPhotoUploadResponseEvent: 1 " + responseEvent.getResponseModel().getError().getMessage() + " " + photoNumber);
                }
            } else {
                if(!responseEvent.isSuccess()) {
                    AppLogger.logVerbose(logTag, "BatchPhotoUploadResponseEvent: 2 " + responseEvent.getErrorMessage() + " " + photoNumber);
                } else {
                    AppLogger.logVerbose(logTag, "BatchPhotoUploadResponseEvent: 3 " + getString(R.string.myprofile_upload_failed_other) + " " + photoNumber);
                }
            }
        }
    }

    /**
     * Success and failure both run processPhotoResponse, which marks the tracker, deletes the
     * cached file and bumps processedCount. Every failure branch adds one to failureCount;
     * duplicates differ only in the log line.
     */
    private void handleResponse(BatchPhotoUploadResponseEvent responseEvent) {
        if(responseEvent.isSuccess()) {
            processPhotoResponse(responseEvent);
            successCount++;
            updateProgressNotification();
        } else {
            processPhotoResponse(responseEvent);
            if (responseEvent.getResponseModel() != null && responseEvent.getResponseModel().getError() != null) {
                if(responseEvent.getResponseModel().getError().getMessageEN().contains("duplicate")) {
                    failureCount++;
                    AppLogger.logDebug(logTag, "duplicate mProgressFailure: " + failureCount);
                } else {
                    failureCount++;
                    AppLogger.logDebug(logTag, "other mProgressFailure: " + failureCount);
                }
            } else {
                failureCount++;
                AppLogger.logDebug(logTag, "unknown mProgressFailure: " + failureCount);
            }
            updateProgressNotification();
        }
        nextBatchIfAllUploaded();
    }

    /**
     * Example: a remote photo with display path "/a.jpg" uploaded from
     * "/cache/facebook_1700_2.jpg" marks the tracker with "/a.jpg" and passes the cache path to
     * deleteCachedFile.
     */
    private void processPhotoResponse(BatchPhotoUploadResponseEvent responseEvent) {
        BatchPhotoUploadRequestEvent requestEvent = (BatchPhotoUploadRequestEvent) responseEvent.getRequestEvent();

        String uploadPath = requestEvent.getPath();

        // The tracker is marked by getOriginalPath() when present, otherwise by getPath(). The cached file is always
        // deleted by getPath().
        if(requestEvent.getOriginalPath() == null) {
            String path = requestEvent.getPath();
            photoBatch.markUploaded(path);
        } else {
            String originalPath = requestEvent.getOriginalPath();
            photoBatch.markUploaded(originalPath);
        }


        AppLogger.logDebug(logTag, "processPhotoResponse uploadPath: " + uploadPath);

        photoBatch.deleteCachedFile(getApplicationContext(), uploadPath);

        processedCount++;
    }

    private void showProgressNotification(PhotoSelection photos) {

        // setProgress(0, 0, false) shows no bar. processedCount was just reset, so the text reads
        // like "(0/5)" for five photos.
        progressNotification = new NotificationCompat.Builder(this, "match_channel_uploads")
            .setSmallIcon(R.drawable.ic_match_notifications)
            .setContentTitle(getString(R.string.photo_upload_notification_title))
            .setProgress(0, 0, false)
            .setContentText(getString(R.string.photo_upload_in_progress_notification_text) + " (" + processedCount +"/" + photos.getPhotos().size() + ")");

        // Kept in a field so later progress and completion updates can post to the same
        // notification id.
        notificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, progressNotification.build());
    }

    private void showCompleteNotification() {

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        // The second setProgress(0, 0, false) overrides the first and removes the bar. The text
        // always shows total/total, whatever was processed.
        progressNotification.setSmallIcon(R.drawable.ic_match_notifications)
            .setProgress(photos.getPhotos().size(), processedCount, false)
            .setContentTitle(getString(R.string.photo_upload_notification_title))
            .setProgress(0, 0, false)
            .setContentText(getString(R.string.photo_upload_complete_notification_text) + " (" + photos.getPhotos().size() +"/" + photos.getPhotos().size() + ")");

        // Photos that never got a success reply count as failed; with 5 photos and 3 successes the
        // line reads "3 successful 2 failed".
        int failedCount = photos.getPhotos().size() - successCount;

        inboxStyle.setBigContentTitle(getString(R.string.photo_upload_complete_notification_text) + " (" + photos.getPhotos().size() +"/" + photos.getPhotos().size() + ")");
        inboxStyle.addLine(successCount + " successful " + failedCount + " failed");

        progressNotification.setStyle(inboxStyle);

        notificationManager.notify(notificationId, progressNotification.build());
    }

    private void updateProgressNotification() {

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        // The bar runs from processedCount up to the total. For 5 photos with 1 success and 1
        // failure it shows 2 of 5 and the line "1 successful 1 failed".
        progressNotification.setSmallIcon(R.drawable.ic_match_notifications)
            .setProgress(photos.getPhotos().size(), processedCount, false)
            .setContentTitle(getString(R.string.photo_upload_notification_title));

        AppLogger.logDebug(logTag, getString(R.string.photo_upload_in_progress_notification_text) + " (" + processedCount +"/" + photos.getPhotos().size() + ")");

        inboxStyle.setBigContentTitle(getString(R.string.photo_upload_in_progress_notification_text) + " (" + processedCount +"/" + photos.getPhotos().size() + ")");
        inboxStyle.addLine(successCount + " successful " + failureCount + " failed");

        progressNotification.setStyle(inboxStyle);

        notificationManager.notify(notificationId, progressNotification.build());
    }

}
