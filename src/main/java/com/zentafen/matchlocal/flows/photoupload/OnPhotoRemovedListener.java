/*
 * No-argument callback that PhotoAdapter calls after it removes a photo from its selection.
 */
package com.zentafen.matchlocal.flows.photoupload;

public interface OnPhotoRemovedListener {
    void onRemoved();
}
