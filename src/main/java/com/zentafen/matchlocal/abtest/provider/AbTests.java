/*
 * Answers feature questions from the stored A/B test result, and stores new results. Each boolean
 * check goes through isInTest and each numbered check through getVariant. Both open the default
 * Realm, look the name up through findTest in the single AbTestResult row, read the flag or
 * variant name, then close the Realm. saveResult strips the names listed in removedTestNames and
 * swaps the stored result for the new one in one transaction, so later lookups find nothing for
 * those names. Several checks skip the store or short-circuit on SiteUtils region or site checks.
 * The experiment switch lives in AppPreferences rather than Realm.
 */
package com.zentafen.matchlocal.abtest.provider;

import android.content.Context;
import android.text.TextUtils;

import com.zentafen.android.networklib.model.AbTest;
import com.zentafen.android.networklib.model.response.AbTestResult;
import com.zentafen.android.networklib.util.AppPreferences;
import com.zentafen.android.networklib.util.LocaleUtils;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.logging.AppLogger;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class AbTests {

    private static final String TAG = AbTests.class.getSimpleName();

    //Test names that are stripped from a result before it is saved
    private static final ArrayList<String> removedTestNames = new ArrayList<>();
    static {
        // Matching is exact and case-sensitive against AbTest names, so an entry here only strips
        // a test whose name is spelled identically.
        removedTestNames.add("android.subwall");
        removedTestNames.add("android.facebook.photoupload");
        removedTestNames.add("android.postprofileratecard.v2");
        removedTestNames.add("android.profilefab");
        removedTestNames.add("android.profiles.morelikethis");
        removedTestNames.add("android.photolikefromsearch");
        removedTestNames.add("android.onboarding");
        removedTestNames.add("android.onboarding.v1");
        removedTestNames.add("android.menu.variants");
        removedTestNames.add("android.user.nudge");
        removedTestNames.add("android.chance.cbsa");
        removedTestNames.add("android.communication.starters");
        removedTestNames.add("android.new.wow");
        removedTestNames.add("android.search.sort.plus.landing.experience");
        removedTestNames.add("android.communication.screen");
        removedTestNames.add("android.onboarding.plus.wow");
        removedTestNames.add("android.sharelove");
        removedTestNames.add("android.wowtutorial");
        removedTestNames.add("android.facebook.photoupload2");
        removedTestNames.add("android.multiphotoupload");
        removedTestNames.add("android.vday");
        removedTestNames.add("android.vday.icons");
        removedTestNames.add("android.add.video");
        removedTestNames.add("android.me.redesign");
        removedTestNames.add("android.multiphotoupload.v2");
        removedTestNames.add("android.nativebackend.dark");
        removedTestNames.add("android.nativebackend.dark.na");
        removedTestNames.add("android.onboarding.redesign.v2");
        removedTestNames.add("android.me.redesign.march");
        removedTestNames.add("android.coaching");
        removedTestNames.add("android.onboarding.redesign.may");
        removedTestNames.add("android.coaching.may");
        removedTestNames.add("android.nativebackend.appeventtrack");
        removedTestNames.add("android.inbox");
        removedTestNames.add("android.home.modules.v2");
        removedTestNames.add("android.boost");
        removedTestNames.add("android.flyby.cbsa");
        removedTestNames.add("android.matchmusic");
        removedTestNames.add("android.coaching.3715");
        removedTestNames.add("android.matchstories.v1");
        removedTestNames.add("android.profile.pro");
        removedTestNames.add("android.rush.hour");
        removedTestNames.add("android.rushhour.local.push");
        removedTestNames.add("android.wom");
        removedTestNames.add("android.topspot.revenue");
        removedTestNames.add("android.facebookupload.v2");
        removedTestNames.add("android.smartinbox");
        removedTestNames.add("android.matchphone");
        removedTestNames.add("android.matchme");
        removedTestNames.add("android.closetheloop");
        removedTestNames.add("android.removecannedessays");
        removedTestNames.add("android.firstname");
        removedTestNames.add("android.globalseek");
        removedTestNames.add("android.profilecapture6191");
        removedTestNames.add("android.sms6509");
        removedTestNames.add("android.profile6065");

    }

    /**
     * Public mutable flag with no lock. It only affects isForcedInTest, which ignores it when
     * LocaleUtils.isDebugBuild() returns true.
     */
    public static boolean localOverride = false;

    /**
     * Constant false; it never reads the stored tests.
     */
    public synchronized static boolean isShortcutsTest()
    {
        return false;
    }

    public synchronized static int getSubscriptionVariant() {
        return getVariant("android.subscription.message");
    }

    public synchronized static int getBoostNudgeVariant() {
        // The name starts with a capital A, and findTest compares names with equals, so the stored
        // name must use the same case.
        return getVariant("Android.Boost.Nudge");
    }

    /**
     * Maps the stored variant name to a number: test1, test2 and test3 give 1 to 3, while a
     * missing test, one not in test, an empty name or control give 0. Any other name is logged and
     * also gives 0, so variant "test4" yields the same 0 as control. Lookup and reading happen
     * before the Realm is closed because the AbTest from findTest is a managed object that stops
     * being readable once its Realm closes.
     */
    private synchronized static int getVariant(String abTest_name) {
        int DEFAULT_FIRST_VARIANT = 0;

        Realm testRealm = Realm.getDefaultInstance();

        AbTest abTest = findTest(testRealm, abTest_name);
        int variant = DEFAULT_FIRST_VARIANT;

        // isEmpty also covers a null name, so the equals calls below never run on null.
        if (abTest != null && abTest.getmIsInTest() && !TextUtils.isEmpty(abTest.getmVariantName())
                && !abTest.getmVariantName().equals("control")) {
            if(abTest.getmVariantName().equals("test1")) {
                variant = 1;
            } else if(abTest.getmVariantName().equals("test2")) {
                variant = 2;
            } else if(abTest.getmVariantName().equals("test3")) {
                variant = 3;
            } else {
                AppLogger.logInfo(TAG,"getAbTestVariant: unknown variant: " + abTest.getmName() + ", " + abTest.getmVariantName());
            }
        }

        testRealm.close();
        return variant;
    }

    /**
     * True only when a test of exactly this name is stored and flagged in-test; a missing result
     * row or missing name gives false. Unlike getVariant it is not synchronized, though findTest
     * is.
     */
    private static boolean isInTest(String abTest_name) {
        Realm testRealm = Realm.getDefaultInstance();

        AbTest abTest = findTest(testRealm, abTest_name);
        // The flag is read before close for the same managed-object reason as in getVariant.
        boolean inTest = abTest != null && abTest.getmIsInTest();

        testRealm.close();
        return inTest;
    }

    public synchronized static boolean isNewMatchTutorial() {
        return isInTest("android.newmatchtutorial");
    }

    public synchronized static boolean isMultiPhotoUploadMarch() {
        return isInTest("android.multiphotoupload.march");
    }

    /**
     * Ignores stored tests. Latin America always gets true; otherwise only a non-debug build on
     * site one does.
     */
    public synchronized static boolean shouldShowPremiumPrompt() {
        if (SiteUtils.isLatinAmerica()) {
            return true;
        }
        return !LocaleUtils.isDebugBuild() && SiteUtils.isSiteOne();
    }

    /**
     * Latin America returns before the Realm is opened. Elsewhere, debug builds get false without
     * a lookup because the && stops before isInTest.
     */
    public synchronized static boolean shouldShowInterstitial() {
        if (SiteUtils.isLatinAmerica()) {
            return true;
        }
        return !LocaleUtils.isDebugBuild() && isInTest("android.mc.interstitial");
    }

    /**
     * Unlike shouldShowInterstitial, no debug-build check applies here.
     */
    public synchronized static boolean shouldShowFlyby() {
        if (SiteUtils.isLatinAmerica()) {
            return true;
        }
        return isInTest("android.flyby.localnotification");
    }

    public synchronized static boolean isPrivateModePurchase() {
        return isInTest("android.private.mode.purchase");
    }

    public synchronized static int getResubWowVariant()
    {
        // Capitalised name, matched exactly like Android.Boost.Nudge.
        return getVariant("Android.resubwow");
    }

    public synchronized static boolean isTemplateMessages()
    {
        return isInTest("android.template.messages");
    }

    public synchronized static boolean isProfileProLite() {
        return isInTest("android.profileprolite");
    }

    public synchronized static boolean isDiscountDialog() {
        // The || short-circuits, so Latin America sites never open Realm here.
        return SiteUtils.isLatinAmerica() || isInTest("android.discount.dialog");
    }

    public synchronized static boolean isUncoveredMessages() {
        return isInTest("android.uncovered.messages");
    }

    public synchronized static boolean isPriceOverrideMemberUpgrade() {
        return isInTest("android.priceoverridememberupgrade");
    }

    public synchronized static boolean isAppRating4054() {
        return isInTest("android.apprating.4054");
    }

    public synchronized static boolean isAppRating6091() {
        // The order is reversed from isDiscountDialog: the Realm lookup runs first, and the region
        // only decides when the test is absent or off.
        return isInTest("android.apprating6091") || SiteUtils.isLatinAmerica();
    }

    public synchronized static boolean hasPaidAccess() {
        // Site-only check; no stored test is consulted.
        return SiteUtils.isSiteOne() || SiteUtils.isLatinAmerica();
    }

    public synchronized static boolean isLatamUnder30() {
        return isInTest("android.latam.under30years.comp");
    }

    public synchronized static boolean isOnboardingIntent() {
        // Site code 1 is checked first, so other sites return false without a Realm lookup.
        return SiteUtils.getCurrentSiteCode() == 1 && isInTest("android.onboardingintent4402");
    }

    public synchronized static boolean isNpsEnabled() {
        return isInTest("android.nps");
    }

    public synchronized static boolean isUsLocaleSubscriber() {
        // Reads the country of the application's current configuration locale. Only an exact "US"
        // matches, so en_US gives true on site one while en_GB or an empty country gives false.
        boolean isUSLocale = "US".equals(MatchApplication.getInstance().getResources().getConfiguration().locale.getCountry());
        return SiteUtils.isSiteOne() && isUSLocale;
    }

    public synchronized static boolean isSubscriber() {
        // Same as the site-one part of hasPaidAccess, without the Latin America case.
        return SiteUtils.isSiteOne();
    }

    public synchronized static boolean isDirectSurvey() {
        return SiteUtils.isSiteOne() && isInTest("android.directsurvey");
    }

    /**
     * This and the following checks are not synchronized; the class lock is taken only inside
     * findTest.
     */
    public static boolean isDmTransitionOverlay() {
        return isInTest("android.dmtransitionoverlay");
    }

    public static boolean isFirstNameTest() {
        return SiteUtils.isLegacySite() && isInTest("android.firstname.6552");
    }

    public static boolean isSubpage5433() {
        return isInTest("android.subpage5433");
    }

    public static boolean isProfileCapture() {
        return isInTest("android.profilecapture.19.01.01");
    }

    public static boolean isTopicsTest() {
        return isInTest("android.topics.7472");
    }

    public static boolean isPillPage() {
        return isInTest("android.onboarding.pillpage");
    }

    /**
     * Latin America is always true; elsewhere both site code 1 and the stored test are needed.
     */
    public static boolean isDiscoverTest() {
        if (SiteUtils.isLatinAmerica()) {
            return true;
        }
        return SiteUtils.getCurrentSiteCode() == 1 && isInTest("android.discover6018");
    }

    /** Smart Lock sign-in hints on the registration screens, while the user is in its test. */
    public static boolean isSmartLockEnabled() {
        return isInTest("android.smartlock");
    }

    /** The missed-connection chance test; retired (its results are dropped on saving), so it reads false. */
    public static boolean isAbTestChanceEnabled() {
        return isInTest("android.chance.cbsa");
    }

    public static boolean isLikesTest() {
        return isInTest("android.likes.7252");
    }

    /**
     * Capitalised name; it must match the stored name case for case.
     */
    public static boolean isLegalTouTest() { return isInTest("Android.legalTOU.product58"); }

    public static boolean isSwipeDisabled() { return isInTest("android.swipe.disabled.7176"); }

    public static boolean isSmsTest() { return SiteUtils.getCurrentSiteCode() == 1 && isInTest("android.smstest7214"); }

    /**
     * Reads only the first AbTestResult, which is the only one as long as rows are written through
     * replaceResults, then scans its list linearly for an exact name match. Returns null when no
     * result is stored or no name matches, logging at info or debug level respectively. The
     * returned object belongs to testRealm, so the caller must read it before closing that Realm.
     */
    private synchronized static AbTest findTest(Realm testRealm, String abTest_name) {
        AbTestResult result = testRealm.where(AbTestResult.class).findFirst();

        if (result != null) {
            RealmList<AbTest> finalAbTestList = result.getmABTestList();

            for (AbTest abTest : finalAbTestList) {
                if (abTest.getmName().equals(abTest_name)) {
                    return abTest;
                }
            }

            AppLogger.logDebug(TAG,"AB Test not found: " + abTest_name);

        } else {
            AppLogger.logInfo(TAG,"No AB Tests not found: " + abTest_name);
        }

        return null;
    }

    /**
     * Edits the caller's list in place before storing it, and result must be non-null. Any
     * exception from Realm is logged at verbose level and swallowed. executeTransaction rolls back
     * on failure, so the previous result stays stored and the caller sees no error.
     */
    public synchronized static void saveResult(AbTestResult result) {

        RealmList<AbTest> abTestList = result.getmABTestList();

        // Walks from the end so removing an entry does not shift entries not yet checked; walking
        // forward would skip the element after each removal.
        for (int i = abTestList.size() - 1; i >= 0; i--) {
            AbTest abTest = abTestList.get(i);

            if (removedTestNames.contains(abTest.getmName())) {
                abTestList.remove(abTest);
            }
        }

        // try-with-resources closes the Realm even when the transaction throws.
        try(Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(realm1 -> replaceResults(result, realm1));

        } catch (Exception e) {
            AppLogger.logVerbose(TAG,"saveResult failed: " + e.getMessage());
        }
    }

    /**
     * Deletes every AbTest row as well as the result, so tests from an earlier result do not
     * linger unowned. Keeping a single AbTestResult is what lets findTest and getResult use
     * findFirst.
     */
    private static void replaceResults(AbTestResult result, Realm realm1) {
        realm1.delete(AbTest.class);
        realm1.delete(AbTestResult.class);
        realm1.copyToRealm(result);
    }

    /**
     * Returns the managed row tied to the caller's Realm, or null if none is stored. The caller
     * keeps ownership of that Realm and must not close it while still reading the result.
     */
    public static AbTestResult getResult(Realm realm) {
        return realm.where(AbTestResult.class).findFirst();
    }

    /**
     * Stored in AppPreferences under abtest_experiment, not in Realm; a missing key or any
     * exception while reading gives false.
     */
    public static boolean isExperimentEnabled(Context context) {
        try {
            return AppPreferences.getInstance(context).getBoolean("abtest_experiment", false);
        }
        catch (Exception exception) {
            return false;
        }
    }

    /**
     * Failures while writing are swallowed, so a caller cannot tell whether the value was saved.
     */
    public static void setExperimentEnabled(Context context, boolean enabled) {
        try {
            AppPreferences.getInstance(context).putBoolean("abtest_experiment", enabled);
        }
        catch (Exception exception) {
        }
    }

    /**
     * True only when localOverride is set and LocaleUtils.isDebugBuild() returns false; it never
     * reads stored tests.
     */
    public static boolean isForcedInTest()
    {
        return !LocaleUtils.isDebugBuild() && localOverride;
    }
}
