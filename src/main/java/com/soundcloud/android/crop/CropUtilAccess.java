package com.soundcloud.android.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * android-crop's CropUtil, which is package-private, opened to the app: the file behind a media
 * URI and the EXIF rotation of a file.
 */
public final class CropUtilAccess {

    private CropUtilAccess() {
    }

    public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
        return CropUtil.getFromMediaUri(context, resolver, uri);
    }

    public static int getExifRotation(File file) {
        return CropUtil.getExifRotation(file);
    }
}
