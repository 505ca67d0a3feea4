/*
 * Fills the gallery from its launch intent extras and builds the pager and grid, or finishes at
 * once when no photo list was passed.
 */
package com.zentafen.matchlocal.flows.photogallery;

import android.os.Bundle;

import com.zentafen.android.networklib.model.ProfilePhoto;

import java.util.ArrayList;

public class GalleryActivity extends BaseGalleryActivity {

    private static final String TAG = "GalleryActivity";

    @Override
    void initFromIntent(final Bundle savedInstanceState) {

        profile = (GalleryProfile)getIntent().getSerializableExtra("PROFILE");
        photos = (ArrayList<ProfilePhoto>)getIntent().getSerializableExtra("PHOTOS");
        // A missing index defaults to -1, so the pager opens on the first photo.
        selectedIndex = getIntent().getIntExtra("SELECTED_INDEX", -1);
        hideLikeAndComment = getIntent().getBooleanExtra("HIDE_LIKE_AND_COMMENT", false);

        // setupPagerAndGrid reads photos.size(), so without a list the screen closes instead.
        if (photos != null) {
            setupPagerAndGrid();
        }
        else {
            finish();
        }
    }
}
