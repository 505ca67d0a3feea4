package com.soundcloud.android.crop;

import android.util.Log;

class b_2 {
    public static void a(String message, Throwable th) {
        // All messages go under the fixed tag "android-crop" at error level.
        Log.e("android-crop", message, th);
    }
}
