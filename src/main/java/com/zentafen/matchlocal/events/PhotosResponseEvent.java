/*
 * Response event exposing a user's photo list. When a response is bound, it moves the first
 * primary photo to index 0. The user id is read back from the PhotosRequestEvent that this event
 * answers.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.ProfilePhoto;
import com.zentafen.android.networklib.model.response.ItemListResponse;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * User's photos response event
 */
public class PhotosResponseEvent extends ResponseEvent<ItemListResponse> {

  @Override
  public ResponseEvent bindResponse(Response<?> rawResponse, RequestEvent<?> request) {
    super.bindResponse(rawResponse, request);

    List<ProfilePhoto> photos = getPhotos();

    // move the primary photo to the front of the list
    int size = photos.size();
    // Starts at 1 because a primary photo already at index 0 needs no move. For example, [a, b, p]
    // becomes [p, a, b]. Only the first primary photo found is moved.
    for (int i = 1; i < size; i++) {
      ProfilePhoto photo = photos.get(i);
      if (photo.isPrimary()) {
        photos.add(0, photos.remove(i));
        break;
      }
    }

    return this;
  }

  public String getUserId() {
    return ((PhotosRequestEvent) getRequestEvent()).getUserId();
  }

  public ArrayList<ProfilePhoto> getPhotos() {
    if (getRawResponse() != null && getRawResponse().body() != null) {
      return ((ItemListResponse) getRawResponse().body()).getItems();
    }
    return new ArrayList<>(0);
  }
}
