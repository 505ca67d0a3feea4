/*
 * Response event for a profile request that returns the requested user id and filters the base
 * error message.
 */
package com.zentafen.matchlocal.events;

import android.text.TextUtils;

import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

public class ProfileG4ResponseEvent extends ResponseEvent {

  private static final String TAG = "ProfileG4ResponseEvent";

  public String getUserId() {

    return ((ProfileG4RequestEvent)getRequestEvent()).getUserId();
  }

  /**
   *  Exclude expected error messages
   */
  @Override
  public String getErrorMessage(){

    String message = super.getErrorMessage();

    // A null or empty message becomes "", text containing "duplicate" becomes the localized
    // upload-success string, and "Unauthorized" is logged and blanked. Any other message comes
    // from a second call to the base method.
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
