package com.zentafen.matchlocal.flows.photoupload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.zentafen.matchlocal.logging.AppLogger;
import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * Adds square cropping to the picker. Each decoded bitmap is saved uncropped, cropped into the
 * cache file "cropped", and the cropped file's path goes to the listener.
 */
public class CropPhotoSource extends PhotoSourceDialog {
    private static final String TAG = "g";

    public CropPhotoSource(BaseFragment host) {
        super(host);
    }

    protected void startCrop(Bitmap bitmap) {
        AppLogger.logDebug(TAG, "cropBitmapAfterRotation");
        Uri uri = Uri.fromFile(OnboardingProfileFiles.saveUncroppedBitmap(getActivity(), bitmap));
        // The destination name is fixed, so each crop overwrites the previous output.
        Uri dst = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));

        Crop.of(uri, dst)
                .asSquare()
                .start(getActivity(), host);
    }

    /**
     * Handles the crop result. On success the output path is delivered. Crop.RESULT_ERROR is the crop library's
     * error result and is shown as a toast. Any other code, such as cancel, is ignored.
     */
    private void handleCameraResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = Crop.getOutput(data);
            AppLogger.logDebug(TAG, "handleCrop: successful: " + uri.getPath());
            deliverPath(uri.getPath());
        } else if (resultCode == Crop.RESULT_ERROR) {
            AppLogger.logDebug(TAG, "handleCrop: failed: " + Crop.getError(data).getMessage());
            Toast.makeText(getActivity(), Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void deliverPath(String path) {
        listener.onPicked(path);
    }

    /**
     * The parent handles the camera and gallery codes first; Crop.REQUEST_CROP is the crop library's request
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logDebug(TAG, " onActivityResult: requestCode=" + requestCode
                + ", resultCode=" + resultCode
                + ", data=" + data);

        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case Crop.REQUEST_CROP:
                handleCameraResult(resultCode, data);
                break;
        }
    }

    @Override
    protected void onBitmapReady(Bitmap bitmap) {
        super.onBitmapReady(bitmap);
        startCrop(bitmap);
    }
}
