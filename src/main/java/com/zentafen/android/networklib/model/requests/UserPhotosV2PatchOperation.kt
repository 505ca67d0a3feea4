/*
 * Describes one patch step: an op and a target path, with optional from and value.
 */
package com.zentafen.android.networklib.model.requests

data class UserPhotosV2PatchOperation(
    val op : String,
    val from : String ? = null,
    val path : String,
    val value : Any ? = null
)
