/*
 * Holds the profile data of the other user in a conversation: id, handle, age, location, photo,
 * last login, gender and an online status text. ConversationThread receives it from JSON through
 * its user key, and Realm stores it keyed by userId. As with the other Realm models here, every
 * getter and setter delegates to a realmGet$ or realmSet$ method, which a managed proxy redirects
 * to the database. conversationStatus is the one stored value that Gson does not fill from a named
 * key.
 */
package com.zentafen.android.networklib.model.email;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zentafen_android_networklib_model_email_MessageUserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class MessageUser implements RealmModel, com_zentafen_android_networklib_model_email_MessageUserRealmProxyInterface {
    /**
     * Primary key, so one stored row per userId. copyToRealmOrUpdate with the same id overwrites
     * that user's row instead of adding a second one.
     */
    @SerializedName("userId")
    @Expose
    @PrimaryKey
    private String userId;

    @SerializedName("handle")
    @Expose
    private String handle;

    /**
     * An int that defaults to 0 when the JSON lacks age, so 0 cannot be told apart from a missing
     * age.
     */
    @SerializedName("age")
    @Expose
    private int age;
  
    @SerializedName("location")
    @Expose
    private String location;
    
    @SerializedName("primaryPhotoId")
    @Expose
    private String primaryPhotoId;

    @SerializedName("primaryPhotoUri")
    @Expose
    private String primaryPhotoUri;

    @SerializedName("primaryPhotoUriType")
    @Expose
    private int primaryPhotoUriType;

    /**
     * Kept as the raw string from JSON with no parsing here.
     */
    @SerializedName("lastLoginDt")
    @Expose
    private String lastLoginDt;

    /**
     * An int code; a missing key leaves 0.
     */
    @SerializedName("gender")
    @Expose
    private int gender;

    /**
     * Has no SerializedName or Expose, unlike the conversationStatus key that ConversationThread
     * reads from JSON. Here it changes only through setConversationStatus.
     */
    private int conversationStatus;

    @SerializedName("onlineStatusString")
    @Expose
    private String onlineStatusString;

    /**
     * An int code for conversationStatus; nothing in this class compares against it.
     */
    public static final int OTHER_USER_INITIATED = 3;

    /**
     * Unmanaged when created with new; the generated proxy is the only case that injects a Realm
     * context.
     */
    public MessageUser() {
        // Realm proxies bind their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }


    public String getHandle() {
        return realmGet$handle();
    }

    public void setHandle(String handle) {
        realmSet$handle(handle);
    }


    public int getAge() {
        return realmGet$age();
    }

    public void setAge(int age) {
        realmSet$age(age);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String location) {
        realmSet$location(location);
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

    public String getLastLoginDt() {
        return realmGet$lastLoginDt();
    }

    public void setLastLoginDt(String lastLoginDt) {
        realmSet$lastLoginDt(lastLoginDt);
    }

    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
    }

    /**
     * Writes through realmSet$conversationStatus, so on a managed user this needs an open write
     * transaction.
     */
    public void setConversationStatus(int conversationStatus) {
        realmSet$conversationStatus(conversationStatus);
    }

    public int getConversationStatus() {
        return realmGet$conversationStatus();
    }

    public String getOnlineStatusString() {
        return realmGet$onlineStatusString();
    }

    public void setOnlineStatusString(String onlineStatusString) {
        realmSet$onlineStatusString(onlineStatusString);
    }

    /**
     * These field reads apply to unmanaged instances only. A managed proxy overrides each one to
     * read its column.
     */
    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public int realmGet$conversationStatus() {
        return conversationStatus;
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
    public String realmGet$lastLoginDt() {
        return lastLoginDt;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$onlineStatusString() {
        return onlineStatusString;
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
    public String realmGet$userId() {
        return userId;
    }

    /**
     * These plain field writes apply only to unmanaged users. The proxy's overrides write to Realm
     * instead.
     */
    @Override
    public void realmSet$age(int age) {
        this.age = age;
    }

    @Override
    public void realmSet$conversationStatus(int conversationStatus) {
        this.conversationStatus = conversationStatus;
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
    public void realmSet$lastLoginDt(String lastLoginDt) {
        this.lastLoginDt = lastLoginDt;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$onlineStatusString(String onlineStatusString) {
        this.onlineStatusString = onlineStatusString;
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
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
