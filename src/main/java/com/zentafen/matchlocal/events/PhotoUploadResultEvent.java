/*
 * Pairs a PhotoSelection with a package-private boolean; only the photo has a public getter.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.matchlocal.flows.photoupload.PhotoSelection;

public class PhotoUploadResultEvent {
    private PhotoSelection photo;
    /**
     * The false initializer is always replaced by the constructor argument.
     */
    boolean enabled = false;

    public PhotoUploadResultEvent(PhotoSelection photoSelection, boolean enabled) {
        this.photo = photoSelection;
        this.enabled = enabled;
    }

    public PhotoSelection getPhoto() {
        return photo;
    }
}
