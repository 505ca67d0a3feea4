package com.zentafen.matchlocal.flows.edit.photos

/**
 * A reorder carries no data, so onResult only signals success.
 */
interface ReorderPhotosCallback : VoidCallback
