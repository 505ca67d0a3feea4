/*
 * Request event carrying a redemption count that defaults to 1.
 */
package com.zentafen.matchlocal.events;

public class ProfileProLiteRedemptionsRequestEvent extends RequestEvent<ProfileProLiteRedemptionsResponseEvent> {

    int count = 1;

    public int getCount() {      return count;    }

}
