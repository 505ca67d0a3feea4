/*
 * Declares a realmGet$ and realmSet$ pair for each of a message's eleven fields, so an
 * implementing class handles each read and each write in its own method.
 */
package io.realm;

public interface com_zentafen_android_networklib_model_email_MessageItemRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public boolean realmGet$sender();
    public void realmSet$sender(boolean value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$sentDate();
    public void realmSet$sentDate(String value);
    /**
     * hasRecipientRead uses boxed Boolean, unlike sender, so it can also hold null, and unboxing a
     * null value throws.
     */
    public Boolean realmGet$hasRecipientRead();
    public void realmSet$hasRecipientRead(Boolean value);
    public String realmGet$recipientReadDate();
    public void realmSet$recipientReadDate(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$mediaId();
    public void realmSet$mediaId(String value);
    public String realmGet$mediaUri();
    public void realmSet$mediaUri(String value);
    /**
     * direction and type are bare int codes with no range enforced by these signatures.
     */
    public int realmGet$direction();
    public void realmSet$direction(int value);
}
