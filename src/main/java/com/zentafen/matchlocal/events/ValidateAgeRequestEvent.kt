/*
 * Request event carrying the age input as a String, answered by a ValidateAgeResponseEvent.
 */
package com.zentafen.matchlocal.events

class ValidateAgeRequestEvent(val request: String) : RequestEvent<ValidateAgeResponseEvent>()
