/*
 * Response event returning the visibility value held by the ProfileVisibilityRequestEvent it
 * answers.
 */
package com.zentafen.matchlocal.events;

public class ProfileVisibilityResponseEvent extends ResponseEvent {

    public int getVisibility() {
        ProfileVisibilityRequestEvent event = (ProfileVisibilityRequestEvent)getRequestEvent();
        return event.getVisibility();
    }

}
