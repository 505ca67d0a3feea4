/*
 * Response event typed on EditProfileNbeResult; its getter returns the held model cast to that
 * type, or null when no model is set.
 */
package com.zentafen.matchlocal.events

import com.zentafen.android.networklib.model.response.EditProfileNbeResult

class EditProfileNbeResponseEvent : ResponseEvent<EditProfileNbeResult>() {

    fun getEditProfileNbeResult(): EditProfileNbeResult? = if (responseModel != null) responseModel as EditProfileNbeResult else null
}
