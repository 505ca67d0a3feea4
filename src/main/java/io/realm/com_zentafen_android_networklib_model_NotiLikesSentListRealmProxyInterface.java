/*
 * Declares a realmGet$ getter and a realmSet$ setter for each property of the NotiLikesSentList
 * model. Properties are read and written only through these method pairs. The member list matches
 * the received-list interface name for name and type, though the two interfaces are separate
 * types.
 */
package io.realm;

import com.zentafen.android.networklib.model.SuperLike;

import java.util.Date;

/**
 * Implementers must provide all 28 pairs. A new property needs both methods declared with one
 * shared type.
 */
public interface com_zentafen_android_networklib_model_NotiLikesSentListRealmProxyInterface {
    /**
     * age, gender, photoCount, rank and the other int properties are primitive, so they never
     * return null and default to a number.
     */
    public int realmGet$age();
    public void realmSet$age(int value);
    public boolean realmGet$canSendUserLike();
    public void realmSet$canSendUserLike(boolean value);
    public int realmGet$gender();
    public void realmSet$gender(int value);
    /**
     * String-typed properties such as handle and location can carry null, which the boolean and
     * int accessors cannot.
     */
    public String realmGet$handle();
    public void realmSet$handle(String value);
    public boolean realmGet$isAvailableForChat();
    public void realmSet$isAvailableForChat(boolean value);
    public boolean realmGet$isMutual();
    public void realmSet$isMutual(boolean value);
    public boolean realmGet$isNew();
    public void realmSet$isNew(boolean value);
    public boolean realmGet$isOnline();
    public void realmSet$isOnline(boolean value);
    public boolean realmGet$isProfileHighlighted();
    public void realmSet$isProfileHighlighted(boolean value);
    public boolean realmGet$isUserProfileVisible();
    public void realmSet$isUserProfileVisible(boolean value);
    public boolean realmGet$messageReceived();
    public void realmSet$messageReceived(boolean value);
    public boolean realmGet$messageSent();
    public void realmSet$messageSent(boolean value);
    public int realmGet$photoCount();
    public void realmSet$photoCount(int value);
    public String realmGet$photoUrl();
    public void realmSet$photoUrl(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public boolean realmGet$userLikeSent();
    public void realmSet$userLikeSent(boolean value);
    public boolean realmGet$isPrimaryPhotoLiked();
    public void realmSet$isPrimaryPhotoLiked(boolean value);
    public int realmGet$rank();
    public void realmSet$rank(int value);
    public String realmGet$location();
    public void realmSet$location(String value);
    /**
     * profileCreateDate and lastActiveDate are Strings, not java.util.Date like
     * latestInteractionDate further down.
     */
    public String realmGet$profileCreateDate();
    public void realmSet$profileCreateDate(String value);
    public String realmGet$lastActiveDate();
    public void realmSet$lastActiveDate(String value);
    /**
     * Both SuperLike accessors return an object reference, so callers should handle a null result.
     */
    public SuperLike realmGet$superLikeSent();
    public void realmSet$superLikeSent(SuperLike value);
    public SuperLike realmGet$superLikeReceived();
    public void realmSet$superLikeReceived(SuperLike value);
    public int realmGet$primaryPhotoUriType();
    public void realmSet$primaryPhotoUriType(int value);
    public String realmGet$primaryPhotoId();
    public void realmSet$primaryPhotoId(String value);
    /**
     * The three latestInteraction properties are independent. Each setter changes only its own
     * value.
     */
    public Date realmGet$latestInteractionDate();
    public void realmSet$latestInteractionDate(Date value);
    public String realmGet$latestInteractionId();
    public void realmSet$latestInteractionId(String value);
    public int realmGet$latestInteractionType();
    public void realmSet$latestInteractionType(int value);
}
