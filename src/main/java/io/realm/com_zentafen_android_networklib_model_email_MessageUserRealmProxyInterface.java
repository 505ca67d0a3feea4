/*
 * Declares eleven fields as getter and setter pairs: four ints (age, conversationStatus, gender,
 * primaryPhotoUriType) and seven strings. The getters come first and the setters after, in the
 * same alphabetical order.
 */
package io.realm;


/**
 * Accessors of email.MessageUser that Realm's proxy of the class overrides; the class implements
 * them over its own fields.
 */
public interface com_zentafen_android_networklib_model_email_MessageUserRealmProxyInterface {
    public int realmGet$age();
    public int realmGet$conversationStatus();
    public int realmGet$gender();
    /**
     * The string accessors can carry null, which the int ones cannot. The photo is held both as an
     * id and as a URI, with a separate int type for the URI.
     */
    public String realmGet$handle();
    public String realmGet$lastLoginDt();
    public String realmGet$location();
    public String realmGet$onlineStatusString();
    public String realmGet$primaryPhotoId();
    public String realmGet$primaryPhotoUri();
    public int realmGet$primaryPhotoUriType();
    public String realmGet$userId();
    public void realmSet$age(int age);
    public void realmSet$conversationStatus(int conversationStatus);
    public void realmSet$gender(int gender);
    public void realmSet$handle(String handle);
    public void realmSet$lastLoginDt(String lastLoginDt);
    public void realmSet$location(String location);
    public void realmSet$onlineStatusString(String onlineStatusString);
    public void realmSet$primaryPhotoId(String primaryPhotoId);
    public void realmSet$primaryPhotoUri(String primaryPhotoUri);
    public void realmSet$primaryPhotoUriType(int primaryPhotoUriType);
    public void realmSet$userId(String userId);
}
