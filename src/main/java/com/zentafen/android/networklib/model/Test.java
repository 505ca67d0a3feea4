/*
 * Realm-stored A/B test entry that Gson fills from PascalCase keys; only the name can be changed
 * after parsing.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * One A/B test as stored with the session.
 */
public class Test extends RealmObject {
    @SerializedName("Name")
    private String name;
    @SerializedName("VariantName")
    private String variantName;
    /**
     * The "IsInTest" key maps onto inTest and reads false when absent.
     */
    @SerializedName("IsInTest")
    private boolean inTest;

    public Test() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVariantName() {
        return variantName;
    }

    public boolean isInTest() {
        return inTest;
    }
}
