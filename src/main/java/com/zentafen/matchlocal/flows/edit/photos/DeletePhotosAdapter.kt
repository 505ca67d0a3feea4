package com.zentafen.matchlocal.flows.edit.photos

/**
 * Reports a successful delete request to its callback with a null result.
 */
class DeletePhotosAdapter(
    repositoryCallback: DeletePhotosCallback
) : RepoCallbackAdapter<Any?>(repositoryCallback)
