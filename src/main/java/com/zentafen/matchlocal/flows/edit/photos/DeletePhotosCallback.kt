package com.zentafen.matchlocal.flows.edit.photos

/**
 * A delete carries no data, so onResult only signals success.
 */
interface DeletePhotosCallback : VoidCallback
