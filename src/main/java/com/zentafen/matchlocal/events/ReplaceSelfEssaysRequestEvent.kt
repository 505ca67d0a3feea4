package com.zentafen.matchlocal.events

/**
 * Offset, length and text are stored as given. No range check is made here.
 */
class ReplaceSelfEssaysRequestEvent(val offset: Int,
                                    val length: Int,
                                    val text: String) : RequestEvent<EditSelfEssaysResponseEvent>()
