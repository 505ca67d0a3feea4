/*
 * Callbacks for taps on the grid's add cell and photo cells.
 */
package com.zentafen.matchlocal.flows.edit.photos

interface OnItemClickedListener {

    fun onAddPhotoClicked()
    fun onPhotoClicked(position: Int)

}
