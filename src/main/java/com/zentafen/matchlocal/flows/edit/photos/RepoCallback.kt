package com.zentafen.matchlocal.flows.edit.photos

/**
 * Receives the result of a repository request.
 */
interface RepoCallback<T> {
    /**
     * The empty default lets implementers skip results they don't need.
     */
    fun onResult(result: T) {}
}
