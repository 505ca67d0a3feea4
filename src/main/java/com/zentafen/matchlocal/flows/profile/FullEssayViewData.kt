/*
 * Essay view data that holds only a title and its full content.
 */
package com.zentafen.matchlocal.flows.profile

data class FullEssayViewData(override val title: String, override val content: String): EssayViewData(title, content)
