/*
 * Callbacks from grid cells: taps on empty slots, and remove taps with the slot position.
 */
package com.zentafen.matchlocal.flows.newonboarding.photos.grid

interface PhotoGridListener {
    fun onAddPhotoClicked()
    fun onRemovePhotoClicked(position: Int)
}
