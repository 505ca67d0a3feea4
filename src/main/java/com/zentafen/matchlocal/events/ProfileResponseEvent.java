/*
 * Response event for ProfileRequestEvent that reads the profile list from its response model,
 * picks the first entry, and filters the base error message. The profile id and user id are read
 * back from the request that this event answers.
 */
package com.zentafen.matchlocal.events;

import android.text.TextUtils;

import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.response.PayloadListResponse;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileResponseEvent extends ResponseEvent {

  public int getProfileId() {
    return ((ProfileRequestEvent) getRequestEvent()).getProfileId();
  }


  public String getUserId() {
    return ((ProfileRequestEvent) getRequestEvent()).getUserId();
  }

  public List<UserProfile> getProfiles() {
    // A null payload yields an empty list.
    if (((PayloadListResponse) getResponseModel()).getPayload() == null) {
      return new ArrayList<>();
    }
    return ((PayloadListResponse) getResponseModel()).getPayload();
  }

  public UserProfile getFirstProfile() {

    UserProfile firstProfile = null;

    // Returns null unless isSuccessWithoutError() holds and the payload has entries; otherwise returns payload entry 0.
    if (isSuccessWithoutError()) {
      List<UserProfile> profiles = getProfiles();
      firstProfile = profiles.isEmpty() ? null : profiles.get(0);
    }

    return firstProfile;
  }


  /**
   *  Exclude expected error messages
   */
  @Override
  public String getErrorMessage(){

    String message = super.getErrorMessage();

    // A null or empty message becomes "", text containing "duplicate" becomes the localized
    // upload-success string, and "Unauthorized" is logged and returned as "". Any other message is
    // returned from a second call to the base method.
    if (TextUtils.isEmpty(message)) {
      return "";
    }
    if ( message.contains("duplicate")) {
      return MatchApplication.getInstance().getString(R.string.myprofile_upload_success);
    } else if ( "Unauthorized".equals(message)) {
      AppLogger.logInfo("ProfileResponseEvent", "Ignoring Unauthorized message");
      return "";
    }

    return super.getErrorMessage();
  }

}
