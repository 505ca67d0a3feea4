/*
 * Chooses which URI EditPhotoViewModel edits: the original for CropCaption and the modified one
 * for CaptionDelete.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile

enum class PhotoEditMode {
    CropCaption,
    CaptionDelete
}
