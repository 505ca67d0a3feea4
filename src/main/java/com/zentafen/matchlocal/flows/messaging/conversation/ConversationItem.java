/*
 * Holds a serializable snapshot of another member for conversation screens, created through its
 * Builder. Each static factory reads a different source model and copies only the fields that
 * source offers, leaving the rest null, 0 or false. The sources are a profile, a viewed-me
 * connection, a member summary, a search result, a search profile and a conversation list row.
 * fromProfileWithPrevious also merges in values from an earlier item. sortOrder is 0 after every
 * build, because the Builder never assigns it.
 */
package com.zentafen.matchlocal.flows.messaging.conversation;

import com.zentafen.android.networklib.model.MemberSummary;
import com.zentafen.android.networklib.model.SearchProfile;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.email.ConversationsListItem;
import com.zentafen.android.networklib.model.viewedme.ViewedMeProfile;

import java.io.Serializable;

public class ConversationItem implements Serializable {

    /**
     * Comes from the Builder constructor, which every factory calls first.
     */
    private String userId;
    private String handle;
    private String primaryPhotoUri;
    private int age;
    private String city;
    private String state;
    private String headline;
    private String lastActiveDate;
    private boolean online;
    private int sortOrder;
    private boolean featured;

    /**
     * Copies each Builder field once, so later calls on the same Builder do not change an item
     * that was already built.
     */
    private ConversationItem(Builder builder) {
        this.userId = builder.userId;
        this.handle = builder.handle;
        this.primaryPhotoUri = builder.primaryPhotoUri;
        this.age = builder.age;
        this.city = builder.city;
        this.state = builder.state;
        this.headline = builder.headline;
        this.lastActiveDate = builder.lastActiveDate;
        this.sortOrder = builder.sortOrder;
        this.featured = builder.featured;
        this.online = builder.online;
    }

    /**
     * The headline is filled from the profile's days-ago value, and the last active date from its
     * login date. featured is true only when the gender string equals "Male", and a null gender
     * gives false.
     */
    public static ConversationItem fromProfile(UserProfile profile) {
        return new Builder(profile.getEncryptedUserId())
                .withAge(profile.getAge())
                .withCity(profile.getCityName())
                .withState(profile.getStateAbv())
                .withHeadline(profile.getDaysAgo())
                .withOnline(profile.isOnlineNow())
                .withHandle(profile.getHandle())
                .withFeatured("Male".equals(profile.getGender()))
                .withPrimaryPhotoUri(profile.getImageUrl())
                .withLastActiveDate(profile.getLoginDate())
                .build();
    }

    /**
     * Sets no photo, city, state or headline, so those fields stay null.
     */
    public static ConversationItem fromConnection(ViewedMeProfile connection) {
        return new Builder(connection.getUserId())
                .withOnline(connection.isOnline())
                .withAge(connection.getAge())
                .withHandle(connection.getHandle())
                .withFeatured("Male".equals(connection.getGender()))
                .withLastActiveDate(connection.getLastActiveDate())
                .build();
    }

    /**
     * Same fields as fromConnection, read from a MemberSummary.
     */
    public static ConversationItem fromMemberSummary(MemberSummary member) {
        return new Builder(member.getUserId())
                .withOnline(member.isOnline())
                .withAge(member.getAge())
                .withHandle(member.getHandle())
                .withFeatured("Male".equals(member.getGender()))
                .withLastActiveDate(member.getLastActiveDate())
                .build();
    }

    /**
     * Every field but the location is read through getUserSummary(); the location is the profile's
     * display location, and no state is known. Featured here compares a numeric gender with 1
     * instead of matching the "Male" string.
     */
    public static ConversationItem fromSearchResult(UserDetails member) {
        // Needs non-null getUserSummary() and getSelf() results, since both are dereferenced
        // without a check.
        return new Builder(member.getUserSummary().getUserId())
                .withHandle(member.getUserSummary().getHandle())
                .withCity(member.getSelfLocation())
                .withState(null)
                .withHeadline(member.getUserSummary().getHeadline())
                .withLastActiveDate(member.getUserSummary().getLastOnlineDt())
                .withOnline(member.getUserSummary().getOnline())
                .withAge(member.getUserSummary().getSelf().getAge())
                .withFeatured(member.getUserSummary().getSelf().getGender() == 1)
                .withPrimaryPhotoUri(member.getUserSummary().getPrimaryPhotoUri())
                .build();
    }

    /**
     * Merges fresh profile data with a previous item. The previous last active date wins when it
     * is not null, and the headline and online flag come only from the previous item. For example,
     * with previous null, the date is the profile's login date, the headline is null and online is
     * false.
     */
    public static ConversationItem fromProfileWithPrevious(UserProfile profile, final ConversationItem previous) {
        String lastActiveDate = profile.getLoginDate();
        if (previous != null && previous.getLastActiveDate() != null) {
            lastActiveDate = previous.lastActiveDate;
        }

        return new Builder(profile.getEncryptedUserId())
                .withAge(profile.getAge())
                .withCity(profile.getCityName())
                .withState(profile.getStateAbv())
                .withHeadline(previous != null ? previous.headline : null)
                .withHandle(profile.getHandle())
                .withFeatured("Male".equals(profile.getGender()))
                .withPrimaryPhotoUri(profile.getImageUrl())
                .withOnline(previous != null && previous.online)
                .withLastActiveDate(lastActiveDate)
                .build();
    }

    /**
     * Sets only the id; every other field is null, 0 or false.
     */
    public static ConversationItem fromUserId(final String userId) {
        return new Builder(userId).build();
    }

    /**
     * Leaves city, state, headline and featured at their defaults.
     */
    public static ConversationItem fromSearchProfile(SearchProfile searchProfile) {
        return new Builder(searchProfile.getUserId())
                .withAge(searchProfile.getAge())
                .withLastActiveDate(searchProfile.getLastActiveDate())
                .withOnline(searchProfile.isOnline())
                .withHandle(searchProfile.getHandle())
                .withPrimaryPhotoUri(searchProfile.getPrimaryPhotoUri())
                .build();
    }

    /**
     * Takes the id from the row's other user. Age, city, state, headline and featured keep their
     * defaults.
     */
    public static ConversationItem fromConnectionSummary(ConversationsListItem delegate) {
        return new Builder(delegate.getOtherUserId())
                .withHandle(delegate.getHandle())
                .withLastActiveDate(delegate.getLastActiveDate())
                .withOnline(delegate.isOnline())
                .withPrimaryPhotoUri(delegate.getPrimaryPhotoUri())
                .build();
    }

    public boolean isFeatured() {
        return featured;
    }

    /**
     * Overrides the gender-based value that the factory chose.
     */
    public void setFeatured(boolean value) {
        featured = value;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getUserId() {
        return userId;
    }

    public String getHandle() {
        return handle;
    }

    public String getPrimaryPhotoUri() {
        return primaryPhotoUri;
    }

    public void setPrimaryPhotoUri(String primaryPhotoUri) {
        this.primaryPhotoUri = primaryPhotoUri;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getLastActiveDate() {
        return lastActiveDate;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Mutable; each setter returns the same Builder for chaining. build can be called more than
     * once, and each call makes a new item from the current values.
     */
    public static final class Builder {
        private String userId;
        private String handle;
        private String primaryPhotoUri;
        private int age;
        private String city;
        private String state;
        private String headline;
        private String lastActiveDate;
        private boolean online;
        private int sortOrder;
        private boolean featured;

        public Builder(String userId) {
            this.userId = userId;
        }

        public Builder withHandle(String val) {
            handle = val;
            return this;
        }

        public Builder withAge(int val) {
            age = val;
            return this;
        }

        public Builder withCity(String val) {
            city = val;
            return this;
        }

        public Builder withPrimaryPhotoUri(String val) {
            primaryPhotoUri = val;
            return this;
        }

        public Builder withHeadline(String val) {
            headline = val;
            return this;
        }

        public Builder withLastActiveDate(String val) {
            lastActiveDate = val;
            return this;
        }

        public Builder withOnline(boolean val) {
            online = val;
            return this;
        }

        public ConversationItem build() {
            return new ConversationItem(this);
        }

        public Builder withState(String val) {
            state = val;
            return this;
        }

        public Builder withFeatured(boolean val) {
            featured = val;
            return this;
        }
    }
}
