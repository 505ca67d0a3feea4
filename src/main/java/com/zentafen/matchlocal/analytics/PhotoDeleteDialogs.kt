/*
 * Builds a delete-confirmation dialog without showing it; the caller must create and show it. Its
 * Delete button calls onDelete and its Cancel button calls onCancel.
 */
package com.zentafen.matchlocal.analytics

import android.app.AlertDialog
import android.content.Context
import com.matchlatam.ourtimeapp.R

object PhotoDeleteDialogs {

    private val TAG = PhotoDeleteDialogs::class.java.simpleName

    fun buildDeleteDialog(context: Context, callback: PhotoDeleteCallback): AlertDialog.Builder {
        return AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.delete))
                .setMessage(context.getString(R.string.this_photo_and_its_caption_if_any_will_be_deleted))
                .setPositiveButton(context.getString(R.string.delete)) { dialog, which -> callback.onDelete() }
                .setNegativeButton(context.getString(R.string.cancel)) { _, _ -> callback.onCancel() }
    }

    /**
     * Implementers must supply onCancel; onDelete defaults to doing nothing.
     */
    interface PhotoDeleteCallback {

        fun onDelete() {}

        fun onCancel()
    }
}
