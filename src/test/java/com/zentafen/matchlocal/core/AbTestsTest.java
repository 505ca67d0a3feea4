package com.zentafen.matchlocal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentafen.android.networklib.model.AbTest;
import com.zentafen.android.networklib.model.response.AbTestResult;
import com.zentafen.matchlocal.abtest.provider.AbTests;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The A/B test gates that choose the app's screen variants, read back from the stored server result. */
@RunWith(RobolectricTestRunner.class)
public class AbTestsTest {

    private static AbTest test(String name, boolean inTest, String variant) {
        AbTest abTest = new AbTest();
        abTest.setmName(name);
        abTest.setmIsInTest(inTest);
        abTest.setmVariantName(variant);
        return abTest;
    }

    private static void save(AbTest... tests) {
        AbTests.saveResult(new AbTestResult(new RealmList<>(tests)));
    }

    @Test
    public void storedResultDecidesMembershipAndVariants() {
        save(test("android.likes.7252", true, "control"),
                test("Android.legalTOU.product58", false, "test1"),
                test("android.subscription.message", true, "test2"),
                test("Android.Boost.Nudge", true, "control"),
                test("android.private.mode.purchase", true, "test1"));

        // membership reads the in-test flag only, even for the control group
        assertTrue(AbTests.isLikesTest());
        assertFalse(AbTests.isLegalTouTest());
        // variant names map to indexes; control and unknown tests give 0
        assertEquals(2, AbTests.getSubscriptionVariant());
        assertEquals(0, AbTests.getBoostNudgeVariant());

        // a new result replaces the old one, and retired test names are dropped before saving
        save(test("android.matchphone", true, "test1"), test("android.subscription.message", false, "test3"));
        assertFalse(AbTests.isPrivateModePurchase());
        assertEquals(0, AbTests.getSubscriptionVariant());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(1, AbTests.getResult(realm).getmABTestList().size());
        }
    }
}
