package com.zentafen.matchlocal.flows.newonboarding.photos

/**
 * Enum that lists the sources that a user might select when uploading photos.
 */
enum class PhotoSource {
    /**
     * These values are passed to PhotoSelectionController.handleSourceSelected.
     */
    GALLERY,
    CAMERA,
    FACEBOOK
}
