/*
 * Holds one A/B test assignment, read from JSON through the Gson @SerializedName keys and stored
 * as a Realm object. Each public getter and setter delegates to its realmGet$/realmSet$
 * counterpart rather than touching the field. On a plain instance those counterparts just read or
 * write the backing field. When the instance is a RealmObjectProxy, the constructor first injects
 * its object context, and the proxy's own accessors take over.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.com_zentafen_android_networklib_model_AbTestRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A/B Test object.
 */
public class AbTest extends RealmObject implements com_zentafen_android_networklib_model_AbTestRealmProxyInterface {

    /**
     * The JSON key is "__type", so Gson maps that key and not a plain "type" key into this field.
     */
    @SerializedName(value = "__type")
    private String mType;
    @SerializedName(value = "IsInTest")
    private boolean mIsInTest;
    @SerializedName(value = "Log")
    private boolean mLog;
    @SerializedName(value = "Name")
    private String mName;
    @SerializedName(value = "VariantName")
    private String mVariantName;

    /**
     * Only instances that are RealmObjectProxy get their object context injected; an object built
     * with new skips this step.
     */
    public AbTest() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Routing through realmGet$mType() instead of returning mType lets a proxy's override of that
     * method supply the value. Reading the field directly would bypass it.
     */
    public String getmType() {
        return realmGet$mType();
    }

    public void setmType(String mType) {
        this.realmSet$mType(mType);
    }

    public boolean getmIsInTest() {
        return realmGet$mIsInTest();
    }

    public void setmIsInTest(boolean mIsInTest) {
        this.realmSet$mIsInTest(mIsInTest);
    }

    public boolean getmLog() {
        return realmGet$mLog();
    }

    public void setmLog(boolean mLog) {
        this.realmSet$mLog(mLog);
    }

    public String getmName() {
        return realmGet$mName();
    }

    public void setmName(String mName) {
        this.realmSet$mName(mName);
    }

    public String getmVariantName() {
        return realmGet$mVariantName();
    }

    public void setmVariantName(String mVariantName) {
        this.realmSet$mVariantName(mVariantName);
    }

    /**
     * These accessors are the only code here that touches the backing fields; the public getters
     * and setters all funnel through them.
     */
    @Override
    public boolean realmGet$mIsInTest() {
        return mIsInTest;
    }

    @Override
    public boolean realmGet$mLog() {
        return mLog;
    }

    @Override
    public String realmGet$mName() {
        return mName;
    }

    @Override
    public String realmGet$mType() {
        return mType;
    }

    @Override
    public String realmGet$mVariantName() {
        return mVariantName;
    }

    @Override
    public void realmSet$mIsInTest(boolean mIsInTest) {
        this.mIsInTest = mIsInTest;
    }

    @Override
    public void realmSet$mLog(boolean mLog) {
        this.mLog = mLog;
    }

    @Override
    public void realmSet$mName(String mName) {
        this.mName = mName;
    }

    @Override
    public void realmSet$mType(String mType) {
        this.mType = mType;
    }

    @Override
    public void realmSet$mVariantName(String mVariantName) {
        this.mVariantName = mVariantName;
    }
}
