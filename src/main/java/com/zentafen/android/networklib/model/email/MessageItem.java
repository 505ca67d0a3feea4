/*
 * Holds one message in a conversation: its text or media reference, the send and read dates,
 * direction, type and whether the current user sent it. Gson fills it from JSON, and Realm stores
 * it keyed by the long id. The public accessors call realmGet$ and realmSet$ methods, which a
 * managed proxy overrides to reach the database, so callers should not rely on the fields of a
 * stored object. userID is the one value that does not come from JSON.
 */
package com.zentafen.android.networklib.model.email;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zentafen_android_networklib_model_email_MessageItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class MessageItem implements RealmModel, com_zentafen_android_networklib_model_email_MessageItemRealmProxyInterface {
    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("sentDate")
    @Expose
    private String sentDate;

    @SerializedName("recipientReadDate")
    @Expose
    private String recipientReadDate;

    /**
     * Primary key, so a stored id is unique. When the key is missing from the JSON, Gson leaves 0,
     * and two such messages would collide on that key.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private long id;

    /**
     * The JSON key isSender maps to the field sender, which is read through isSender().
     */
    @SerializedName("isSender")
    @Expose
    private boolean sender;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("direction")
    @Expose
    private int direction;

    /**
     * A boxed Boolean, unlike sender, so it can hold null when the key is absent. Null, false and
     * true are stored as three distinct values, and callers unboxing it must handle null.
     */
    @SerializedName("hasRecipientRead")
    @Expose
    private Boolean hasRecipientRead;

    @SerializedName("mediaId")
    @Expose
    private String mediaId;

    @SerializedName("mediaUri")
    @Expose
    private String mediaUri;

    /**
     * Has no Gson annotations, so a Gson instance that requires Expose leaves it null. It is
     * filled only through setUserID.
     */
    private String userID;

    /**
     * Only the generated proxy subclass passes this check. A plain new gives an unmanaged message
     * whose values live in its fields.
     */
    public MessageItem() {
        // Realm proxies bind their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUserID() {
        return realmGet$userID();
    }

    public void setUserID(String userID) {
        realmSet$userID(userID);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public boolean isSender() {
        return realmGet$sender();
    }

    public void setSender(boolean sender) {
        realmSet$sender(sender);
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

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public Boolean getHasRecipientRead() {
        return realmGet$hasRecipientRead();
    }

    public void setHasRecipientRead(Boolean hasRecipientRead) {
        realmSet$hasRecipientRead(hasRecipientRead);
    }

    public String getRecipientReadDate() {
        return realmGet$recipientReadDate();
    }

    public void setRecipientReadDate(String recipientReadDate) {
        realmSet$recipientReadDate(recipientReadDate);
    }

    public String getMediaId() {
        return realmGet$mediaId();
    }

    public void setMediaId(String mediaId) {
        realmSet$mediaId(mediaId);
    }

    public String getMediaUri() {
        return realmGet$mediaUri();
    }

    public void setMediaUri(String mediaUri) {
        realmSet$mediaUri(mediaUri);
    }

    public int getDirection() {
        return realmGet$direction();
    }

    public void setDirection(int direction) {
        realmSet$direction(direction);
    }

    /**
     * These bodies serve unmanaged instances only; the proxy's overrides read the database
     * instead.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public int realmGet$direction() {
        return direction;
    }

    @Override
    public Boolean realmGet$hasRecipientRead() {
        return hasRecipientRead;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$mediaId() {
        return mediaId;
    }

    @Override
    public String realmGet$mediaUri() {
        return mediaUri;
    }

    @Override
    public String realmGet$recipientReadDate() {
        return recipientReadDate;
    }

    @Override
    public boolean realmGet$sender() {
        return sender;
    }

    @Override
    public String realmGet$sentDate() {
        return sentDate;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$userID() {
        return userID;
    }

    /**
     * On a managed proxy these overrides write to Realm and need an open write transaction. Here
     * they only update the field.
     */
    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$direction(int direction) {
        this.direction = direction;
    }

    @Override
    public void realmSet$hasRecipientRead(Boolean hasRecipientRead) {
        this.hasRecipientRead = hasRecipientRead;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$mediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public void realmSet$mediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    @Override
    public void realmSet$recipientReadDate(String recipientReadDate) {
        this.recipientReadDate = recipientReadDate;
    }

    @Override
    public void realmSet$sender(boolean sender) {
        this.sender = sender;
    }

    @Override
    public void realmSet$sentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$userID(String userID) {
        this.userID = userID;
    }
}
