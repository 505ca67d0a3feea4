package com.zentafen.matchlocal.flows.chooseorlose.likesyou.profile

import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem

/**
 * In LikesYouStackActivity, like and skip advance the pager, while mutual only updates the stored
 * item.
 */
interface LikesYouStackListener {
    /*
     * User clicked on the profile to message the person
     */
    fun onProfileClicked(likesReceivedItem: LikesReceivedItem)

    /*
     * User clicked the like button.
     */
    fun onLikeClicked(likesReceivedItem: LikesReceivedItem)

    /*
     * This item should get updated to mutual.
     */
    fun onMutualClicked(likesReceivedItem: LikesReceivedItem)

    /*
     * User clicked the skip button.
     */
    fun onSkipped(likesReceivedItem: LikesReceivedItem)

    /*
     * Advance to the next item or exit
     */
    fun advance()
}
