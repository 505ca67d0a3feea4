/*
 * Read-only contract for a member summary; last activity is returned as a String while the latest
 * interaction is returned as a Date.
 */
package com.zentafen.android.networklib.model;

import java.util.Date;

public interface MemberSummary {


    String getUserId();
    String getHandle();
    int getAge();
    String getPhotoUrl();
    boolean isReplyForFree();
    String getLastActiveDate();
    String getLocation();
    boolean isOnline();
    boolean isUserLikeSent();
    boolean isUserProfileVisible();
    int getGender();
    Date getLatestInteractionDate();


}
