/*
 * Gallery screen that loads one profile's photos over the event bus and opens at the photo chosen
 * by the caller. The profile and selected photo id come from the intent, a photo request is posted
 * both there and in onReady, and only a response for the same user fills the photo list, picks the
 * start index and rebuilds the pager and grid.
 */
package com.zentafen.matchlocal.flows.photogallery;

import android.os.Bundle;

import com.zentafen.android.networklib.model.response.ItemListResponse;
import com.zentafen.matchlocal.analytics.StringUtils;
import com.zentafen.matchlocal.events.PhotosRequestEvent;
import com.zentafen.matchlocal.events.PhotosResponseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoGalleryActivity extends BaseGalleryActivity {

    private static final String TAG = PhotoGalleryActivity.class.getSimpleName();
    private String selectedPhotoId;

    @Override
    void initFromIntent(final Bundle savedInstanceState) {
        // Both extras are read before loadPhotos runs, because loadPhotos needs the profile.
        profile = (GalleryProfile) getIntent().getSerializableExtra("PROFILE");
        selectedPhotoId = getIntent().getStringExtra("KEY_SELECTED_PHOTO");
        loadPhotos();
    }

    private void loadPhotos() {
        // With no profile, no request is posted and the screen waits with no photos.
        if (profile != null) {
            eventBus.post(new PhotosRequestEvent(profile.getUserId()));
        }
    }

    @Override
    protected void onReady() {
        loadPhotos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotosResponseEvent response) {
        if (profile != null && StringUtils.equalsNullSafe(response.getUserId(), profile.getUserId()) && response.getResponseModel() != null) {
            photos = ((ItemListResponse) response.getResponseModel()).getItems();
            selectedIndex = findSelectedIndex();
            setupPagerAndGrid();
            invalidateOptionsMenu();
        }
    }

    /**
     * Returns the index of the first photo whose URI occurs inside the selected id; when none
     * matches, or the list is empty, the gallery opens at index 0.
     */
    private int findSelectedIndex() {
        for (int i = 0; i < photos.size(); i++) {
            if (selectedPhotoId.contains(photos.get(i).getUri()))
                return i;
        }
        return 0;
    }
}
