/*
 * Request event with no fields whose typed reply is a FirstnameConstraintResponseEvent.
 */
package com.zentafen.matchlocal.events

class FirstnameConstraintRequestEvent : RequestEvent<FirstnameConstraintResponseEvent>()
