/*
 * Describes one chosen photo: its original URI, an optional cropped URI that takes precedence for
 * display and loading, plus a name, a label and a position number. It is Parcelable, so it can be
 * written to a Parcel and read back field by field in a fixed order.
 */
package com.zentafen.matchlocal.flows.photoupload;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zentafen.matchlocal.analytics.BitmapHelper;

import java.io.File;

public class PhotoItem implements Parcelable {
    private String name;
    private String label;

    private Uri originalUri;
    private Uri croppedUri;
    private int position;

    public PhotoItem() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns null when there is no display URI; otherwise it reads the URI's path component as a
     * local file path.
     */
    public Bitmap loadBitmap() {
        if (getDisplayUri() == null) {
            return null;
        }

        return BitmapHelper.getBitmapFromFile(new File(getDisplayUri().getPath()));
    }

    public Uri getOriginalUri() {
        return originalUri;
    }

    public void setOriginalUri(Uri originalUri) {
        this.originalUri = originalUri;
    }

    public Uri getCroppedUri() {
        return croppedUri;
    }

    public void setCroppedUri(Uri croppedUri) {
        this.croppedUri = croppedUri;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Uri getDisplayUri() {
        // The cropped URI wins when set; with neither URI set the result is null.
        return (getCroppedUri() == null) ? getOriginalUri() : getCroppedUri();
    }

    public boolean hasCroppedUri() {
        return getCroppedUri() != null;
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes: name, original, cropped, position,
     * label. Label comes last even though it is declared second.
     */
    protected PhotoItem(Parcel in) {
        name = in.readString();
        originalUri = in.readParcelable(Uri.class.getClassLoader());
        croppedUri = in.readParcelable(Uri.class.getClassLoader());
        position = in.readInt();
        label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(originalUri, flags);
        dest.writeParcelable(croppedUri, flags);
        dest.writeInt(position);
        dest.writeString(label);
    }
}
