/*
 * Request event with no fields whose typed reply is an EditProfileNbeResponseEvent.
 */
package com.zentafen.matchlocal.events

class EditProfileNbeRequestEvent : RequestEvent<EditProfileNbeResponseEvent>()
