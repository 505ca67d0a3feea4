/*
 * Pairs a PhotoSelection with an int index; the constructor sets both, its next argument becoming
 * the index, and the getters only read them back.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.matchlocal.flows.photoupload.PhotoSelection;

public class PhotoUploadProgressEvent {

    private PhotoSelection photo;
    private int index;

    public PhotoUploadProgressEvent(PhotoSelection photoSelection, int next) {
        this.photo = photoSelection;
        this.index = next;
    }

    public PhotoSelection getPhoto() {
        return photo;
    }

    public int getIndex() {
        return index;
    }


}
