/*
 * Holds one row of a conversation list: the other user's id, handle and photo, a preview of the
 * latest message, the unread count, the interaction event and online state. Gson fills the
 * annotated fields from JSON, and Realm stores rows in a table keyed by otherUserId. Each public
 * getter and setter passes through a realmGet$ or realmSet$ method. On a plain instance these
 * touch the fields directly, while a Realm-managed proxy overrides them to read and write the
 * database, so callers must go through the accessors. The constant groups hold the int codes
 * stored in gender, photo type and event type.
 */
package com.zentafen.android.networklib.model.email;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * RealmClass together with RealmModel lets Realm's annotation processor generate the proxy
 * interface implemented here and the subclass that overrides every realmGet$ and realmSet$ method.
 */
@RealmClass
public class ConversationsListItem implements RealmModel,
        com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxyInterface {

    @Expose
    @SerializedName("handle")
    private String handle;

    /**
     * As the primary key, at most one stored row exists per otherUserId value. copyToRealm with an
     * existing key fails, while copyToRealmOrUpdate replaces that row with this object's values.
     */
    @Expose
    @SerializedName("otherUserId")
    @PrimaryKey
    private String otherUserId;

    /**
     * Stored as an int, so only ids within int range fit here.
     */
    @Expose
    @SerializedName("latestMessageId")
    private int latestMessageId;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * Kept as the raw string from JSON; nothing here parses it, so any ordering done on it
     * directly is lexical, not chronological.
     */
    @Expose
    @SerializedName("sentDate")
    private String sentDate;

    /**
     * Falls back to 0 when the JSON omits the key, which reads the same as no unread messages.
     */
    @Expose
    @SerializedName("newMessageCount")
    private int newMessageCount;

    /**
     * Takes one of the EVENT_TYPE_ codes declared below; nothing here checks the value.
     */
    @Expose
    @SerializedName("interactionEventType")
    private int interactionEventType;

    @Expose
    @SerializedName("primaryPhotoId")
    private String primaryPhotoId;

    @Expose
    @SerializedName("primaryPhotoUri")
    private String primaryPhotoUri;

    /**
     * Takes one of the PRIMARY_PHOTO_ codes. A missing key leaves 0, which is the same value as
     * PRIMARY_PHOTO_MAYA_GENERATED.
     */
    @Expose
    @SerializedName("primaryPhotoUriType")
    private int primaryPhotoUriType;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("mediaUri")
    private String mediaUri;

    /**
     * Takes a GENDER_ code; a missing key leaves 0, which equals GENDER_UNKNOWN.
     */
    @Expose
    @SerializedName("gender")
    private int gender;

    @Expose
    @SerializedName("isUserProfileVisible")
    private boolean isUserProfileVisible;

    /**
     * The JSON key isOnline is read into the field online. Realm names the column after the field,
     * and the accessors use realmGet$online.
     */
    @Expose
    @SerializedName("isOnline")
    private boolean online;

    @Expose
    @SerializedName("lastActiveDate")
    private String lastActiveDate;

    /**
     * Like conversationType below, it has neither SerializedName nor Expose. A Gson instance that
     * requires Expose skips it, so its value comes only from setListType.
     */
    private int listType;

    private int conversationType;

    /* Indicates Male/Female */
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /* Primary Photo URI Types */
    public static final int PRIMARY_PHOTO_MAYA_GENERATED = 0;
    public static final int PRIMARY_PHOTO_UNIVERSAL = 1;
    public static final int PRIMARY_PHOTO_MALE_SILHOUETTE = 2;
    public static final int PRIMARY_PHOTO_FEMALE_SILHOUETTE = 3;
    public static final int PRIMARY_PHOTO_TEMPORARY = 4;

    /**
     * Both this pair and isIsUserProfileVisible/setIsUserProfileVisible read and write the same
     * isUserProfileVisible column, so either pair may be used.
     */
    public boolean isUserProfileVisible() {
        return realmGet$isUserProfileVisible();
    }

    public void setUserProfileVisible(boolean userProfileVisible) {
        realmSet$isUserProfileVisible(userProfileVisible);
    }

    public int getListType() {
        return realmGet$listType();
    }

    public void setListType(int listType) {
        realmSet$listType(listType);
    }

    // IDs for banners
    public static final String ID_RFF_BANNER = "ID_RFF_BANNER";
    public static final String ID_SAFETY = "ID_SAFETY";
    public static final String ID_COACHING = "ID_COACHING";
    public static final String ID_DISCOUNT = "ID_DISCOUNT";

    /**
     * A plain new leaves the object unmanaged, with its values held only in the fields. Only the
     * generated proxy subclass passes the instanceof check.
     */
    public ConversationsListItem() {
        // Realm proxies bind their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getHandle() {
        return realmGet$handle();
    }

    public void setHandle(String handle) {
        realmSet$handle(handle);
    }

    public String getOtherUserId() {
        return realmGet$otherUserId();
    }

    public void setOtherUserId(String otherUserId) {
        realmSet$otherUserId(otherUserId);
    }

    public int getLatestMessageId() {
        return realmGet$latestMessageId();
    }

    public void setLatestMessageId(int latestMessageId) {
        realmSet$latestMessageId(latestMessageId);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getSentDate() {
        return realmGet$sentDate();
    }

    public void setSentDate(String sentDate) {
        realmSet$sentDate(sentDate);
    }

    public int getNewMessageCount() {
        return realmGet$newMessageCount();
    }

    public void setNewMessageCount(int newMessageCount) {
        realmSet$newMessageCount(newMessageCount);
    }

    public int getInteractionEventType() {
        return realmGet$interactionEventType();
    }

    public void setInteractionEventType(int interactionEventType) {
        realmSet$interactionEventType(interactionEventType);
    }

    public String getPrimaryPhotoId() {
        return realmGet$primaryPhotoId();
    }

    public void setPrimaryPhotoId(String primaryPhotoId) {
        realmSet$primaryPhotoId(primaryPhotoId);
    }

    public String getPrimaryPhotoUri() {
        return realmGet$primaryPhotoUri();
    }

    public void setPrimaryPhotoUri(String primaryPhotoUri) {
        realmSet$primaryPhotoUri(primaryPhotoUri);
    }

    public int getPrimaryPhotoUriType() {
        return realmGet$primaryPhotoUriType();
    }

    public void setPrimaryPhotoUriType(int primaryPhotoUriType) {
        realmSet$primaryPhotoUriType(primaryPhotoUriType);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getMediaUri() {
        return realmGet$mediaUri();
    }

    public void setMediaUri(String mediaUri) {
        realmSet$mediaUri(mediaUri);
    }

    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
    }

    /**
     * Reads the same column as isUserProfileVisible above.
     */
    public boolean isIsUserProfileVisible() {
        return realmGet$isUserProfileVisible();
    }

    public void setIsUserProfileVisible(boolean isUserProfileVisible) {
        realmSet$isUserProfileVisible(isUserProfileVisible);
    }

    public int getConversationType() {
        return realmGet$conversationType();
    }

    public void setConversationType(int conversationType) {
        realmSet$conversationType(conversationType);
    }

    public String getLastActiveDate() {
        return realmGet$lastActiveDate();
    }

    public void setLastActiveDate(String lastActiveDate) {
        realmSet$lastActiveDate(lastActiveDate);
    }

    public boolean isOnline() {
        return realmGet$online();
    }

    public void setOnline(boolean online) {
        realmSet$online(online);
    }

    /**
     * The four sent codes are the matching received codes plus 10: wink 1 becomes 11, favorite 2
     * becomes 12, photo like 3 becomes 13 and message 4 becomes 14. Interest and RFF have received
     * codes only.
     */
    public static final int EVENT_TYPE_WINK_RECEIVED = 1;
    public static final int EVENT_TYPE_FAVORITE_RECEIVED = 2;
    public static final int EVENT_TYPE_PHOTO_LIKE_RECEIVED = 3;
    public static final int EVENT_TYPE_MESSAGE_RECEIVED = 4;
    public static final int EVENT_TYPE_INTEREST_RECEIVED = 5;
    public static final int EVENT_TYPE_RFF_RECEIVED = 6;

    public static final int EVENT_TYPE_WINK_SENT = 11;
    public static final int EVENT_TYPE_FAVORITE_SENT = 12;
    public static final int EVENT_TYPE_PHOTO_LIKE_SENT = 13;
    public static final int EVENT_TYPE_MESSAGE_SENT = 14;

    /**
     * These field-backed bodies run only on unmanaged instances. A managed proxy overrides them to
     * read from Realm, so its Java fields are never filled.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public int realmGet$conversationType() {
        return conversationType;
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
    public int realmGet$interactionEventType() {
        return interactionEventType;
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
    public int realmGet$latestMessageId() {
        return latestMessageId;
    }

    @Override
    public int realmGet$listType() {
        return listType;
    }

    @Override
    public String realmGet$mediaUri() {
        return mediaUri;
    }

    @Override
    public int realmGet$newMessageCount() {
        return newMessageCount;
    }

    @Override
    public boolean realmGet$online() {
        return online;
    }

    @Override
    public String realmGet$otherUserId() {
        return otherUserId;
    }

    @Override
    public String realmGet$primaryPhotoId() {
        return primaryPhotoId;
    }

    @Override
    public String realmGet$primaryPhotoUri() {
        return primaryPhotoUri;
    }

    @Override
    public int realmGet$primaryPhotoUriType() {
        return primaryPhotoUriType;
    }

    @Override
    public String realmGet$sentDate() {
        return sentDate;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    /**
     * On an unmanaged instance a setter only changes memory. On a managed proxy the override
     * writes to the database, and Realm throws IllegalStateException unless a write transaction is
     * open.
     */
    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$conversationType(int conversationType) {
        this.conversationType = conversationType;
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
    public void realmSet$interactionEventType(int interactionEventType) {
        this.interactionEventType = interactionEventType;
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
    public void realmSet$latestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    @Override
    public void realmSet$listType(int listType) {
        this.listType = listType;
    }

    @Override
    public void realmSet$mediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    @Override
    public void realmSet$newMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    @Override
    public void realmSet$online(boolean online) {
        this.online = online;
    }

    @Override
    public void realmSet$otherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    @Override
    public void realmSet$primaryPhotoId(String primaryPhotoId) {
        this.primaryPhotoId = primaryPhotoId;
    }

    @Override
    public void realmSet$primaryPhotoUri(String primaryPhotoUri) {
        this.primaryPhotoUri = primaryPhotoUri;
    }

    @Override
    public void realmSet$primaryPhotoUriType(int primaryPhotoUriType) {
        this.primaryPhotoUriType = primaryPhotoUriType;
    }

    @Override
    public void realmSet$sentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
