/*
 * Ordered list of PhotoItems plus a HashSet of their original URIs, which is used to refuse
 * duplicates; getPhotos() keeps insertion order.
 */
package com.zentafen.matchlocal.flows.photoupload;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PhotoSelection implements Parcelable {
    private List<PhotoItem> photos = new ArrayList<>();
    private HashSet<Uri> photoUris = new HashSet<>();

    public PhotoSelection() {

    }

    /**
     * Keeps the first item for each original URI, so [A(u1), B(u2), C(u1)] becomes [A, B]. Items
     * whose original URI is null also collapse to one, because the set holds a single null.
     */
    public PhotoSelection(List<PhotoItem> photos) {
        this.photos = new ArrayList<>();
        for (PhotoItem p : photos) {
            if (!photoUris.contains(p.getOriginalUri())) {
                this.photos.add(p);
                photoUris.add(p.getOriginalUri());
            }
        }
    }

    public void addPhoto(PhotoItem photo) {
        if (!photoUris.contains(photo.getOriginalUri())) {
            photos.add(photo);
            photoUris.add(photo.getOriginalUri());
        }
    }

    /**
     * Removes only the URI from the set. The caller removes the item from getPhotos() itself, as
     * PhotoAdapter.removePhoto does.
     */
    public void removePhoto(PhotoItem photo) {
        if (photoUris.contains(photo.getOriginalUri())) {
            photoUris.remove(photo.getOriginalUri());
        }
    }

    /**
     * Returns the live list, which callers edit directly.
     */
    public List<PhotoItem> getPhotos() {
        return photos;
    }

    /**
     * Only the list is parcelled; the set is rebuilt from it, so after a round trip it holds
     * exactly the URIs of the listed items.
     */
    protected PhotoSelection(Parcel in) {
        photos = in.createTypedArrayList(PhotoItem.CREATOR);
        photoUris = new HashSet<>();
        for (PhotoItem s : photos) {
            photoUris.add(s.getOriginalUri());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(photos);
    }

    public static final Creator<PhotoSelection> CREATOR = new Creator<PhotoSelection>() {
        @Override
        public PhotoSelection createFromParcel(Parcel in) {
            return new PhotoSelection(in);
        }

        @Override
        public PhotoSelection[] newArray(int size) {
            return new PhotoSelection[size];
        }
    };
}
