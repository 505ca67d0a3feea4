/*
 * Hosts BatchPhotoUploadEditorFragment and holds the state it reads: the photo list, profile id,
 * photo limit, photo type and request source, all taken from the launching Intent. Replacing a
 * photo goes through onPhotoReplaced, which loads a bitmap, and then cropBitmap, which saves it
 * and starts a square crop. The result comes back through onActivityResult, and updateCroppedPhoto
 * stores the cropped Uri on the item at cropIndex and refreshes that row. Depending on the request
 * source, the fragment either calls startUpload, which starts PhotoUploadService, or posts the
 * selection on EventBus. When FlagsEvent and PhotoEvent arrive, they show or dismiss the progress
 * dialog and finish the activity.
 */
package com.zentafen.matchlocal.flows.photoupload;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.matchlocal.analytics.BitmapHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.UriHelper;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.events.FlagsEvent;
import com.zentafen.matchlocal.events.PhotoEvent;
import com.zentafen.matchlocal.events.PhotoUploadResultEvent;
import com.zentafen.matchlocal.flows.browse.SingleFragmentActivity;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.services.PhotoUploadService;
import com.matchlatam.ourtimeapp.R;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatchPhotoUploadEditorActivity extends SingleFragmentActivity implements OnPhotoReplacedListener {
    private static final String TAG = BatchPhotoUploadEditorActivity.class.getSimpleName();
    private List<PhotoItem> photoData;
    private PhotoSelection uploadData;
    Dialog progressDialog;
    /**
     * Picasso holds Targets only weakly, so this field keeps the anonymous Target reachable until
     * its callback fires.
     */
    private Target replacementTarget;
    /**
     * Index of the photo being cropped. It is -1 until a crop starts, and updateCroppedPhoto
     * ignores a success while it is still -1. Only one crop is tracked, so starting another
     * overwrites it.
     */
    private int cropIndex = -1;
    private BatchPhotoUploadEditorFragment editorFragment;
    private UserProfile profile;
    private int maxPhotos;
    private int requestSource;
    private int photoType;
    private int profileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the fragment is looked up by container id, so getFragment returns that
        // instance instead of building a new one.
        if (savedInstanceState != null) {
            editorFragment = (BatchPhotoUploadEditorFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }

        photoData = getIntent().getParcelableArrayListExtra("KEY_PHOTO_DATA_LIST");
        profile = (UserProfile) getIntent().getSerializableExtra("PROFILE");
        photoType = getIntent().getIntExtra("PHOTO_TYPE", 0);
        requestSource = getIntent().getIntExtra("KEY_REQUEST_SOURCE", 0);
        // The serialized profile takes priority. Without it, the PROFILE_ID extra is used, and the
        // id is 0 if that extra is absent too.
        if (profile != null) {
            profileId = profile.getUserId();
        } else {
            profileId = getIntent().getIntExtra("PROFILE_ID", 0);
        }
        maxPhotos = getIntent().getIntExtra("KEY_MAX_PHOTOS", 0);

        // A missing or empty list gives an empty PhotoSelection rather than null.
        if (photoData != null && photoData.size() > 0) {
            uploadData = new PhotoSelection(photoData);
        } else {
            uploadData = new PhotoSelection();
        }

        // Backing out of the progress dialog finishes the activity as well, not only the dialog.
        progressDialog = new Dialog(BatchPhotoUploadEditorActivity.this) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                finish();
            }
        };
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progress_dialog_lottie_animation);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Built once and hidden here. FlagsEvent shows it or dismisses it later.
        progressDialog.hide();
    }

    public PhotoSelection getPhotoSelection() {
        return uploadData;
    }

    public int getPhotoType() {
        return photoType;
    }

    public int getMaxPhotos() {
        return maxPhotos;
    }

    public int getRequestSource() {
        return requestSource;
    }

    @Override
    protected BaseFragment getFragment() {
        if (editorFragment == null) {
            editorFragment = new BatchPhotoUploadEditorFragment();
        }
        return editorFragment;
    }

    /**
     * Goes through getFragment, so it creates the fragment if none exists yet instead of returning
     * null.
     */
    private BatchPhotoUploadEditorFragment getEditorFragment() {
        return (BatchPhotoUploadEditorFragment)getFragment();
    }

    @Override
    public void onPhotoReplaced(final int index, final PhotoItem photoItem) {
        // Remote and content photos are loaded through Picasso, local files are read directly
        if (photoItem.getOriginalUri().toString().startsWith("http") || photoItem.getOriginalUri().toString().startsWith("content")) {
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    AppLogger.logDebug(TAG, "MyProfileActivity#updateProfilePhotoFromFacebook: onBitmapLoaded");
                    cropBitmap(bitmap, photoItem, index);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    AppLogger.logDebug(TAG, String.valueOf(errorDrawable));
                    Toast.makeText(BatchPhotoUploadEditorActivity.this, getString(R.string.facebook_photo_fetch_error), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            replacementTarget = target;
            // The crop starts later in onBitmapLoaded. A failed load only shows a toast and leaves
            // the item unchanged.
            Picasso.get().load(photoItem.getOriginalUri()).into(target);
        } else {

            String photoPath;
            if (photoItem.getOriginalUri().toString().startsWith("file:")) {
                photoPath = photoItem.getOriginalUri().getPath();
            } else {
                photoPath = photoItem.getOriginalUri().toString();
            }

            final Uri imageUri = Uri.fromFile(new File(photoPath));

            // Stays 0 if no path resolves or the EXIF read fails. An image without the orientation
            // tag gets ORIENTATION_NORMAL. The value goes to BitmapHelper together with the Uri.
            int exifOrientation = 0;
            try {
                final String imagePath = UriHelper.getPathFromUri(this, imageUri);
                if (!TextUtils.isEmpty(imagePath)) {
                    final ExifInterface exif = new ExifInterface(imagePath);
                    exifOrientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            AppLogger.logDebug(TAG, "cropPhoto: , exifOrientation: " + exifOrientation + " uri.getPath(): " + imageUri.getPath());
            final Bitmap bitmap = BitmapHelper.loadScaledBitmapFromStream(this, imageUri, exifOrientation, false);
            // A bitmap that fails to load ends the replacement with no crop and no message.
            if (bitmap == null) {
                return;
            }

            cropBitmap(bitmap, photoItem, index);
        }
    }

    public void refreshPhoto(int index, PhotoItem photoItem) {
        getEditorFragment().updatePhoto(index, photoItem);
    }

    private void cropBitmap(final Bitmap bitmap, final PhotoItem photoItem, final int index) {
        AppLogger.logDebug(TAG, "cropBitmap");
        // Seconds since the epoch plus the index name both files. A timestamp of 1234 with index 2
        // gives uncropped_1234_2.jpg and cropped_1234_2.jpg, so two crops of one index within the
        // same second reuse the same names.
        long timeStamp = System.currentTimeMillis() / 1000;
        final String uncroppedFileName = "uncropped_" + timeStamp + "_" + index + ".jpg";
        final String croppedFileName = "cropped_" + timeStamp + "_" + index + ".jpg";
        // The uncropped copy goes wherever saveBitmapToDir writes it. The crop output goes to the
        // cache directory.
        final Uri uri = Uri.fromFile(OnboardingProfileFiles.saveBitmapToDir(this, bitmap, uncroppedFileName));
        File croppedFile = new File(getCacheDir(), croppedFileName);
        final Uri cropResultUri = Uri.fromFile(croppedFile);

        // Set before the launch, so the result arriving later in onActivityResult knows which item
        // to update.
        cropIndex = index;

        // The Crop library starts its own activity for a result, so the outcome comes back with
        // Crop.REQUEST_CROP.
        Crop.of(uri, cropResultUri)
                .asSquare()
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logDebug(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        if (requestCode == Crop.REQUEST_CROP) {
            updateCroppedPhoto(resultCode, data);
        }
    }

    private void updateCroppedPhoto(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && cropIndex >= 0) {
            // The selection is re-read from the fragment's adapter, which holds the live list
            // including removals. cropIndex indexes into that list.
            uploadData = getEditorFragment().getUploadData();
            Uri result = Crop.getOutput(data);
            AppLogger.logDebug(TAG, "updateCroppedPhoto: successful: " + result.getPath());
            uploadData.getPhotos().get(cropIndex).setCroppedUri(result);
            refreshPhoto(cropIndex, uploadData.getPhotos().get(cropIndex));
        } else if (resultCode == Crop.RESULT_ERROR) {
            AppLogger.logDebug(TAG, "updateCroppedPhoto: failed: " + Crop.getError(data).getMessage());
            Toast.makeText(this, Crop.getError(data).getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the whole selection and the profile id to PhotoUploadService. The activity stays open,
     * because only the event handlers below finish it.
     */
    public void startUpload(PhotoSelection selection) {
        PageViewTracker.trackUserAction("_MultiPhoto_UploadClicked");
        uploadData = selection;
        Intent intent = new Intent(this, PhotoUploadService.class);

        intent.putExtra("photos", uploadData);
        intent.putExtra("profileId", profileId);

        startService(intent);
    }

    public void finishUpload(PhotoSelection selection) {
        // The sticky post lets a subscriber that registers later still get the selection. The
        // plain PhotoEvent also reaches this activity's own handler when it is registered, and
        // that handler dismisses the dialog and finishes.
        EventBus.getDefault().postSticky(new PhotoUploadResultEvent(selection, false));
        EventBus.getDefault().post((new PhotoEvent()));
    }

    public void postPhotoData(PhotoSelection selection) {
        // Posts the same sticky result as finishUpload but without PhotoEvent, so nothing here
        // closes the activity. cancelEditing finishes it instead.
        EventBus.getDefault().postSticky(new PhotoUploadResultEvent(selection, false));
    }

    public void updatePhotoData(PhotoSelection selection) {

        // Each removed photo frees a slot. With 5 photos before and 3 after, maxPhotos grows by 2.
        // photoData must be non-null when this runs.
        if(selection.getPhotos().size() < photoData.size()){
           maxPhotos += photoData.size() - selection.getPhotos().size();
        }

        photoData = selection.getPhotos();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(FlagsEvent event) {

        // A primary flag shows the progress dialog. Any other FlagsEvent hides and dismisses it
        // and finishes the activity.
        if (event.isPrimary()) {
            progressDialog.show();
        } else {
            progressDialog.hide();
            progressDialog.dismiss();

            finish();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoEvent photoEvent) {
        // Any PhotoEvent, including the one finishUpload posts, closes both the dialog and the
        // activity.
        progressDialog.dismiss();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Up and back both go through cancelEditing, which decides whether to post the
                // selection before finishing. editorFragment must already be set.
                editorFragment.cancelEditing();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the activity directly. cancelEditing
        // finishes it.
        editorFragment.cancelEditing();
    }
}
