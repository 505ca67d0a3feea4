package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that starts CropImageActivity.
 */
public class a_2 {
    /**
     * One intent is filled across the builder calls and handed out by a(Context).
     */
    private Intent a = new Intent();

    public static a_2 a(Uri source, Uri destination) {
        return new a_2(source, destination);
    }

    private a_2(Uri source, Uri destination) {
        a.setData(source);
        // Read back from the result by a(Intent).
        a.putExtra("output", destination);
    }

    public a_2 a() {
        // Requests a square (1:1) crop.
        a.putExtra("aspect_x", 1);
        a.putExtra("aspect_y", 1);
        return this;
    }

    public void a(Activity activity) {
        // Default request code; the result must be matched against the same code.
        a(activity, 6709);
    }

    public void a(Activity activity, int requestCode) {
        activity.startActivityForResult(a((Context) activity), requestCode);
    }

    public void a(Context context, androidx.fragment.app.Fragment fragment) {
        a(context, fragment, 6709);
    }

    public void a(Context context, androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(a(context), requestCode);
    }

    public Intent a(Context context) {
        // Returns the shared intent itself, so later builder calls change it too.
        a.setClass(context, CropImageActivity.class);
        return a;
    }

    public static Uri a(Intent result) {
        return (Uri) result.getParcelableExtra("output");
    }

    public static Throwable b(Intent result) {
        return (Throwable) result.getSerializableExtra("error");
    }
}
