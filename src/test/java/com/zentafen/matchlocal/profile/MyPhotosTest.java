package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosActivity;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosItemTouchHelperCallback;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosViewModel;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import stubserver.Member;

/** My own photos, from the Me tab: the manage-photos grid (add from the gallery with a caption, re-caption, set primary, delete). */
@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest extends MyProfileTestSupport {
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Another photo each time: the server turns duplicates away. */
    static byte[] png(int n) {
        return Arrays.copyOf(PNG, PNG.length + n);
    }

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
