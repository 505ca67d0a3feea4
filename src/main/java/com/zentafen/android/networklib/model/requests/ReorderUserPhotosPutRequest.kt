/*
 * Names the primary photo image and the secondary image ids, which start empty.
 */
package com.zentafen.android.networklib.model.requests

data class ReorderUserPhotosPutRequest(
    val primaryPhotoImageId: String? = null,
    val secondaryPhotoImageIds: ArrayList<String> = arrayListOf()
)
