package com.soundcloud.android.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * android-crop's CropUtil under the name the app calls (its CropUtil is package-private): the file
 * behind a media URI and the EXIF rotation of a file.
 */
public final class c_2 {

    private c_2() {
    }

    public static File a(Context context, ContentResolver resolver, Uri uri) {
        return CropUtil.getFromMediaUri(context, resolver, uri);
    }

    public static int a(File file) {
        return CropUtil.getExifRotation(file);
    }
}
