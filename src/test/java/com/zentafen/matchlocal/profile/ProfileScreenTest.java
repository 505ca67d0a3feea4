package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Another member's profile as the app shows it: ProfileG4Activity started the way the lists start
 * it, its view model loading the profile from the replacement server, and its like button.
 * The member signs in through the session request, as the start screen does with remembered credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest extends ProfileTestSupport {

    private ProfileG4Activity openBensProfile() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        // start() only builds the intent and hands it to the context; the same intent is used here.
        Intent intent = new Intent(context, ProfileG4Activity.class).putExtra("USER_ID", ben.encryptedUserId);
        ActivityController<ProfileG4Activity> controller = Robolectric.buildActivity(ProfileG4Activity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void profileOfAnotherMemberShowsTheirName() throws Exception {
        ben.selfAttributes.put(55, List.of(171, 172)); // Travel, Music
        ProfileG4Activity activity = openBensProfile();
        TextView handle = activity.findViewById(R.id.profileHandleText);

        assertTrue(waitFor(() -> "ben".contentEquals(handle.getText())));
        chipReads(activity.getWindow().getDecorView(), "Travel", false);
    }

    @Test
    public void likeButtonLikesTheMemberOnce() throws Exception {
        ProfileG4Activity activity = openBensProfile();
        int likes = server.likes().size();

        fingerTap(activity.findViewById(R.id.fabLikeOrClose));

        assertTrue(waitFor(() -> server.likes().size() > likes));
        assertEquals(ben.userId, server.likes().get(likes).toUserId);
        // A second tap closes the screen instead of sending another like.
        fingerTap(activity.findViewById(R.id.fabLikeOrClose));
        assertTrue(activity.isFinishing());
        assertEquals(likes + 1, server.likes().size());
    }
}
