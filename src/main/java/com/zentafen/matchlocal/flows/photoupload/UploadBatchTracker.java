package com.zentafen.matchlocal.flows.photoupload;

import android.content.Context;

import com.zentafen.matchlocal.logging.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Walks a PhotoSelection in consecutive batches, giving each photo a 1-based upload position and
 * keeping a done flag for each upload key. A caller loads a batch, marks each key as its upload
 * finishes, checks allUploaded, and then loads the next batch until null comes back.
 * deleteCachedFile is a separate helper for files under the app cache directory.
 */
public class UploadBatchTracker {
    private static final String TAG = "b";

    private PhotoSelection selection;
    /**
     * A batchSize of 1 yields one photo per batch; nextIndex and nextPosition carry over between
     * calls.
     */
    private int batchSize = 1;
    private int nextIndex = 0;
    private int nextPosition = 1;

    private List<PhotoItem> photos;
    private Map<String, Boolean> uploadStatus;

    public UploadBatchTracker(PhotoSelection selection) {
        this.selection = selection;
    }

    public List<PhotoItem> loadNextBatch() {
        List<PhotoItem> batch = new ArrayList<>();
        // With 2 photos, the first call returns photo 0 at position 1, the second returns photo 1
        // at position 2, and the third returns null and keeps the previous batch's state. A null
        // entry still uses an index and a batch slot but gets no position.
        if (selection.getPhotos().size() >= nextIndex + 1) {
            Map<String, Boolean> track = new HashMap<>();
            int count = 1;
            while (nextIndex < selection.getPhotos().size() && count++ <= batchSize) {
                PhotoItem next = selection.getPhotos().get(nextIndex++);
                if (next != null) {
                    next.setPosition(nextPosition++);
                    batch.add(next);
                    // uncropped content:// photos are keyed by the whole URI, all others by their path
                    String key = (next.getCroppedUri() == null && next.getOriginalUri().toString().startsWith("content://")) ?
                            next.getOriginalUri().toString() :
                            next.getDisplayUri().getPath();
                    // Equal keys within a batch collapse into a single entry.
                    track.put(key, false);
                }
            }

            photos = batch;
            uploadStatus = track;
            return photos;
        } else {
            return null;
        }
    }

    public void markUploaded(String key) {
        // Needs loadNextBatch to have run first, since uploadStatus starts null. Unknown keys are
        // ignored, so callers must pass the key in exactly the form loadNextBatch built.
        if (uploadStatus.containsKey(key)) {
            uploadStatus.put(key, true);
        }
    }

    public boolean allUploaded() {
        // Returns true for an empty map, such as a batch whose entries were all null.
        boolean upload = true;
        for (String key : uploadStatus.keySet()) {
            if (!uploadStatus.get(key)) {
                upload = false;
                break;
            }
        }

        return upload;
    }

    public void deleteCachedFile(Context context, String path) {
        // File.toURI ends an existing directory's path with a slash, so only paths inside the
        // cache directory match; other paths are skipped without logging.
        String cachePath = context.getCacheDir().toURI().getPath();
        AppLogger.logDebug(TAG, "cache_path: " + cachePath);
        if (path.startsWith(cachePath)) {
            File fdelete = new File(path);
            if (fdelete.exists()) {
                if (fdelete.delete()) {
                    AppLogger.logDebug(TAG, "File deleted: " + fdelete.toString());
                } else {
                    AppLogger.logVerbose(TAG, "Error unlinking file: " + fdelete.toString());
                }
            } else {
                AppLogger.logVerbose(TAG, "Error can't unlink file, doesn't exist: " + fdelete.toString());
            }
        }
    }
}
