/*
 * Adds the user's Photo list, parsed from the items key, to the UploadPhotoResult fields; reading
 * items always yields a list, never null.
 */
package com.zentafen.android.networklib.model.response

import com.google.gson.annotations.SerializedName

class UserPhotosResponse : UploadPhotoResult() {
    @SerializedName("items")
    var items: ArrayList<Photo> = ArrayList()
        get() {
            // the parser may leave the list null
            if (field == null) {
                field = ArrayList()
            }
            return field
        }
        private set
}
