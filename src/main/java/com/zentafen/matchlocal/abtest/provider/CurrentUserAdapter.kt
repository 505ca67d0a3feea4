/*
 * Meets CurrentUserSource by passing each property through to CurrentUserHelper.
 */
package com.zentafen.matchlocal.abtest.provider

object CurrentUserAdapter : CurrentUserSource {
    override val authToken: String
        get() = CurrentUserHelper.getAuthToken()


    override val isLoggedIn: Boolean
        get() = CurrentUserHelper.isUserVerified()

}
