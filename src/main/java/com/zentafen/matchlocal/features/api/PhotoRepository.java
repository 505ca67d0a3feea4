/*
 * Thin pass-through from the photo screens to ApiRequests. loadPhotos requests resultCount user
 * statuses, and loadPhoto requests one profile by id. Results come back only through the given
 * callback.
 */
package com.zentafen.matchlocal.features.api;

import com.zentafen.android.networklib.model.response.UserProfileResponse;
import com.zentafen.android.networklib.model.search.UserStatusList;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.callback.NetworkCallback;

public class PhotoRepository {

    public void loadPhotos(NetworkCallback<UserStatusList> networkCallback, int resultCount) {
        ApiRequests.requestUserStatuses(networkCallback, resultCount);
    }

    public void loadPhoto(NetworkCallback<UserProfileResponse> networkCallback, String iid) {
        ApiRequests.requestProfile(networkCallback, iid, "");
    }
}
