package com.zentafen.matchlocal.flows.profile

/**
 * Equality and copy include the private whiteText flag as well.
 */
data class MiniEssayViewData(override val title: String, override val content: String,
                             val blobId: Int, private val whiteText: Boolean): EssayViewData(title, content)
