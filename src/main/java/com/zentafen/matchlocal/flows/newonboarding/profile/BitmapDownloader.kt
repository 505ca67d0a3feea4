/*
 * Decodes a bitmap from a content or HTTP URI in two passes on the IO dispatcher and returns it
 * with the source's EXIF orientation. The first pass reads only the image bounds, and
 * BitmapHelper.calculateSampleSize turns them into a downsampling factor. The second pass then
 * decodes from a newly opened stream, because the first stream is consumed and closed.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.zentafen.matchlocal.analytics.BitmapHelper
import com.zentafen.matchlocal.analytics.UriHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class BitmapDownloader {
    suspend fun getInBackground(context: Context, uri: Uri?): BitmapInfo {
        if (uri == null) return BitmapInfo(null, 0)
        // Read before the switch to IO, on the caller's dispatcher.
        val exifRotation = UriHelper.getUriOrientation(context, uri)
        var bitmap: Bitmap? = null
        withContext(Dispatchers.IO) {
            val option = BitmapFactory.Options()
            option.inJustDecodeBounds = true
            openStream(context, uri).use {
                BitmapFactory.decodeStream(it, null, option)
            }
            option.inSampleSize = BitmapHelper.calculateSampleSize(context, option)
            option.inJustDecodeBounds = false
            bitmap = openStream(context, uri).use {
                BitmapFactory.decodeStream(it, null, option)
            }
        }
        return BitmapInfo(bitmap, exifRotation)
    }

    //region Private Helper Methods
    private fun openStream(context: Context, uri: Uri) =
        if (isHttpUri(uri))
            URL(uri.toString()).openConnection().inputStream
        else
            context.contentResolver.openInputStream(uri)

    /**
     * A prefix check, so both http and https URIs go through URL.
     */
    private fun isHttpUri(uri: Uri) = uri.toString().startsWith("http")

    companion object {
        private val TAG = BitmapDownloader::class.java.simpleName
    }
}
