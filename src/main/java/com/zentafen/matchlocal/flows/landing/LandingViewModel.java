/*
 * Provides the landing screen's data by forwarding every call to one PhotoViewModel. The getters
 * return its LiveData, and the actions trigger its loads or resets. Only the profile map is held
 * locally.
 */
package com.zentafen.matchlocal.flows.landing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.search.UserStatus;
import com.zentafen.matchlocal.repository.PhotoViewModel;

import java.util.List;
import java.util.Map;

public class LandingViewModel extends ViewModel {

    private final PhotoViewModel repository;

    /**
     * Stored on the first getProfiles call, so every later caller gets the same LiveData instance
     * from this view model.
     */
    private LiveData<Map<String, UserDetails>> cachedProfiles;

    public LandingViewModel(PhotoViewModel repository) {
        this.repository = repository;
    }

    public LiveData<Integer> getUnreadCount() {
        return repository.getSelectedPosition();
    }

    public void setBadgeCount(Integer count) {
        repository.setSelectedPosition(count);
    }

    public LiveData<List<UserStatus>> getMatchList() {
        return repository.getPhotos();
    }

    public LiveData<Integer> getNewCount() {
        return repository.getPhotoCount();
    }

    public void refresh() {
        repository.loadPhotos();
    }

    public void clearBadge() {
        repository.resetPhotos();
    }

    public void setFilter(String filter) {
        repository.loadPhoto(filter);
    }

    public LiveData<Map<String, UserDetails>> getProfiles() {
        // If the repository returns null, the field stays null and the repository is asked again
        // on the next call.
        if (cachedProfiles == null) {
            cachedProfiles =  repository.getPhotoMap();
        }
        return cachedProfiles;
    }
}
