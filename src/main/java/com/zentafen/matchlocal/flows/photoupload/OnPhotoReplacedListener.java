/*
 * Callback with a position and PhotoItem; PhotoAdapter calls it when a photo's crop button is
 * tapped.
 */
package com.zentafen.matchlocal.flows.photoupload;

public interface OnPhotoReplacedListener {
    void onPhotoReplaced(int position, PhotoItem photo);
}
