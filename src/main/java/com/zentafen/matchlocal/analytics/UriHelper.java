/*
 * Uri helpers for picked images: they resolve a file path, grant URI permissions on API 14 to 19,
 * and read an image's rotation. getPathFromUri chooses between Uri.getPath and UriPathResolver.
 * getUriOrientation calls it and then takes the rotation from the crop library.
 */
package com.zentafen.matchlocal.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zentafen.matchlocal.logging.AppLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class UriHelper {

    private static final String TAG = "ad";

    private static UriHelper instance = null;

    private UriHelper() {
    }

    private ArrayList<File> tempFiles = null;

    public static String getPathFromUri(Context context, Uri uri) {
        String path;

        // "" + getScheme() turns a null scheme into "null". So null uris, non-content schemes and
        // every Samsung device go to UriPathResolver. Only content uris on other makers use
        // getPath directly.
        if (uri == null || "content".compareTo("" + uri.getScheme()) != 0 || Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            path = UriPathResolver.resolveFilePath(context, uri);
        } else {
            path = uri.getPath();
        }

        return path;
    }

    /**
     * Sets read &amp; write permission on the uri for all activities matching the intent,
     * on API levels 14 to 19 only.
     */
    public static void grantPermissionToActivities(Context context, Uri uri, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo: resInfoList) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
    }

    public static int getUriOrientation(Context context, final Uri originalUri) {
        AppLogger.logDebug(TAG, "originalUri: " + originalUri);

        // Grants this app's own package read access before the path and EXIF reads.
        context.grantUriPermission(context.getPackageName(), originalUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);


        try {
            String path = getPathFromUri(context, originalUri);
            ExifInterface exif;
            if(!TextUtils.isEmpty(path))
            {
                exif = new ExifInterface(path);
                // the value read here is not used; the returned rotation comes from the crop library below
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            }
        } catch (IOException e) {
            // An IOException from building the ExifInterface is printed and ignored; the method
            // still returns the crop library's value.
            e.printStackTrace();
        }

        // The rotation is read through the crop library from the media uri, using the content
        // resolver.
        return com.soundcloud.android.crop.CropUtilAccess.getExifRotation(
                com.soundcloud.android.crop.CropUtilAccess.getFromMediaUri(context, context.getContentResolver(), originalUri));
    }
}
