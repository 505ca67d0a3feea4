package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Contrast;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.edit.EditProfileActivity;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosActivity;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosItemTouchHelperCallback;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosViewModel;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.myprofile.MyProfileG4Activity;
import com.zentafen.matchlocal.flows.photogallery.GalleryActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stubserver.Member;

/** My own photos, from the Me tab: the manage-photos grid (add from the gallery, cropped and captioned in the photo editor, re-caption, set primary, delete), the photo editor on a captioned photo; my profile screen's add from the gallery with a caption, shown in the gallery, and its batch upload under the multi-photo test, less the photo she removes. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest extends MyProfileTestSupport {
    @Test
    public void managePhotosAddsFromTheGalleryRecaptionsSetsPrimaryAndDeletes() throws Exception {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.addPhoto(ana, png(0));
        Member.Photo second = server.addPhoto(ana, png(1));
        ManagePhotosActivity activity = openManagePhotos(ana);
        RecyclerView grid = activity.findViewById(R.id.managePhotosRecyclerView);
        assertTrue("grid", waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null));
        assertTrue("photo shown", waitFor(() -> { // the grid's empty slots show before her photos load
            RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
            ImageView photo = first == null ? null : first.itemView.findViewById(R.id.photo);
            return photo != null && photo.getDrawable() != null;
        }));

        // an empty slot: the upload choices, the gallery, then the photo editor's crop and caption
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Finger.tap(grid.findViewHolderForAdapterPosition(2).itemView);
        chooseGallery();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("gallery.png", 64))));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditPhotoActivity.class.getName(), crop.intent.getComponent().getClassName());
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, crop.intent).setup().get();
        assertTrue("picture shown", waitFor(() -> editor.viewModel.getBitmapInfoData().getValue() != null));
        Finger.tap(editor.findViewById(R.id.ctaButton));
        caption(editor, "At the lake");
        Finger.tap(editor.findViewById(R.id.ctaButton));
        shadowOf(activity).receiveResult(crop.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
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
    public void myProfileAddsAGalleryPhotoWithACaptionShownInTheGallery() throws Exception {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        MyProfileG4Activity profile = openMyProfile(ana);

        // the photo area: the upload choices, the gallery, the crop, the caption, the upload
        askCaption(profile);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Finger.tap(dialog.findViewById(R.id.compose_photo_caption));
        ((EditText) dialog.findViewById(R.id.compose_photo_caption)).setText("Harbour at \"dusk\" \\ 7pm");
        Finger.tap(dialog.findViewById(R.id.send_photo_caption_button));
        assertTrue("uploaded", waitFor(() -> ana.photos.size() == 1));
        assertEquals("Harbour at \"dusk\" \\ 7pm", ana.photos.get(0).caption);
        server.addPhoto(ana, png(0)).approvalStatus = 1; // one more, awaiting moderation

        // her photo on her profile opens the gallery, which shows it with its caption
        ImageView photo = profile.findViewById(R.id.profile_image_view);
        assertTrue("reloaded", waitFor(() -> photo.hasOnClickListeners()));
        Finger.tap(photo);
        Intent gallery = nextStarted(profile);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        GalleryActivity shown = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        assertTrue("gallery", waitFor(() -> shown.findViewById(R.id.iv_photo) != null));
        assertTrue("photo shown", shown.findViewById(R.id.iv_photo).getGlobalVisibleRect(new Rect()));
        assertEquals("Harbour at \"dusk\" \\ 7pm", ((TextView) shown.findViewById(R.id.tvCaption)).getText().toString());
        assertTrue(shown.findViewById(R.id.tvCaption).isShown());

        // the gallery's grid labels the photo awaiting moderation in words that read
        assertTrue("grid offered", waitFor(() -> shown.findViewById(R.id.action_show_grid).isShown()));
        fingerTap(shown.findViewById(R.id.action_show_grid));
        RecyclerView grid = shown.findViewById(R.id.recyclerview);
        assertTrue("grid", waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null));
        Contrast.reads(shownWords(grid.findViewHolderForAdapterPosition(1).itemView, "Pending"));
    }

    @Test
    public void turningTheScreenOnTheCaptionDialogLeavesNoBlankDialogBehind() throws Exception {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        ActivityController<MyProfileG4Activity> turned = myProfileOf(ana);
        askCaption(turned.get());

        // she turns the phone: no caption dialog without its photo and its send is left
        turned.recreate();
        Finger.frames(turned.get().getWindow().getDecorView());
        assertFalse("a blank caption dialog stays", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void photoEditorOpensOnACaptionedPhotoAndItsCaptionStepSavesTheNewCaption() throws Exception {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        server.addPhoto(ana, png(0));
        Member.Photo photo = server.addPhoto(ana, png(1));
        photo.caption = "Old pier";
        ManagePhotosActivity activity = openManagePhotos(ana);
        RecyclerView grid = activity.findViewById(R.id.managePhotosRecyclerView);
        ManagePhotosViewModel photos = ViewModelProviders.of(activity).get(ManagePhotosViewModel.class);
        assertTrue("grid", waitFor(() -> photos.getCurrentPhotos() != null && photos.getCurrentPhotos().size() > 1
                && "Old pier".equals(photos.getCurrentPhotos().get(1).getCaption()) && grid.findViewHolderForAdapterPosition(1) != null));

        // the photo's editor, as the grid starts it; its caption button, a new caption and the keyboard's Done
        Finger.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent editorIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditPhotoActivity.class.getName(), editorIntent.getComponent().getClassName());
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, editorIntent).setup().get();
        assertTrue("picture shown", waitFor(() -> editor.viewModel.getBitmapInfoData().getValue() != null));
        caption(editor, "Harbour at dusk");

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
            MyProfileG4Activity profile = openMyProfile(ana);

            // the gallery choice opens the multi-picker; its three photos go to the batch editor
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Finger.tap(profile.findViewById(R.id.base_profile_photo));
            chooseGallery();
            Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
            assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
            ArrayList<Uri> picked = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                picked.add(Uri.fromFile(picture("batch" + i + ".png", 64 + i)));
            }
            shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_uris", picked));
            Intent editorIntent = nextStarted(profile);
            assertEquals(BatchPhotoUploadEditorActivity.class.getName(), editorIntent.getComponent().getClassName());
            BatchPhotoUploadEditorActivity editor = Robolectric.buildActivity(BatchPhotoUploadEditorActivity.class, editorIntent).setup().get();
            View window = editor.getWindow().getDecorView();
            assertTrue(showsWords(window, "Crop") && showsWords(window, "Upload photos"));

            // she removes the second photo with its X
            RecyclerView photos = editor.findViewById(R.id.photos_recycler_view);
            Finger.frames(photos);
            View remove = photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.photo_x);
            Finger.scrollTo(remove);
            Finger.tap(remove);

            // upload: the editor starts the upload service, which sends each photo she kept
            Finger.tap(editor.findViewById(R.id.done));
            Intent upload;
            do {
                upload = shadowOf(editor).getNextStartedService(); // the app's other services started before it
            } while (upload != null && (upload.getComponent() == null
                    || !PhotoUploadService.class.getName().equals(upload.getComponent().getClassName())));
            assertTrue("upload service started", upload != null);
            Robolectric.buildService(PhotoUploadService.class, upload).create().startCommand(0, 1);
            assertTrue("batch uploaded", waitFor(() -> ana.photos.size() == 2));
            // the kept pictures, told by their widths
            assertEquals(64, ImageIO.read(new ByteArrayInputStream(ana.photos.get(0).bytes)).getWidth());
            assertEquals(66, ImageIO.read(new ByteArrayInputStream(ana.photos.get(1).bytes)).getWidth());
        } finally {
            server.setAbTest("android.multiphotoupload.march", null);
        }
    }

    /** The manage-photos grid, from the edit screen's photo row. */
    private ManagePhotosActivity openManagePhotos(Member me) {
        EditProfileActivity edit = openEditScreen(meTabOf(me, R.id.editFab));
        Finger.tap(edit.findViewById(R.id.managePhotosLayout));
        Intent manage = nextStarted(edit);
        assertEquals(ManagePhotosActivity.class.getName(), manage.getComponent().getClassName());
        return Robolectric.buildActivity(ManagePhotosActivity.class, manage).setup().get();
    }

    /** My profile screen, from the Me tab's photo. */
    private MyProfileG4Activity openMyProfile(Member me) {
        return myProfileOf(me).get();
    }

    private ActivityController<MyProfileG4Activity> myProfileOf(Member me) {
        LandingActivity hub = meTabOf(me, R.id.profileImage);
        Finger.scrollTo(hub.findViewById(R.id.profileImage));
        Finger.tap(hub.findViewById(R.id.profileImage));
        ActivityController<MyProfileG4Activity> profile = Robolectric.buildActivity(MyProfileG4Activity.class, nextStarted(hub)).setup();
        assertTrue("my profile", waitFor(() -> profile.get().findViewById(R.id.base_profile_photo).hasOnClickListeners()));
        return profile;
    }

    /** My profile's photo area: the upload choices, the gallery's picture, the crop, up to the caption dialog. */
    private void askCaption(MyProfileG4Activity profile) throws Exception {
        File picture = picture("gallery.png", 64);
        Finger.tap(profile.findViewById(R.id.base_profile_photo));
        chooseGallery();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra("output");
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", cropped));
        assertTrue("caption asked", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.compose_photo_caption) != null));
    }

    /** A picture in the app's cache, as the gallery hands it over. */
    private File picture(String name, int width) throws Exception {
        File picture = new File(app.getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
        return picture;
    }

    /** The upload choices' Gallery row; the list takes the tap once its pressed state has shown. */
    private static void chooseGallery() {
        Dialog choices = ShadowDialog.getLatestDialog();
        Finger.tap(((ListView) choices.findViewById(R.id.uploadList)).getChildAt(2));
        assertTrue("gallery chosen", waitFor(() -> !choices.isShowing()));
    }

    /** The photo editor's caption button, the caption typed and the keyboard's Done. */
    private static void caption(EditPhotoActivity editor, String caption) {
        Finger.tap(editor.findViewById(R.id.modifyCaptionButton));
        TextInputEditText field = editor.findViewById(R.id.captionEditText);
        Finger.tap(field);
        field.setText(caption);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Taps the photo at position, and answers its editor with result (caption for 2). */
    private static EditPhotoData editPhoto(ManagePhotosActivity activity, RecyclerView grid, int position, int result, String caption) {
        Finger.frames(grid); // the grid's moves run
        assertTrue(waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null));
        Finger.tap(grid.findViewHolderForAdapterPosition(position).itemView);
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        EditPhotoData photo = editor.intent.getParcelableExtra("KEY_DATA");
        EditPhotoData answer = caption == null ? photo
                : new EditPhotoData(photo.getId(), photo.getOriginalUri(), photo.getModifiedUri(), caption, photo.getType());
        shadowOf(activity).receiveResult(editor.intent, result, new Intent().putExtra("KEY_DATA", answer));
        return photo;
    }
}
