/*
 * Carries one photo to post: a primary flag, caption, data and url strings, and a source. Gson
 * writes the source as its SerializedName string, such as "4" for Facebook.
 */
package com.zentafen.android.networklib.model.requests

import com.google.gson.annotations.SerializedName

data class UserPhotosV2PostRequestItem(@SerializedName("isPrimary") val isPrimary: Boolean,
                                       @SerializedName("caption") val caption: String,
                                       @SerializedName("data") val data: String,
                                       @SerializedName("url") val url: String,
                                       @SerializedName("photoImageSource") val photoImageSource: PhotoImageSource)
