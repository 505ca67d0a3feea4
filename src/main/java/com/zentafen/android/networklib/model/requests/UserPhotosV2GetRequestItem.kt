/*
 * Describes a photo lookup for the given user ids. Captions and pending photos are included by
 * default, while primary, id and maxResults default to null.
 */
package com.zentafen.android.networklib.model.requests

data class UserPhotosV2GetRequestItem (val userIds : List<String>,
                                       val primary : Boolean ? = null,
                                       val id: String ? = null ,
                                       val includeCaptions : Boolean = true,
                                       val includePending : Boolean = true,
                                       val maxResults : Int ? = null)
