/*
 * Signals a CaptionUpdateCallback with a null result once a response succeeds.
 */
package com.zentafen.matchlocal.flows.edit.photos

class CaptionUpdateAdapter(
    repositoryCallback: CaptionUpdateCallback
) : RepoCallbackAdapter<Any?>(repositoryCallback)
