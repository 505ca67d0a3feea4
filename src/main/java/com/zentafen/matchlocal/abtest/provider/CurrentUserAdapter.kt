package com.zentafen.matchlocal.abtest.provider

/**
 * Both getters query UserProvider on every read; nothing is cached here.
 */
object CurrentUserAdapter : CurrentUserSource {
    override val userHandle: String
        get() = CurrentUserHelper.getUserHandle()


    /**
     * Logged in means UserProvider reports the user as verified.
     */
    override val isLoggedIn: Boolean
        get() = CurrentUserHelper.isUserVerified()

}
