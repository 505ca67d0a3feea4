/*
 * Response event for a photo upload that replaces the error message for HTTP 422 with a localized
 * duplicate-upload string.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.MessageResponse;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

public class PhotoUploadResponseEvent extends ResponseEvent<MessageResponse> {

  @Override
  public String getErrorMessage() {

    // do some magic on the 422 error
    if (matchesResponseCode(422)) {
      // Logs the raw body before swapping the message; every other status falls back to the base
      // error message.
      AppLogger.logDebug("PhotoUploadResponseEvent 422 error", readBody());
      return MatchApplication.getInstance().getString(R.string.myprofile_upload_duplicate);
    } else {
      return super.getErrorMessage();
    }
  }
}
