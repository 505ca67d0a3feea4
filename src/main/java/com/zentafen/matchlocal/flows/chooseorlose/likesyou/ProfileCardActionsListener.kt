/*
 * Callbacks for liking or passing on a received item, each given that item.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou

import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem

interface ProfileCardActionsListener {
    fun onLikeClicked( likedProfile: LikesReceivedItem)
    fun onPassClicked( likedProfile: LikesReceivedItem)
}
