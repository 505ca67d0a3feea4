/*
 * Read-only view of the current user's auth token and login state.
 */
package com.zentafen.matchlocal.abtest.provider

interface CurrentUserSource {
    val authToken: String
    val isLoggedIn: Boolean
}
