/*
 * Signals a PhotoDataCallback with a null result once a response succeeds.
 */
package com.zentafen.matchlocal.flows.edit.photos

class PhotoDataAdapter(
    repositoryCallback: PhotoDataCallback
) : RepoCallbackAdapter<Any?>(repositoryCallback)
