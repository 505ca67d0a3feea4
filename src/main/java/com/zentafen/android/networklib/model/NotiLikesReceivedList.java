/*
 * Describes one member entry with their latest interaction and profile details, mapped from JSON
 * by Gson and stored in Realm with userId as the primary key. It implements MemberSummary, and the
 * @Override getters satisfy that interface. As in other Realm models here, every public accessor
 * delegates to a realmGet$/realmSet$ method so a proxy's override is used. A few answers are
 * derived rather than stored: isReplyForFree tests the interaction code against 6, isSender looks
 * the code up in SenderInteractionTypes.senderTypes, and the super-like checks need both a
 * SuperLike object and its like date. Several accessor pairs read or write the same field under
 * different names.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.util.SenderInteractionTypes;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxyInterface;

import java.util.Date;

public class NotiLikesReceivedList extends RealmObject implements MemberSummary,
        com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxyInterface {

    /**
     * Realm primary key, so stored rows need distinct userId values. The same field is also
     * exposed through getEncryptedUserId/setEncryptedUserId.
     */
    @PrimaryKey
    @SerializedName(value = "userId")
    private String userId;
    /**
     * This integer code is the input for isReplyForFree (true only for 6), isSender and
     * getCommType.
     */
    @SerializedName(value = "latestInteractionType")
    private int latestInteractionType;
    /**
     * Held as a Date, while lastActiveDate and profileCreateDate further down stay raw strings.
     * Only this one is usable for date comparisons without parsing.
     */
    @SerializedName(value = "latestInteractionDate")
    private Date latestInteractionDate;
    @SerializedName(value = "latestInteractionId")
    private String latestInteractionId;
    @SerializedName(value = "handle")
    private String handle;
    /**
     * Gson fills this field from either "photoUrl" or "primaryPhotoUri". If a payload carries both
     * keys, the one read last wins.
     */
    @SerializedName(value = "photoUrl", alternate = "primaryPhotoUri")
    private String photoUrl;
    @SerializedName(value = "isOnline")
    private boolean isOnline;
    @SerializedName(value = "location")
    private String location;
    @SerializedName(value = "gender")
    private int gender;
    @SerializedName(value = "isUserProfileVisible")
    private boolean isUserProfileVisible;
    @SerializedName(value = "age")
    private int age;
    @SerializedName(value = "photoCount")
    private int photoCount;
    @SerializedName(value = "primaryPhotoId")
    private String primaryPhotoId;
    @SerializedName(value = "primaryPhotoUriType")
    private int primaryPhotoUriType;
    @SerializedName(value = "lastActiveDate")
    private String lastActiveDate;
    @SerializedName(value = "messageSent")
    private boolean messageSent;
    @SerializedName(value = "messageReceived")
    private boolean messageReceived;
    @SerializedName(value = "canSendUserLike")
    private boolean canSendUserLike;
    @SerializedName(value = "isAvailableForChat")
    private boolean isAvailableForChat;
    @SerializedName(value = "isProfileHighlighted")
    private boolean isProfileHighlighted;
    @SerializedName(value = "userLikeSent")
    private boolean userLikeSent;
    @SerializedName(value = "profileCreateDate")
    private String profileCreateDate;
    @SerializedName(value = "isMutual")
    private boolean isMutual;
    /**
     * The JSON key "isNewConnection" lands in isNew, which isNew() and setNew() expose.
     */
    @SerializedName(value = "isNewConnection")
    private boolean isNew;
    /**
     * Unlike the other keys, both super-like keys start with a capital letter. Gson key matching
     * is case-sensitive, so "superLikeSent" in a payload would leave this null.
     */
    @SerializedName(value = "SuperLikeSent")
    private SuperLike superLikeSent;
    @SerializedName(value = "SuperLikeReceived")
    private SuperLike superLikeReceived;
    @SerializedName(value = "isPrimaryPhotoLiked")
    private boolean isPrimaryPhotoLiked;
    @SerializedName(value = "rank")
    private int rank;

    public boolean isMessageSent() {
        return realmGet$messageSent();
    }

    public void setMessageSent(boolean messageSent) {
        realmSet$messageSent(messageSent);
    }

    public boolean isMessageReceived() {
        return realmGet$messageReceived();
    }

    public void setMessageReceived(boolean messageReceived) {
        realmSet$messageReceived(messageReceived);
    }

    /**
     * Same field as isCanSendUserLike() below; both names return canSendUserLike.
     */
    public boolean canSendUserLike() {
        return realmGet$canSendUserLike();
    }

    public void setCanSendUserLike(boolean canSendUserLike) {
        realmSet$canSendUserLike(canSendUserLike);
    }

    public void setAge(int age) {
        realmSet$age(age);
    }

    public int getPrimaryPhotoUriType() {
        return realmGet$primaryPhotoUriType();
    }

    public void setPrimaryPhotoUriType(int primaryPhotoUriType) {
        realmSet$primaryPhotoUriType(primaryPhotoUriType);
    }

    public void setPhotoCount(int photoCount) {
        realmSet$photoCount(photoCount);
    }

    public String getPrimaryPhotoId() {
        return realmGet$primaryPhotoId();
    }

    public void setPrimaryPhotoId(String primaryPhotoId) {
        realmSet$primaryPhotoId(primaryPhotoId);
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public boolean isAvailableForChat() {
        return realmGet$isAvailableForChat();
    }

    public void setAvailableForChat(boolean availableForChat) {
        realmSet$isAvailableForChat(availableForChat);
    }

    public boolean isProfileHighlighted() {
        return realmGet$isProfileHighlighted();
    }

    public void setProfileHighlighted(boolean isProfileHighlighted) {
        realmSet$isProfileHighlighted(isProfileHighlighted);
    }

    public String getProfileCreateDate() {
        return realmGet$profileCreateDate();
    }

    public void setProfileCreateDate(String profileCreateDate) {
        realmSet$profileCreateDate(profileCreateDate);
    }

    public boolean isNew() {
        return realmGet$isNew();
    }

    /**
     * Writes isNew, the field filled from the "isNewConnection" key.
     */
    public void setNew(boolean aNew) {
        realmSet$isNew(aNew);
    }

    /**
     * Same effect as setIsOnline(); both write isOnline.
     */
    public void setOnline(boolean online) {
        realmSet$isOnline(online);
    }

    public boolean isMutual() {
        return realmGet$isMutual();
    }

    public void setMutual(boolean isMutual) {
        realmSet$isMutual(isMutual);
    }

    @Override
    public boolean isUserLikeSent() {
        return realmGet$userLikeSent();
    }

    public void setUserLikeSent(boolean userLikeSent) {
        realmSet$userLikeSent(userLikeSent);
    }

    /**
     * Duplicate reader for canSendUserLike, kept alongside canSendUserLike().
     */
    public boolean isCanSendUserLike() {
        return realmGet$canSendUserLike();
    }

    @Override
    public Date getLatestInteractionDate() {
        return realmGet$latestInteractionDate();
    }

    public void setLatestInteractionDate(Date latestInteractionDate) {
        realmSet$latestInteractionDate(latestInteractionDate);
    }

    public String getLatestInteractionId() {
        return realmGet$latestInteractionId();
    }

    public void setLatestInteractionId(String latestInteractionId) {
        realmSet$latestInteractionId(latestInteractionId);
    }

    public boolean isPrimaryPhotoLiked() {
        return realmGet$isPrimaryPhotoLiked();
    }

    public void setPrimaryPhotoLiked(boolean primaryPhotoLiked) {
        realmSet$isPrimaryPhotoLiked(primaryPhotoLiked);
    }

    public int getRank() {
        return realmGet$rank();
    }

    public void setRank(int rank) {
        realmSet$rank(rank);
    }

    /**
     * The context is injected only when Realm has produced a proxy; an instance built with new or
     * by Gson stays a plain object whose accessors use the fields.
     */
    public NotiLikesReceivedList() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    /**
     * Depends only on the interaction code: with latestInteractionType 6 this returns true, and
     * with any other value, such as 5, it returns false.
     */
    @Override public boolean isReplyForFree() {
        return getLatestInteractionType() == 6;
    }

    /**
     * The int code is autoboxed to Integer for the contains lookup. The result follows whatever
     * codes senderTypes holds, with no other field consulted.
     */
    public boolean isSender() {
        return SenderInteractionTypes.senderTypes.contains(getLatestInteractionType());
    }

    /**
     * Alias of getLatestInteractionType(); both read latestInteractionType.
     */
    public int getCommType() {
        return realmGet$latestInteractionType();
    }

    public int getLatestInteractionType() {
        return realmGet$latestInteractionType();
    }

    public void setLatestInteractionType(int latestInteractionType) {
        realmSet$latestInteractionType(latestInteractionType);
    }

    /**
     * Reads the same userId field as getUserId(), so the two getters always agree.
     */
    public String getEncryptedUserId() {
        return realmGet$userId();
    }

    /**
     * Writes the primary key, like setUserId(). Realm does not permit changing the primary key of
     * an object already stored, so set it before the object is persisted.
     */
    public void setEncryptedUserId(String encryptedUserId) {
        realmSet$userId(encryptedUserId);
    }

    @Override
    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    @Override
    public String getHandle() {
        return realmGet$handle();
    }

    public void setHandle(String handle) {
        realmSet$handle(handle);
    }

    @Override
    public String getPhotoUrl() {
        return realmGet$photoUrl();
    }

    public void setPhotoUrl(String photoUrl) {
        this.realmSet$photoUrl(photoUrl);
    }

    @Override
    public boolean isOnline() {
        return realmGet$isOnline();
    }

    /**
     * Writes the same isOnline field as setOnline().
     */
    public void setIsOnline(boolean onlineNow) {
        realmSet$isOnline(onlineNow);
    }

    @Override
    public String getLocation() {
        return realmGet$location();
    }

    @Override
    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
    }

    @Override
    public boolean isUserProfileVisible() {
        return realmGet$isUserProfileVisible();
    }

    public void setUserProfileVisible(boolean userProfileVisible) {
        realmSet$isUserProfileVisible(userProfileVisible);
    }

    @Override
    public int getAge() {
        return realmGet$age();
    }

    /**
     * Not part of the MemberSummary overrides; photoCount is a plain stored count.
     */
    public int getPhotoCount() {
        return realmGet$photoCount();
    }

    @Override
    public String getLastActiveDate() {
        return realmGet$lastActiveDate();
    }

    public void setLastActiveDate(String lastActiveDate) {
        realmSet$lastActiveDate(lastActiveDate);
    }

    /**
     * Needs both the SuperLike object and its like date. If the object is present but
     * getLikeDate() is null, this returns false, the same as when no object exists. The accessor
     * is called twice, once for each check.
     */
    public boolean isSuperLikeReceived() {
        return realmGet$superLikeReceived() != null && realmGet$superLikeReceived().getLikeDate() != null;
    }

    /**
     * Same two-step test as isSuperLikeReceived(), applied to superLikeSent.
     */
    public boolean isSuperLikeSent() {
        return realmGet$superLikeSent() != null && realmGet$superLikeSent().getLikeDate() != null;
    }

    /**
     * Passing null here makes isSuperLikeSent() return false.
     */
    public void setSuperLikeSent(SuperLike superLikeSent) {
        realmSet$superLikeSent(superLikeSent);
    }

    public SuperLike getSuperLikeSent() {
        return realmGet$superLikeSent();
    }

    public SuperLike getSuperLikeReceived() {
        return realmGet$superLikeReceived();
    }

    /**
     * Passing null, or a SuperLike without a like date, makes isSuperLikeReceived() return false.
     */
    public void setSuperLikeReceived(SuperLike superLikeReceived) {
        realmSet$superLikeReceived(superLikeReceived);
    }

    /**
     * Constant false for this type; no stored field feeds it.
     */
    public boolean isNonSubPreview() {
        return false;
    }

    /**
     * Backing-field readers that every public getter above delegates to; a proxy may override
     * them.
     */
    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public boolean realmGet$canSendUserLike() {
        return canSendUserLike;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public String realmGet$handle() {
        return handle;
    }

    @Override
    public boolean realmGet$isAvailableForChat() {
        return isAvailableForChat;
    }

    @Override
    public boolean realmGet$isMutual() {
        return isMutual;
    }

    @Override
    public boolean realmGet$isNew() {
        return isNew;
    }

    @Override
    public boolean realmGet$isOnline() {
        return isOnline;
    }

    @Override
    public boolean realmGet$isPrimaryPhotoLiked() {
        return isPrimaryPhotoLiked;
    }

    @Override
    public boolean realmGet$isProfileHighlighted() {
        return isProfileHighlighted;
    }

    @Override
    public boolean realmGet$isUserProfileVisible() {
        return isUserProfileVisible;
    }

    @Override
    public String realmGet$lastActiveDate() {
        return lastActiveDate;
    }

    @Override
    public Date realmGet$latestInteractionDate() {
        return latestInteractionDate;
    }

    @Override
    public String realmGet$latestInteractionId() {
        return latestInteractionId;
    }

    /**
     * Backing reader for the interaction code. getCommType, getLatestInteractionType,
     * isReplyForFree and isSender all reach the field through it.
     */
    @Override
    public int realmGet$latestInteractionType() {
        return latestInteractionType;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public boolean realmGet$messageReceived() {
        return messageReceived;
    }

    @Override
    public boolean realmGet$messageSent() {
        return messageSent;
    }

    @Override
    public int realmGet$photoCount() {
        return photoCount;
    }

    @Override
    public String realmGet$photoUrl() {
        return photoUrl;
    }

    @Override
    public String realmGet$primaryPhotoId() {
        return primaryPhotoId;
    }

    @Override
    public int realmGet$primaryPhotoUriType() {
        return primaryPhotoUriType;
    }

    @Override
    public String realmGet$profileCreateDate() {
        return profileCreateDate;
    }

    @Override
    public int realmGet$rank() {
        return rank;
    }

    /**
     * Returns the stored SuperLike, possibly null; the isSuperLike checks handle that case.
     */
    @Override
    public SuperLike realmGet$superLikeReceived() {
        return superLikeReceived;
    }

    @Override
    public SuperLike realmGet$superLikeSent() {
        return superLikeSent;
    }

    /**
     * Shared by getUserId() and getEncryptedUserId(), so both names always return the same
     * primary-key value.
     */
    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public boolean realmGet$userLikeSent() {
        return userLikeSent;
    }

    /**
     * Backing-field writers that every public setter above delegates to; on a plain instance each
     * just assigns its field.
     */
    @Override
    public void realmSet$age(int age) {
        this.age = age;
    }

    @Override
    public void realmSet$canSendUserLike(boolean canSendUserLike) {
        this.canSendUserLike = canSendUserLike;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$handle(String handle) {
        this.handle = handle;
    }

    @Override
    public void realmSet$isAvailableForChat(boolean isAvailableForChat) {
        this.isAvailableForChat = isAvailableForChat;
    }

    @Override
    public void realmSet$isMutual(boolean isMutual) {
        this.isMutual = isMutual;
    }

    @Override
    public void realmSet$isNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public void realmSet$isOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public void realmSet$isPrimaryPhotoLiked(boolean isPrimaryPhotoLiked) {
        this.isPrimaryPhotoLiked = isPrimaryPhotoLiked;
    }

    @Override
    public void realmSet$isProfileHighlighted(boolean isProfileHighlighted) {
        this.isProfileHighlighted = isProfileHighlighted;
    }

    @Override
    public void realmSet$isUserProfileVisible(boolean isUserProfileVisible) {
        this.isUserProfileVisible = isUserProfileVisible;
    }

    @Override
    public void realmSet$lastActiveDate(String lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    @Override
    public void realmSet$latestInteractionDate(Date latestInteractionDate) {
        this.latestInteractionDate = latestInteractionDate;
    }

    @Override
    public void realmSet$latestInteractionId(String latestInteractionId) {
        this.latestInteractionId = latestInteractionId;
    }

    /**
     * The single writer for the interaction code. A change here alters the results of
     * isReplyForFree and isSender at once.
     */
    @Override
    public void realmSet$latestInteractionType(int latestInteractionType) {
        this.latestInteractionType = latestInteractionType;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$messageReceived(boolean messageReceived) {
        this.messageReceived = messageReceived;
    }

    @Override
    public void realmSet$messageSent(boolean messageSent) {
        this.messageSent = messageSent;
    }

    @Override
    public void realmSet$photoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    /**
     * Stores the photo link whether Gson read it from "photoUrl" or from "primaryPhotoUri".
     */
    @Override
    public void realmSet$photoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public void realmSet$primaryPhotoId(String primaryPhotoId) {
        this.primaryPhotoId = primaryPhotoId;
    }

    @Override
    public void realmSet$primaryPhotoUriType(int primaryPhotoUriType) {
        this.primaryPhotoUriType = primaryPhotoUriType;
    }

    @Override
    public void realmSet$profileCreateDate(String profileCreateDate) {
        this.profileCreateDate = profileCreateDate;
    }

    @Override
    public void realmSet$rank(int rank) {
        this.rank = rank;
    }

    /**
     * Stores the reference as given, without checking it for null or for a like date.
     */
    @Override
    public void realmSet$superLikeReceived(SuperLike superLikeReceived) {
        this.superLikeReceived = superLikeReceived;
    }

    @Override
    public void realmSet$superLikeSent(SuperLike superLikeSent) {
        this.superLikeSent = superLikeSent;
    }

    /**
     * Target of both setUserId and setEncryptedUserId, so it is the only path that assigns the
     * primary key.
     */
    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$userLikeSent(boolean userLikeSent) {
        this.userLikeSent = userLikeSent;
    }
}
