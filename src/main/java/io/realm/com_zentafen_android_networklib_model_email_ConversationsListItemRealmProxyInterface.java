/*
 * Declares a matching realmGet$ and realmSet$ method for each of eighteen fields, so an
 * implementing class routes every read and every write of a field through one method. No shared
 * state or required call order is defined here.
 */
package io.realm;

public interface com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxyInterface {
    public String realmGet$otherUserId();
    public void realmSet$otherUserId(String value);
    public String realmGet$handle();
    public void realmSet$handle(String value);
    public int realmGet$latestMessageId();
    public void realmSet$latestMessageId(int value);
    /**
     * listType, conversationType, type, gender and interactionEventType are plain int codes, and
     * these signatures set no allowed values or range for them.
     */
    public int realmGet$listType();
    public void realmSet$listType(int value);
    /**
     * online and isUserProfileVisible are primitive booleans, so they cannot carry null as a third
     * state.
     */
    public boolean realmGet$online();
    public void realmSet$online(boolean value);
    /**
     * Dates travel as plain strings, and these signatures enforce no date type or format.
     */
    public String realmGet$lastActiveDate();
    public void realmSet$lastActiveDate(String value);
    public String realmGet$primaryPhotoUri();
    public void realmSet$primaryPhotoUri(String value);
    public int realmGet$newMessageCount();
    public void realmSet$newMessageCount(int value);
    public String realmGet$primaryPhotoId();
    public void realmSet$primaryPhotoId(String value);
    public int realmGet$primaryPhotoUriType();
    public void realmSet$primaryPhotoUriType(int value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$sentDate();
    public void realmSet$sentDate(String value);
    public int realmGet$conversationType();
    public void realmSet$conversationType(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$mediaUri();
    public void realmSet$mediaUri(String value);
    public boolean realmGet$isUserProfileVisible();
    public void realmSet$isUserProfileVisible(boolean value);
    public int realmGet$gender();
    public void realmSet$gender(int value);
    public int realmGet$interactionEventType();
    public void realmSet$interactionEventType(int value);
}
