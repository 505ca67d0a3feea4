/*
 * Holds the URL of a tapped profile photo for EventBus subscribers.
 */
package com.zentafen.matchlocal.flows.profile;

public class PhotoClickEvent {
    private String photoUrl;

    public PhotoClickEvent(String url) {

        photoUrl = url;
    }

    public String getPhotoUrl() { return photoUrl; }
}
