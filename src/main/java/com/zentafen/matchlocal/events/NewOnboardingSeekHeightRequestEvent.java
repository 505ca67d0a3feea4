/*
 * Holds a user id, a height and a gender string for the seek-height onboarding request; the
 * constructor stores them without validation, and with no setters they stay as constructed.
 */
package com.zentafen.matchlocal.events;

public class NewOnboardingSeekHeightRequestEvent extends RequestEvent<NewOnboardingSeekHeightResponseEvent> {
    private int userId;
    private int height;
    private String gender;

    /**
     * The height is in centimetres; gender is the self/seek gender pair.
     */
    public NewOnboardingSeekHeightRequestEvent(int userId, int height, String gender) {
        this.userId = userId;
        this.height = height;
        this.gender = gender;
    }

    public int getUserId() {
        return userId;
    }

    public int getHeight() {
        return height;
    }

    public String getGender() {
        return gender;
    }
}
