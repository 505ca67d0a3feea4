/*
 * Request event whose equality, hash and text form all depend on its single requestItem field.
 */
package com.zentafen.matchlocal.events

import com.zentafen.android.networklib.model.requests.UserPhotosV2GetRequestItem

class UserPhotosV2GetRequestEvent : RequestEvent<UserPhotosV2GetResponseEvent>() {

    private var requestItem: UserPhotosV2GetRequestItem? = null

    override fun equals(otherEvent: Any?): Boolean {
        if (this === otherEvent) return true

        if (otherEvent !is UserPhotosV2GetRequestEvent) return false

        if (requestItem != otherEvent.requestItem) return false

        return true
    }

    override fun hashCode(): Int {
        // A null item hashes to 0, which matches equals, because equals treats two null items as
        // equal.
        return requestItem?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UserPhotosV2GetRequestEvent(requestItem=${requestItem})"
    }

}
