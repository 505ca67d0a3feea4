/*
 * Request event carrying a nullable first name, answered by a ValidateFirstnameResponseEvent.
 */
package com.zentafen.matchlocal.events

class ValidateFirstnameRequestEvent(val firstname: String?) : RequestEvent<ValidateFirstnameResponseEvent>()
