/*
 * Declares two callbacks, each receiving an item position.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou

interface LikesYouZeroStateListener {
    fun onItemActionA( position: Int)
    fun onItemActionB( position: Int)
}
