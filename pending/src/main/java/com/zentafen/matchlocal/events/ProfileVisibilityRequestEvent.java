package com.zentafen.matchlocal.events;

public class ProfileVisibilityRequestEvent extends RequestEvent<ProfileVisibilityResponseEvent> {
    private int userId;
    private boolean hidden;
    private int visibility;

    public ProfileVisibilityRequestEvent(int userId, boolean hidden, int visibility) {
        this.userId = userId;
        this.hidden = hidden;
        this.visibility = visibility;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getVisibility() {
        return visibility;
    }
}
