package com.zentafen.matchlocal.events

class ValidateFirstnameRequestEvent : RequestEvent<ValidateFirstnameResponseEvent>() {
    /**
     * Other classes can read this value, but only this class can set it. It starts as null.
     */
    var firstname: String? = null
        private set
}
