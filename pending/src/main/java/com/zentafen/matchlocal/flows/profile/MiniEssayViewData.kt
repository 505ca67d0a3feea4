package com.zentafen.matchlocal.flows.profile

/**
 * Equality and copy include the private isLegacy flag as well.
 */
data class MiniEssayViewData(override val title: String, override val content: String,
                             val blobId: Int, private val isLegacy: Boolean): EssayViewData(title, content)
