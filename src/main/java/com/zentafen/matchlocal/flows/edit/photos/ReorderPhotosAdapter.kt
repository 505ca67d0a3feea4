package com.zentafen.matchlocal.flows.edit.photos

/**
 * Reports a successful reorder request to its callback with a null result.
 */
class ReorderPhotosAdapter(
    repositoryCallback: ReorderPhotosCallback
) : RepoCallbackAdapter<Any?>(repositoryCallback)
