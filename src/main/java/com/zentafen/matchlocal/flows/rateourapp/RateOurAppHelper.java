/*
 * Static entry points for the rate-our-app flow: deciding when to show the star dialog, showing
 * each step as a non-cancelable dialog on the activity's support fragment manager, and leaving for
 * the store listing or a feedback email. Eligibility combines AppPreferences counters with the
 * current user's state. resetLaunchCounterOnVersionChange zeroes the launch counter and clears the
 * per-version shown flag whenever the installed version name differs from the stored one. The
 * dialogs call back into these methods to move from step to step.
 */
package com.zentafen.matchlocal.flows.rateourapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.security.helper.DeviceInfo;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.analytics.StatusCodes;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

/**
 * Handles Rate Our App dialog
 */
public final class RateOurAppHelper {
    public static final String LOG_TAG = "a";

    // Avoid instantiation
    private RateOurAppHelper() {}

    /**
     * Shows the star dialog and returns true only when the user is verified and
     * checkRatingEligibility accepts the stored launch count; a subscribed, verified user sees it
     * at launch 15 but not at 16.
     */
    public static boolean showRateOurAppDialogIfEligible(BaseActivity baseActivity) {
        // Eligibility: verified user, subscribed and # of launch reaches milestone
        int launchCount = AppPreferences.getAppLaunchCounter();
        if (CurrentUserHelper.isUserVerified() && checkRatingEligibility(launchCount)) {
            showRateOurAppDialog(baseActivity);
            return true;
        }
        return false;
    }

    public static void resetLaunchCounterOnVersionChange(Context applicationContext) {
        try {
            PackageManager pm = applicationContext.getPackageManager();
            String currentVersionName = pm
                    .getPackageInfo(applicationContext.getPackageName(), 0).versionName;

            String lastVersionName = AppPreferences.getLastVersionName();

            // A null stored name means no version was ever recorded, which also counts as a
            // change.
            if (lastVersionName==null || !lastVersionName.equals(currentVersionName)) {
                AppLogger.logDebug(LOG_TAG, "New version name: " + currentVersionName + " -----> reset app launch counter");
                AppPreferences.setLastVersionName(currentVersionName);
                AppPreferences.setAppLaunchCounter(0);
                AppPreferences.setHasDisplayedRating4054DialogForAppVersion(false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * We should prompt Rating dialog if all the following conditions are met
     * 1. AB test is on
     * 2. The prompt has been shown fewer than 5 times
     * 3. We haven't triggered the prompt during this app release (one count)
     */
    public static boolean canShowRatePrompt() {
        // All three must hold; for example, a counter of 5 returns false whatever the per-version
        // flag says.
        return AbTests.isAppRating4054() &&
                AppPreferences.getRatingDialog4054Counter() < 5 &&
                !AppPreferences.hasDisplayedRating4054DialogForAppVersion();
    }

    private static boolean checkRatingEligibility(int launchCount) {
        SessionUser currentUser = CurrentUserHelper.getCurrentUser();
        // A null user is treated like an unsubscribed one, so no dialog appears without a loaded
        // session user.
        boolean isAnon = currentUser == null || !currentUser.isSubscribed();

        if (isAnon) {
            return false;
        }
        // Check current # of launch is a milestone
        return isLaunchCountMilestone(launchCount);
    }

    public static void showRateOurAppDialog(BaseActivity baseActivity) {
        RateOurAppDialogFragment rateOurAppDialogFragment = new RateOurAppDialogFragment();
        // Non-cancelable, so back presses and outside touches don't close it.
        rateOurAppDialogFragment.setCancelable(false);
        rateOurAppDialogFragment
                .show(baseActivity.getSupportFragmentManager(), RateOurAppDialogFragment.TAG);
    }

    public static void showPositiveThankYouDialog(BaseActivity baseActivity) {
        PositiveThankYouDialogFragment positiveThankYouDialogFragment = new PositiveThankYouDialogFragment();
        positiveThankYouDialogFragment.setCancelable(false);
        positiveThankYouDialogFragment
                .show(baseActivity.getSupportFragmentManager(), PositiveThankYouDialogFragment.TAG);
    }

    public static void showNegativeFeedbackDialog(BaseActivity baseActivity, int rating) {
        NegativeFeedbackDialogFragment negativeFeedbackDialogFragment = NegativeFeedbackDialogFragment
                .newInstance(rating);
        negativeFeedbackDialogFragment.setCancelable(false);
        negativeFeedbackDialogFragment
                .show(baseActivity.getSupportFragmentManager(), NegativeFeedbackDialogFragment.TAG);
    }

    public static void openPlayStoreListing(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.client")));
    }

    public static void sendFeedbackEmail(Context context) {
        // The body starts with the user's handle, so a current user must be loaded before this
        // runs.
        String username = CurrentUserHelper.getCurrentUser().getHandle();
        String appVersionName = "2.1.0";

        String emailAddresses = getSupportEmailAddress();
        String emailSubject = context.getString(R.string.android_app_feedback);
        // The default body holds the handle and app version on one line, then manufacturer, model
        // and OS version, then a dashed separator line.
        String emailBody = username + ", 6, " +
                        appVersionName + "\n" +
                        Build.MANUFACTURER + ", " + Build.MODEL + ", " +
                        DeviceInfo.getOsVersion() + "\n" +
                        " -----------------------------------\n";

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type steers the chooser toward email apps.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddresses});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        // When SiteUtils.isLatinAmerica() is true, the body starts with labelled lines separated
        // by the system line separator, with model and manufacturer joined without a space, then a
        // blank line and the default body.
        if(SiteUtils.isLatinAmerica()){
            String line = System.getProperty("line.separator");
            String store = getAppBrand();
            String appVersion = "APPVERSAO=" + appVersionName;
            String model = Build.MODEL + Build.MANUFACTURER;
            String craftedLastLinePart = "USERNAME=" + username + line +
                    "Loja=" + store + line + appVersion +
                    line + "APARELHOVERSAO=" + model + System
                    .getProperty("line.separator") + "ANDROIDVERSAO="
                    + getAndroidVersionName() + System
                    .getProperty("line.separator") + System
                    .getProperty("line.separator") + emailBody;
            emailIntent.putExtra(Intent.EXTRA_TEXT, craftedLastLinePart);
        }else{
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        }
        try {
            // Any failure to start the chooser is logged and swallowed.
            context.startActivity(
                    Intent.createChooser(emailIntent, context.getString(R.string.send_feedback)));
        } catch (Exception ex) {
            AppLogger.logVerbose(LOG_TAG, "Failed to sendEmail: " + ex.getMessage());
        }

    }

    private static String getSupportEmailAddress() {
        // Codes 2 to 6 and 8 each map to their own mailbox; any other code, including 7, gets the
        // default.
        int siteCode = SiteUtils.getCurrentSiteCode();
        String emailAddress ;
        switch (siteCode) {
            case 2:
                emailAddress = "androidsc2@mail.example";
                break;
            case 3:
                emailAddress = "androidsc3@mail.example";
                break;
            case 4:
                emailAddress = "androidsc4@mail.example";
                break;
            case 5:
                emailAddress = "androidsc5@mail.example";
                break;
            case 6:
                emailAddress = "androidsc6@mail.example";
                break;
            case 8:
                emailAddress = "regionsupport@help.example";
                break;

            default:
                emailAddress = "android@mail.example";
                break;
        }

        return emailAddress;
    }

    public static String getAppBrand(){
        String brand = "PPF";
        // Defaults to PPF; isCode174 is checked first, so OT wins when both codes are true.
        if (StatusCodes.isCode174()) {
            brand = "OT";
        }else if (StatusCodes.isCode126()) {
            brand = "DA";
        }
        return brand ;
    }

    private static String getAndroidVersionName(){
        // Returns the release string unchanged unless it equals L, M or O ignoring case, in which
        // case a fixed string replaces it.
        String version = Build.VERSION.RELEASE;
        if(version.equalsIgnoreCase("L"))
        {
            version = "4.5.0";
        }
        else if(version.equalsIgnoreCase("M"))
        {
            version = "5.2.0";
        }
        else if(version.equalsIgnoreCase("O"))
        {
            version = "8.1.0";
        }
        return version;
    }

    /**
     * Launch counts at which the rating dialog is shown: 5, 15, 30 and 100.
     */
    private static boolean isLaunchCountMilestone(int appLaunchCounter) {
        // 5 and 100 match but 6 and 101 don't, so past 100 the dialog stays hidden until the
        // counter is reset.
        return appLaunchCounter == 5
                || appLaunchCounter == 15
                || appLaunchCounter == 30
                || appLaunchCounter == 100;
    }
}
