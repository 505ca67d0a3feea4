package com.zentafen.matchlocal.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.r;

import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.response.UserProfileResponse;
import com.zentafen.android.networklib.model.search.UserStatus;
import com.zentafen.android.networklib.model.search.UserStatusList;
import com.zentafen.matchlocal.callback.NetworkCallback;
import com.zentafen.matchlocal.features.api.PhotoRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the photo list, the selected index, the count of type-1 entries and profiles fetched per
 * photo id, each as an observable field.
 */
public class PhotoViewModel {

    private final PhotoRepository repository;
    private final r<List<UserStatus>> photos;
    private final r<Map<String, UserDetails>> photoMap;

    private final r<Integer> selectedPosition;
    private final r<Integer> photoCount;

    /**
     * Position and count start at 0 and the map starts empty; photos gets no starting value.
     */
    public PhotoViewModel(PhotoRepository repository) {
        this.repository = repository;
        this.photos = new r<>();
        this.selectedPosition = new r<>();
        this.photoCount = new r<>();
        selectedPosition.b(0);
        photoCount.b(0);
        this.photoMap = new r<>();
        photoMap.b(new HashMap<String, UserDetails>());
    }

    public void loadPhotos() {
        NetworkCallback<UserStatusList> networkCallback = new NetworkCallback<UserStatusList>() {
            @Override
            protected void onSuccess(f.r<UserStatusList> response) {
                List<UserStatus> userStatusList = response.e().getItems();

                // A null item list leaves position, count and list untouched.
                if (userStatusList != null) {
                    // Position and count are updated before the list itself.
                    selectedPosition.b(0);

                    // count the entries whose type is 1
                    int currentPhotoCount = 0;
                    // Example: entry types 1, 2, 1 give a count of 2.
                    for (UserStatus userStatus : userStatusList) {
                        if (userStatus.getType() == 1) currentPhotoCount++;
                    }
                    photoCount.b(currentPhotoCount);

                    photos.b(userStatusList);
                }
            }

            @Override
            protected void onServerError(f.r<UserStatusList> response) {

            }

            @Override
            protected void onNetworkFailure(Throwable t) {

            }

            @Override
            protected void onClientError(f.r<UserStatusList> response) {

            }
        };

        // Asks the repository for 50 statuses per load.
        repository.loadPhotos(networkCallback, 50);
    }

    public void loadPhoto(final String photoId) {
        NetworkCallback<UserProfileResponse> networkCallback = new NetworkCallback<UserProfileResponse>() {
            @Override
            protected void onSuccess(f.r<UserProfileResponse> response) {
                UserDetails userDetails = response.e().toProfile();
                // A null profile stores nothing. A repeat load for the same photoId replaces that
                // key's entry.
                if (userDetails != null) {
                    Map<String, UserDetails> newMap = photoMap.b();
                    newMap.put(photoId, userDetails);
                    photoMap.a(newMap);
                }
            }

            @Override
            protected void onServerError(f.r<UserProfileResponse> response) {

            }

            @Override
            protected void onNetworkFailure(Throwable t) {

            }

            @Override
            protected void onClientError(f.r<UserProfileResponse> response) {

            }
        };

        repository.loadPhoto(networkCallback, photoId);
    }

    public void resetPhotos() {
        // Leaves selectedPosition and photoMap as they were.
        photos.b(new ArrayList<UserStatus>());
        photoCount.b(0);
    }

    public LiveData<List<UserStatus>> getPhotos() {
        return photos;
    }

    public LiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(Integer position) {
        selectedPosition.b(position);
    }

    public LiveData<Integer> getPhotoCount() {
        return photoCount;
    }

    /**
     * Exposed as r, not narrowed to LiveData as the other getters are, so callers get the full r
     * type.
     */
    public r<Map<String, UserDetails>> getPhotoMap() {
        return photoMap;
    }
}
