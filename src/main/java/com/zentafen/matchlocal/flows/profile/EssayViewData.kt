/*
 * Sealed base class that gives each essay view-data type a title and content.
 */
package com.zentafen.matchlocal.flows.profile

sealed class EssayViewData(open val title: String, open val content: String)
