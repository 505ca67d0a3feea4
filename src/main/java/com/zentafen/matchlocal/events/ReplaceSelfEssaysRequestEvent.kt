package com.zentafen.matchlocal.events

/**
 * Essay id, essay type and text are stored as given. No range check is made here.
 */
class ReplaceSelfEssaysRequestEvent(val essayId: Int,
                                    val essayType: Int,
                                    val text: String) : RequestEvent<EditSelfEssaysResponseEvent>()
