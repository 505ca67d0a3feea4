/*
 * Holds photo browsing state as LiveData and fills it from PhotoRepository calls. loadPhotos
 * replaces the status list, counts its photo entries and resets the selection. loadPhoto adds one
 * profile to a map keyed by photo id. resetPhotos empties the list and the count. Failed requests
 * leave every value unchanged, since all error callbacks are empty. It is a plain class rather
 * than an Android ViewModel, so it lives as long as whoever creates it.
 */
package com.zentafen.matchlocal.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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

public class PhotoViewModel {

    private final PhotoRepository repository;
    private final MutableLiveData<List<UserStatus>> photos;
    private final MutableLiveData<Map<String, UserDetails>> photoMap;

    private final MutableLiveData<Integer> selectedPosition;
    private final MutableLiveData<Integer> photoCount;

    public PhotoViewModel(PhotoRepository repository) {
        this.repository = repository;
        this.photos = new MutableLiveData<>();
        this.selectedPosition = new MutableLiveData<>();
        this.photoCount = new MutableLiveData<>();
        // photos gets no initial value, so getPhotos().getValue() is null until the first
        // successful load or resetPhotos. The selection and count start at 0 and the map starts
        // empty.
        selectedPosition.setValue(0);
        photoCount.setValue(0);
        this.photoMap = new MutableLiveData<>();
        photoMap.setValue(new HashMap<String, UserDetails>());
    }

    public void loadPhotos() {
        NetworkCallback<UserStatusList> networkCallback = new NetworkCallback<UserStatusList>() {
            @Override
            protected void onSuccess(retrofit2.Response<UserStatusList> response) {
                List<UserStatus> userStatusList = response.body().getItems();

                // A null item list leaves the list, count and selection as they were.
                if (userStatusList != null) {
                    // The selection returns to the first entry whenever a new list arrives.
                    selectedPosition.setValue(0);

                    // count the entries whose type is 1
                    int currentPhotoCount = 0;
                    for (UserStatus userStatus : userStatusList) {
                        if (userStatus.getType() == 1) currentPhotoCount++;
                    }
                    // The count is set before the list, so an observer of photos that reads
                    // getPhotoCount sees the new count. Example: entries of types 1, 2, 1 give
                    // photoCount 2, while photos holds all three entries.
                    photoCount.setValue(currentPhotoCount);

                    photos.setValue(userStatusList);
                }
            }

            @Override
            protected void onServerError(retrofit2.Response<UserStatusList> response) {

            }

            @Override
            protected void onNetworkFailure(Throwable t) {

            }

            @Override
            protected void onClientError(retrofit2.Response<UserStatusList> response) {

            }
        };

        // Each load requests 50 statuses.
        repository.loadPhotos(networkCallback, 50);
    }

    public void loadPhoto(final String photoId) {
        NetworkCallback<UserProfileResponse> networkCallback = new NetworkCallback<UserProfileResponse>() {
            @Override
            protected void onSuccess(retrofit2.Response<UserProfileResponse> response) {
                UserDetails userDetails = response.body().toProfile();
                if (userDetails != null) {
                    // The existing map is changed in place and posted again, so observers receive
                    // the same map instance. A repeated photoId replaces its earlier entry.
                    // postValue hands the value to the main thread, so this callback may run on
                    // any thread.
                    Map<String, UserDetails> newMap = photoMap.getValue();
                    newMap.put(photoId, userDetails);
                    photoMap.postValue(newMap);
                }
            }

            @Override
            protected void onServerError(retrofit2.Response<UserProfileResponse> response) {

            }

            @Override
            protected void onNetworkFailure(Throwable t) {

            }

            @Override
            protected void onClientError(retrofit2.Response<UserProfileResponse> response) {

            }
        };

        repository.loadPhoto(networkCallback, photoId);
    }

    public void resetPhotos() {
        // selectedPosition and photoMap are left as they were.
        photos.setValue(new ArrayList<UserStatus>());
        photoCount.setValue(0);
    }

    public LiveData<List<UserStatus>> getPhotos() {
        return photos;
    }

    public LiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(Integer position) {
        selectedPosition.setValue(position);
    }

    public LiveData<Integer> getPhotoCount() {
        return photoCount;
    }

    /**
     * Returned as MutableLiveData, so callers can replace the map that loadPhoto later mutates.
     */
    public MutableLiveData<Map<String, UserDetails>> getPhotoMap() {
        return photoMap;
    }
}
