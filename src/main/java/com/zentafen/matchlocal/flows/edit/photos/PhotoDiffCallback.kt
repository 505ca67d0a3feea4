/*
 * Lets DiffUtil compute the changes between two photo lists, comparing uuids for identity and full
 * data class equality for content.
 */
package com.zentafen.matchlocal.flows.edit.photos

import androidx.recyclerview.widget.DiffUtil

class PhotoDiffCallback(
    private val oldList: List<ManagePhotoData>,
    private val newList: List<ManagePhotoData>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].uuid == newList[newItemPosition].uuid
    }

    /**
     * Data class equality covers every field, so a change in caption, ordinal or status rebinds
     * the item.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
