/*
 * Queries the content resolver for the uri and returns the media DATA column of the first row. It
 * falls back to the uri's own path when there is no cursor or no such column. When the column is
 * missing and the path holds an embedded http address, that address is queried instead.
 */
package com.zentafen.matchlocal.analytics;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves a file system path for a content uri.
 */
public final class UriPathResolver {
    @SuppressWarnings("UnusedDeclaration")
    private final static String TAG = "s";

    private UriPathResolver() {}

    public static String resolveFilePath(final Context context,
                                         final Uri uri) {
            Cursor cursor = context.getContentResolver().query(uri, null,
            null, null, null);

            if (cursor == null) return uri.getPath();

            cursor.moveToFirst();
            int idx =  cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if(idx == -1 && uri != null) {
                String path = uri.getPath().toLowerCase();
                    if (path.contains("http")) {
                        int httpStart = path.indexOf("http");
                        path = uri.getPath().substring(httpStart);
                        try {
                            cursor.close();
                            // If this query returns null or still lacks the column, idx is -1 and
                            // the uri's path is returned.
                            cursor = context.getContentResolver().query(Uri.parse(path), null, null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            }
            try {
                return idx != -1 ? cursor.getString(idx) : uri.getPath();
            } finally {
                // Closes whichever cursor is current, including the replacement from the second
                // query.
                if (cursor != null) cursor.close();
            }
    }
}
