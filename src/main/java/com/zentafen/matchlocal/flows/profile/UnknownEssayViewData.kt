package com.zentafen.matchlocal.flows.profile

/**
 * When not given, title and content default to "none". attributeType is always required.
 */
data class UnknownEssayViewData(override val title: String = "none", override val content: String = "none",
                                val attributeType: Int): EssayViewData(title, content)
