/*
 * Realm object that holds the session's A/B tests as one list, set through the constructor or the
 * setter.
 */
package com.zentafen.android.networklib.model.response;

import com.zentafen.android.networklib.model.AbTest;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The stored A/B tests of the session.
 */
public class AbTestResult extends RealmObject {
    /**
     * Null after the no-argument constructor until setmABTestList runs.
     */
    private RealmList<AbTest> mABTestList;

    public AbTestResult() {
    }

    public AbTestResult(RealmList<AbTest> mABTestList) {
        this.mABTestList = mABTestList;
    }

    public RealmList<AbTest> getmABTestList() {
        return mABTestList;
    }

    public void setmABTestList(RealmList<AbTest> mABTestList) {
        this.mABTestList = mABTestList;
    }
}
