/*
 * Stores and reads onboarding photos as JPEG files. The profile picture is `profile.jpg` in the
 * app's private "onboarding" directory, and other images go there or into the cache directory.
 * Each method finds the directory again on every call. Two helpers also start the onboarding
 * activity, one of them only for users who have never submitted a profile.
 */
package com.zentafen.matchlocal.flows.newonboarding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.BitmapHelper;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;
import com.zentafen.matchlocal.logging.AppLogger;

import java.io.File;

public final class OnboardingProfileFiles {

    public static final String TAG = "f";

    private OnboardingProfileFiles() {}

    public static Bitmap loadProfileBitmap(Context context) {
        // `getDir` creates the private directory if it does not exist yet, so this path is valid
        // even on first use.
        File dir = context.getDir("onboarding", Context.MODE_PRIVATE);

        return BitmapHelper.getBitmapFromFile(new File(dir, "profile.jpg"));
    }

    public static Uri getProfileUri(Context context) {
        File dir = context.getDir("onboarding", Context.MODE_PRIVATE);
        // `Uri.fromFile` encodes special characters in the path, which the string-built URI in the
        // next method does not do.
        return Uri.fromFile(new File(dir, "profile.jpg"));
    }

    public static Uri getProfileUriParsed(Context context) {
        File dir = context.getDir("onboarding", Context.MODE_PRIVATE);

        // The URI is built by joining strings and parsed without encoding, so a path containing
        // characters such as spaces or `#` would not match `getProfileUri`.
        String uripath = "file://" + dir.getPath() + "/" + "profile.jpg";
        AppLogger.logDebug(TAG, "file uri: " + uripath);

        return Uri.parse(uripath);
    }

    public static void deleteProfileBitmap(Context context) {
        File dir = context.getDir("onboarding", Context.MODE_PRIVATE);

        File file = new File(dir, "profile.jpg");

        // `File.delete` returns false when the file does not exist, so `deleted` is false when
        // there was nothing to remove, with no error.
        boolean deleted = file.delete();
        AppLogger.logDebug(TAG, "deleteProfileBitmapFromInternalStorage: deleted=" + deleted);
    }

    public static File saveUncroppedBitmap(Context context, Bitmap bitmap) {
        // The uncropped image goes into the same private directory as `profile.jpg`, under its own
        // file name.
        return saveBitmapToDir(context, bitmap, "uncropped.jpg");
    }

    public static File saveBitmapToDir(Context context, Bitmap bitmap, String filename) {
        File dir = context.getDir("onboarding", Context.MODE_PRIVATE);

        File file = new File(dir, filename);
        // The returned `File` points at the target path whether or not the helper's write
        // succeeded.
        BitmapHelper.saveBitmapToFile(bitmap, file);

        return file;
    }

    public static File saveBitmapToCache(Context context, Bitmap bitmap, String filename) {
        // Files in the cache directory may be removed by the system when storage runs low.
        File dir = context.getCacheDir();
        File file = new File(dir, filename);
        BitmapHelper.saveBitmapToFile(bitmap, file);

        return file;
    }

    public static void startOnboarding(Context context) {
        Intent intent = new Intent(context, NewOnboardingActivity.class);
        context.startActivity(intent);
    }

    public static boolean startOnboardingIfNeverSubmitted(Context context) {
        SessionUser currentUser = CurrentUserHelper.getCurrentUser();

        // The match on the status is exact and case-sensitive. Any other status, or no current
        // user, returns false and opens nothing.
        if (currentUser != null && "NeverSubmitted".equals(currentUser.getProfileStatus())) {
            startOnboarding(context);
            return true;
        }

        return false;
    }
}
