package io.realm;


/**
 * Accessors of model.AbTest that Realm's proxy of the class overrides; the class implements
 * them over its own fields.
 */
public interface com_zentafen_android_networklib_model_AbTestRealmProxyInterface {
    public boolean realmGet$mIsInTest();
    public boolean realmGet$mLog();
    public String realmGet$mName();
    public String realmGet$mType();
    public String realmGet$mVariantName();
    public void realmSet$mIsInTest(boolean mIsInTest);
    public void realmSet$mLog(boolean mLog);
    public void realmSet$mName(String mName);
    public void realmSet$mType(String mType);
    public void realmSet$mVariantName(String mVariantName);
}
