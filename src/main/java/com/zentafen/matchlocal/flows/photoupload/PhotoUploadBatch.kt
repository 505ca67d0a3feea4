/*
 * Hands out photos from a list in batches and tracks, by file path, which photos of the current
 * batch have been uploaded. A caller takes a batch with nextBatch, reports each finished path with
 * markUploaded, and checks allUploaded before asking for more, because nextBatch throws away the
 * previous batch's statuses. deleteCachedFile stands apart and removes only files under the app
 * cache directory.
 */
package com.zentafen.matchlocal.flows.photoupload

import android.content.Context
import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData
import com.zentafen.matchlocal.logging.AppLogger
import java.io.File

class PhotoUploadBatch @JvmOverloads constructor(
    private val dataList: ArrayList<ExtendedPhotoData>,
    private val batchSize: Int = 1
) {
    companion object {
        private val TAG = PhotoUploadBatch::class.java.simpleName
    }

    private var currentPosition = 0
    private var currentBatch: List<ExtendedPhotoData>? = null
    private var uploadStatusByPath: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Returns null once every item has been consumed. For example, five items with batchSize 2
     * give items 0–1, then 2–3, then 4, then null.
     */
    fun nextBatch(): ArrayList<ExtendedPhotoData>? {
        val batch = arrayListOf<ExtendedPhotoData>()

        if (dataList.size < currentPosition + 1) return null

        var newUploadStatus = hashMapOf<String, Boolean>()

        var i = 1
        // The post-increment lets up to batchSize items through. An item with no modifiedUri path
        // is still consumed but skipped, so a batch can be empty.
        while (currentPosition < dataList.size && i++ <= batchSize) {
            dataList[currentPosition++].let {
                val path = it.modifiedUri?.path
                if (path != null) {
                    batch.add(it)
                    newUploadStatus[path] = false
                }
            }
        }

        currentBatch = batch
        uploadStatusByPath = newUploadStatus

        return batch
    }

    /**
     * This is true for an empty map, which is the case before the first batch or after a batch in
     * which every path was null.
     */
    fun allUploaded(): Boolean {
        uploadStatusByPath.forEach {
            if (it.value == false) return false
        }
        return true
    }

    /**
     * A path outside the batch is added as true and does not affect the entries that are still
     * false.
     */
    fun markUploaded(path: String) {
        uploadStatusByPath[path] = true
    }

    fun deleteCachedFile(context: Context, fileName: String) {
        val file: File
        val cachePath = context.cacheDir.toURI().path
        AppLogger.logDebug(TAG, "cache_path: $cachePath")
        // File.toURI gives an existing directory's path a trailing slash. Names outside the cache
        // are ignored without any log.
        if (fileName.startsWith(cachePath)) {
            file = File(fileName)
            if (file.exists()) {
                if (file.delete()) {
                    AppLogger.logDebug(TAG, "File deleted: $file")
                } else {
                    AppLogger.logVerbose(TAG, "Error unlinking file: $file")
                }
            } else {
                AppLogger.logVerbose(TAG, "Error can't unlink file, doesn't exist: $file")
            }
        }
    }
}
