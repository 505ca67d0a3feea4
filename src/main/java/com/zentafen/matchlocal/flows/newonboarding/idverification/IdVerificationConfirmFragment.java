/*
 * Shows the ID-card photo the user picked, lets them pick another, and uploads it. The photo path
 * comes from newInstance, from saved state or from a new pick. It is decoded into photoBitmap,
 * which backs the image view; onStop recycles that bitmap and onStart decodes it again. Submitting
 * compresses the bitmap to a JPEG in the app cache and posts a PhotoUploadRequestEvent on the
 * default EventBus, with FlagsEvent(true) posted before it and FlagsEvent(false) posted once the
 * attempt ends. The matching PhotoUploadResponseEvent arrives in onMessageEvent on the main
 * thread, which either advances the onboarding page or shows an error as the activity title.
 */
package com.zentafen.matchlocal.flows.newonboarding.idverification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.matchlocal.analytics.BitmapHelper;
import com.zentafen.matchlocal.events.PhotoUploadRequestEvent;
import com.zentafen.matchlocal.events.PhotoUploadResponseEvent;
import com.zentafen.matchlocal.events.FlagsEvent;
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment;
import com.zentafen.matchlocal.flows.photoupload.CropPhotoSource;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdVerificationConfirmFragment extends BaseOnboardingProfileFragment {

    /**
     * Log tag passed to AppLogger.
     */
    private static final String TAG = "IdVerificationConfirmFragment";
    /**
     * Bundle key under which photoPath is kept across recreation.
     */
    private static final String KEY_PHOTO_PATH = "photo_path";

    /**
     * Sets pageNumber and photoPath directly on the new instance; the path must name a decodable
     * image file because onCreateView decodes it straight away.
     */
    public static IdVerificationConfirmFragment newInstance(int position, String path) {
        IdVerificationConfirmFragment fragment = new IdVerificationConfirmFragment();
        fragment.pageNumber = position;
        fragment.photoPath = path;
        return fragment;
    }

    /**
     * Set by IdVerificationConfirmFragment_ViewBinding when ButterKnife.bind runs in onCreateView;
     * displays photoBitmap.
     */
    @BindView(R.id.photo) ImageView mIdView;

    /**
     * File that is currently shown and will be uploaded; replaced by onPhotoPicked and written to
     * saved state.
     */
    private String photoPath;
    /**
     * Decoded form of photoPath; null after onStop until onStart decodes it again, and uploadPhoto
     * will not upload while it is null.
     */
    private Bitmap photoBitmap;

    private CropPhotoSource photoPicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.default_id_verification_confirm, container, false);
        ButterKnife.bind(this, viewGroup);

        // A saved path wins over the one from newInstance; the default argument keeps the current
        // value when the key is absent.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH, photoPath);
        }

        // Must exist before any click reaches onTryUpload and before onActivityResult forwards to
        // it.
        photoPicker = new CropPhotoSource(this);

        // Binding has already run at this point, so mIdView is set when showPhoto uses it.
        showPhoto(BitmapHelper.getBitmapFromFile(new File(photoPath)));

        return viewGroup;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO_PATH, photoPath);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start onCreateView has already decoded the photo, so this is skipped; after
        // onStop recycled it the field is null, and the photo is decoded again from the current
        // photoPath, which may be a newly picked one.
        if (photoBitmap == null) {
            showPhoto(BitmapHelper.getBitmapFromFile(new File(photoPath)));
        }
    }

    /**
     * Keeps the bitmap for upload and shows it; an earlier bitmap held here is not recycled.
     */
    protected void showPhoto(Bitmap bitmap) {
        photoBitmap = bitmap;
        mIdView.setImageBitmap(bitmap);
    }

    @OnClick(R.id.upload_photo_button)
    public void onTryUpload() {
        // The picker calls back with a file path, and that path replaces the shown photo.
        photoPicker.pickPhoto(this::onPhotoPicked);
    }

    @OnClick(R.id.submit_photo_button)
    public void onSubmitIdcard() {
        // Always uploads as an ID-card photo with no request id.
        uploadPhoto(true, null);
    }

    protected void onPhotoPicked(String path) {
        photoPath = path;
        Bitmap bitmap = BitmapHelper.getBitmapFromFile(new File(photoPath));
        showPhoto(bitmap);
    }

    /**
     * With no bitmap, only the title changes to a select prompt. Otherwise FlagsEvent(true) is
     * posted first, and each path must balance it with FlagsEvent(false): the IOException branch
     * here, or onMessageEvent once the response arrives.
     */
    public void uploadPhoto(boolean isIdVerification, String requestId) {
        if (photoBitmap == null) {
            setActivityTitle(getString(R.string.myprofile_upload_select));
        } else {
            EventBus.getDefault().post(new FlagsEvent(true));
            try {
                // The file is written as id_card_profile.jpg when isIdVerification is true and as
                // profile.jpg otherwise, so a later upload of the same kind overwrites it.
                String imagePath = saveBitmapToCache(isIdVerification, photoBitmap).getPath();
                int currentUserId = CurrentUserHelper.getCurrentUser().getUserId();
                PhotoUploadRequestEvent event = new PhotoUploadRequestEvent(isIdVerification, currentUserId, imagePath, requestId);
                EventBus.getDefault().post(event);
            } catch (IOException e) {
                EventBus.getDefault().post(new FlagsEvent(false));
                setActivityTitle(getString(R.string.myprofile_upload_failed));
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 50 into the activity's cache directory and returns
     * that file. The fragment must be attached, because getActivity() is dereferenced.
     */
    private File saveBitmapToCache(boolean isIdVerification, Bitmap bitmap) throws IOException {
        File cacheDir = new File(getActivity().getCacheDir(), getPhotoFileName(isIdVerification));

        // createNewFile returns false when the file already exists. That case is only logged,
        // because the FileOutputStream below truncates and overwrites the file anyway.
        if (!cacheDir.createNewFile()) {
            AppLogger.logInfo(TAG, "Failed to create file for photo upload");
        }

        int quality = 50;

        // The whole JPEG is built in memory first, so the file is written with a single write
        // call.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        byte[] bitmapData = outputStream.toByteArray();

        FileOutputStream fileOutputStream = new FileOutputStream(cacheDir);
        try {
            fileOutputStream.write(bitmapData);
            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }
        return cacheDir;
    }

    /**
     * Handles the result in this order: success; a response error whose message contains
     * "duplicate"; any other response error, whose description becomes the title; a raw response
     * message; and finally a generic failure string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoUploadResponseEvent responseEvent) {

        // Every subscriber gets every upload response. getRequestEvent must be a
        // PhotoUploadRequestEvent here, and only ID-card uploads are handled.
        if (!((PhotoUploadRequestEvent) responseEvent.getRequestEvent()).isIdVerification()) {
            return;
        }
        // Posted only for ID-card responses, after the filter above, and it ends the
        // FlagsEvent(true) posted by uploadPhoto.
        EventBus.getDefault().post(new FlagsEvent(false));
        AppLogger.logDebug(TAG, "onEvent: PhotoUploadResponseEvent");
        if (responseEvent.isSuccess()) {
            Toast.makeText(getContext(), getString(R.string.myprofile_upload_success), Toast.LENGTH_SHORT).show();
            onUploadSucceeded();
        } else {
            if (responseEvent.getResponseModel() != null && responseEvent.getResponseModel().getError() != null) {
                // A duplicate upload is treated as a success
                if (responseEvent.getResponseModel().getError().getMessage().contains("duplicate")) {
                    AppLogger.logInfo(TAG, "Ignoring duplicate message");
                    Toast.makeText(getContext(), getString(R.string.myprofile_upload_success), Toast.LENGTH_SHORT).show();
                    onUploadSucceeded();
                } else {
                    // Non-duplicate server error: the description is shown as the activity title,
                    // and the page does not change.
                    setActivityTitle(responseEvent.getResponseModel().getError().getDescription());
                }
            } else if (responseEvent.getRawResponse().message() != null) {
                // Reached only when there is no response model or when the model holds no error.
                setActivityTitle(responseEvent.getRawResponse().message());
            } else {
                if (responseEvent.getResponseModel() != null
                        && responseEvent.getResponseModel().getError() != null
                        && responseEvent.getResponseModel().getError().getMessage() != null) {
                    AppLogger.logVerbose(TAG, "unknown photo upload error: "
                            + responseEvent.getResponseModel().getError().getMessage());
                }
                setActivityTitle(getString(R.string.myprofile_upload_failed_other));
            }
        }
    }

    /**
     * Called for both real and duplicate successes; moves to the next onboarding page through the
     * base class.
     */
    protected void onUploadSucceeded() {
        advanceToNextPage();
    }

    /**
     * Forwards each activity result to photoPicker after the base class has seen it. photoPicker
     * is created in onCreateView, so the view must have been created first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        // Once this runs the bitmap is recycled and null until onStart decodes it again from
        // photoPath.
        super.onStop();
        recycleBitmap();
    }

    /**
     * Recycles at most once, guarded by isRecycled, and nulls the field so that onStart and
     * uploadPhoto see that no bitmap is held.
     */
    private void recycleBitmap() {
        if (photoBitmap != null) {
            if (!photoBitmap.isRecycled()) {
                photoBitmap.recycle();
            }
            photoBitmap = null;
        }
    }

    /**
     * For example, true gives "id_card_profile.jpg" and false gives "profile.jpg".
     */
    private String getPhotoFileName(boolean isIdVerification) {
        return isIdVerification ? "id_card_profile" + ".jpg" : "profile" + ".jpg";
    }
}
