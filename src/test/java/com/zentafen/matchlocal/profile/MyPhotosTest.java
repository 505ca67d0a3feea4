package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosActivity;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosItemTouchHelperCallback;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosViewModel;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.myprofile.MyProfileG4Activity;
import com.zentafen.matchlocal.flows.myprofile.ProfileViewModel;
import com.zentafen.matchlocal.flows.photoupload.BatchPhotoUploadEditorActivity;
import com.zentafen.matchlocal.services.PhotoUploadService;
import com.google.android.material.textfield.TextInputEditText;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stubserver.Member;

/** My own photos, from the Me tab: the manage-photos grid (add from the gallery with a caption, re-caption, set primary, delete), the photo editor on a captioned photo; my profile screen's add from the gallery, up to the cap, and its batch upload under the multi-photo test. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest extends MyProfileTestSupport {
    @Test
    public void managePhotosAddsFromTheGalleryRecaptionsSetsPrimaryAndDeletes() throws Exception {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.addPhoto(ana, png(0));
        Member.Photo second = server.addPhoto(ana, png(1));
        LandingActivity hub = meTabOf(ana, R.id.addPhotoTextView);
        hub.findViewById(R.id.addPhotoTextView).performClick();
        Intent manage = nextStarted(hub);
        assertEquals(ManagePhotosActivity.class.getName(), manage.getComponent().getClassName());
        ManagePhotosActivity activity = Robolectric.buildActivity(ManagePhotosActivity.class, manage).setup().get();
        RecyclerView grid = activity.findViewById(R.id.managePhotosRecyclerView);
        assertTrue("grid", waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null));

        // an empty slot: the upload choices, the gallery, then the photo editor's crop and caption
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.uploadList);
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/internal/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditPhotoActivity.class.getName(), crop.intent.getComponent().getClassName());
        EditPhotoData picked = crop.intent.getParcelableExtra("KEY_DATA");
        File cropped = new File(app.getCacheDir(), "cropped.png");
        Files.write(cropped.toPath(), png(2));
        shadowOf(activity).receiveResult(crop.intent, 2, new Intent().putExtra("KEY_DATA",
                new EditPhotoData(picked.getId(), picked.getOriginalUri(), Uri.fromFile(cropped), "At the lake", picked.getType())));
        assertTrue("added", waitFor(() -> ana.photos.size() == 3));
        assertEquals("At the lake", ana.photos.get(2).caption);

        // a photo: its editor changes the caption (2)
        assertEquals(second.id, editPhoto(activity, grid, 1, 2, "Sunday hike").getId());
        assertTrue("caption saved", waitFor(() -> "Sunday hike".equals(second.caption)));
        Member.Photo added = ana.photos.get(2);

        // set primary: drag it to the front; then delete the one now second (4); leaving sends the order
        ManagePhotosItemTouchHelperCallback drag = new ManagePhotosItemTouchHelperCallback(
                ViewModelProviders.of(activity).get(ManagePhotosViewModel.class));
        RecyclerView.ViewHolder from = grid.findViewHolderForAdapterPosition(1);
        drag.getMovementFlags(grid, from);
        assertTrue(drag.onMove(grid, from, grid.findViewHolderForAdapterPosition(0)));
        drag.clearView(grid, from);
        editPhoto(activity, grid, 1, 4, null);
        assertTrue("deleted", waitFor(() -> ana.photos.size() == 2));
        activity.onSupportNavigateUp();
        assertTrue("primary first", waitFor(() -> ana.photos.equals(Arrays.asList(second, added))));
    }

    @Test
    public void myProfileAddsAGalleryPhotoWithACaptionUpToTheCap() throws Exception {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        for (int i = 0; i < 25; i++) {
            server.addPhoto(ana, png(i));
        }
        LandingActivity hub = meTabOf(ana, R.id.profileImage);
        hub.findViewById(R.id.profileImage).performClick();
        MyProfileG4Activity profile = Robolectric.buildActivity(MyProfileG4Activity.class, nextStarted(hub)).setup().get();
        assertTrue("my profile", waitFor(() -> profile.findViewById(R.id.base_profile_photo).hasOnClickListeners()));

        // the photo area: the upload choices, the gallery, the crop, the caption, the upload
        File picture = new File(app.getCacheDir(), "gallery.png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
        chooseGallery(profile);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra("output");
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", cropped));
        assertTrue("caption asked", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.compose_photo_caption) != null));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.compose_photo_caption)).setText("Harbour at \"dusk\" \\ 7pm");
        ShadowDialog.getLatestDialog().findViewById(R.id.send_photo_caption_button).performClick();
        assertTrue("uploaded", waitFor(() -> ana.photos.size() == 26));
        assertEquals("Harbour at \"dusk\" \\ 7pm", ana.photos.get(25).caption);

        // the 26th photo is the last: the gallery no longer opens
        ProfileViewModel shown = ViewModelProviders.of(profile).get(ProfileViewModel.class);
        assertTrue("reloaded", waitFor(() -> shown.getProfileData().getValue().getPhotos().size() == 26));
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(profile).getNextStartedActivity() != null) {
            // what was started so far
        }
        chooseGallery(profile);
        assertEquals("You have reached the maximum number of photos.", ShadowToast.getTextOfLatestToast());
        for (Intent next; (next = shadowOf(profile).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_PICK, next.getAction());
        }
    }

    @Test
    public void photoEditorOpensOnACaptionedPhotoAndItsCaptionStepSavesTheNewCaption() throws Exception {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.addPhoto(ana, png(0));
        Member.Photo photo = server.addPhoto(ana, png(1));
        photo.caption = "Old pier";
        LandingActivity hub = meTabOf(ana, R.id.addPhotoTextView);
        hub.findViewById(R.id.addPhotoTextView).performClick();
        ManagePhotosActivity activity = Robolectric.buildActivity(ManagePhotosActivity.class, nextStarted(hub)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.managePhotosRecyclerView);
        ManagePhotosViewModel photos = ViewModelProviders.of(activity).get(ManagePhotosViewModel.class);
        assertTrue("grid", waitFor(() -> photos.getCurrentPhotos() != null && photos.getCurrentPhotos().size() > 1
                && "Old pier".equals(photos.getCurrentPhotos().get(1).getCaption()) && grid.findViewHolderForAdapterPosition(1) != null));

        // the photo's editor, as the grid starts it; its caption button, a new caption and the keyboard's Done
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editorIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditPhotoActivity.class.getName(), editorIntent.getComponent().getClassName());
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, editorIntent).setup().get();
        assertTrue("picture shown", waitFor(() -> editor.viewModel.getBitmapInfoData().getValue() != null));
        editor.findViewById(R.id.modifyCaptionButton).performClick();
        TextInputEditText caption = editor.findViewById(R.id.captionEditText);
        caption.setText("Harbour at dusk");
        caption.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // leaving hands the caption back to the grid, which saves it
        editor.onBackPressed();
        assertEquals(3, shadowOf(editor).getResultCode());
        shadowOf(activity).receiveResult(editorIntent, 3, shadowOf(editor).getResultIntent());
        assertTrue("caption saved", waitFor(() -> "Harbour at dusk".equals(photo.caption)));
    }

    @Test
    public void underTheMultiPhotoTestMyProfileUploadsABatch() throws Exception {
        server.setAbTest("android.multiphotoupload.march", "test1");
        try {
            Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
            LandingActivity hub = meTabOf(ana, R.id.profileImage);
            hub.findViewById(R.id.profileImage).performClick();
            MyProfileG4Activity profile = Robolectric.buildActivity(MyProfileG4Activity.class, nextStarted(hub)).setup().get();
            assertTrue("my profile", waitFor(() -> profile.findViewById(R.id.base_profile_photo).hasOnClickListeners()));

            // the gallery choice opens the multi-picker; its two photos go to the batch editor
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            chooseGallery(profile);
            Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
            assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
            ArrayList<Uri> picked = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                File picture = new File(app.getCacheDir(), "batch" + i + ".png");
                ImageIO.write(new BufferedImage(64 + i, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
                picked.add(Uri.fromFile(picture));
            }
            shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_uris", picked));
            Intent editorIntent = nextStarted(profile);
            assertEquals(BatchPhotoUploadEditorActivity.class.getName(), editorIntent.getComponent().getClassName());
            BatchPhotoUploadEditorActivity editor = Robolectric.buildActivity(BatchPhotoUploadEditorActivity.class, editorIntent).setup().get();

            // upload: the editor starts the upload service, which sends each photo
            editor.findViewById(R.id.done).performClick();
            Intent upload;
            do {
                upload = shadowOf(editor).getNextStartedService(); // the app's other services started before it
            } while (upload != null && (upload.getComponent() == null
                    || !PhotoUploadService.class.getName().equals(upload.getComponent().getClassName())));
            assertTrue("upload service started", upload != null);
            Robolectric.buildService(PhotoUploadService.class, upload).create().startCommand(0, 1);
            assertTrue("batch uploaded", waitFor(() -> ana.photos.size() == 2));
        } finally {
            server.setAbTest("android.multiphotoupload.march", null);
        }
    }

    private static void chooseGallery(MyProfileG4Activity profile) {
        profile.findViewById(R.id.base_profile_photo).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.uploadList);
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        choices.performItemClick(choices.getChildAt(2), 2, 2);
    }

    /** Taps the photo at position, and answers its editor with result (caption for 2). */
    private static EditPhotoData editPhoto(ManagePhotosActivity activity, RecyclerView grid, int position, int result, String caption) {
        assertTrue(waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        EditPhotoData photo = editor.intent.getParcelableExtra("KEY_DATA");
        EditPhotoData answer = caption == null ? photo
                : new EditPhotoData(photo.getId(), photo.getOriginalUri(), photo.getModifiedUri(), caption, photo.getType());
        shadowOf(activity).receiveResult(editor.intent, result, new Intent().putExtra("KEY_DATA", answer));
        return photo;
    }
}
