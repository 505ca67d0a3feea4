/*
 * Shows the launch screen and decides where the app goes next. onResume handles notification
 * extras, then routeToNextScreen picks a path: with a live session it requests A/B test results;
 * with stored credentials it posts a login request; with a link plus extras it opens login;
 * otherwise it plays the branding intro. The bus handlers below all end in continueLaunch or
 * animateBranding, and continueLaunch opens the landing screen after 500 ms and finishes this one.
 * intentExtras, dataUri and linkLoginOpened are shared by every path and are refreshed by
 * onNewIntent.
 */
package com.zentafen.matchlocal.flows.branding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.NotificationInfo;
import com.zentafen.android.networklib.util.EnvironmentPrefs;
import com.zentafen.android.networklib.util.SiteTrackingDetail;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.zentafen.matchlocal.analytics.NotificationParser;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PendingTrackingEvents;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.appbase.PlaceholderStub;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.repository.MyFeaturesController;
import com.zentafen.matchlocal.subscribers.SessionEventHandler;
import com.zentafen.matchlocal.events.ABTestResponseEvent;
import com.zentafen.matchlocal.events.AbTestRequestEvent;
import com.zentafen.matchlocal.events.ApplicationEventTrackingRequestEvent;
import com.zentafen.matchlocal.events.LoginResponseEvent;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.events.SubscriptionDiscountRequestEvent;
import com.zentafen.matchlocal.events.SubscriptionDiscountResponseEvent;
import com.zentafen.matchlocal.events.LocationTracker;
import com.zentafen.matchlocal.flows.discount.DiscountPromoHelper;
import com.zentafen.matchlocal.flows.experiment.AbTestsExperiment;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.landing.NavigationEvent;
import com.zentafen.matchlocal.flows.login.LoginActivity;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.zentafen.matchlocal.flows.registration.RegistrationActivity;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandingActivity extends BaseActivity {
    private static final String TAG = "BrandingActivity";

    /**
     * Extras captured at creation or by onNewIntent. loadIntentExtras may replace the activity
     * intent, but this field keeps the old bundle, so login and landing still receive it.
     */
    Bundle intentExtras = null;
    /**
     * Link the app was opened with, if any; forwarded to login and landing and used for email-tap
     * tracking.
     */
    private Uri dataUri;
    /**
     * Set in onCreate and consumed on the next onStart, so the registration link is acted on once.
     */
    private boolean isRegistrationDeepLink;
    /**
     * Keeps routeToNextScreen from reopening login for the same link on every resume; onNewIntent
     * resets it.
     */
    private boolean linkLoginOpened;
    /**
     * Used only for the splash timeout, so onPause can cancel it without touching other queued
     * work.
     */
    private Handler handler = new Handler();

    @BindView(R.id.rootLayout) View mRootLayout;
    @BindView(R.id.btn_signup) Button mSignUpButton;
    @BindView(R.id.btn_login) Button mBtnLogin;
    @BindView(R.id.branding_splash_layout) RelativeLayout mBrandingSplashLayout;
    @BindView(R.id.background_wave) View mBackGroundWave;
    @BindView(R.id.match_brand_logo_animation_view) LottieAnimationView mMatchLogoAnimationView;
    @BindView(R.id.branding_sparkles_animation_view) LottieAnimationView mSparklesAnimationView;
    @BindView(R.id.we_believe_layout) ViewGroup mWeBelieveLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences.onAppLaunch(this);

        setLayout(R.layout.activity_branding_redesign);

        // Both values are read once here and only replaced again in onNewIntent.
        Intent intent = getIntent();
        intentExtras = intent.getExtras();
        dataUri = this.getIntent().getData();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Location permission is granted by default on API 22 or lower
            eventBus.post(new LocationTracker());
        }

        // Only a matching host and path with neither a session nor stored credentials counts as a
        // registration link. For example, a link whose path contains deeplink/registration, opened
        // while logged in, falls through to normal routing.
        isRegistrationDeepLink = false;
        if (dataUri != null) {
            String host = dataUri.getHost();
            String path = dataUri.getPath();
            if (host != null
                    && host.contains("crmappdirect.services.example")
                    && path != null
                    && path.contains("deeplink/registration")
                    && !hasSession()
                    && !hasSessionCredentials()) {

                isRegistrationDeepLink = true;
            }
        }
    }

    /**
     * Reads the activity's current intent rather than intentExtras. After notification extras are
     * handled, the intent is swapped for an empty one, so the next onResume finds nothing and does
     * not handle the same notification twice.
     */
    private void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (hasNotificationExtras(bundle)) {
            handleLocalNotification(bundle);

            // NewOnboarding takes precedence; Missed Connection is used only when that key is
            // absent.
            if (bundle.containsKey("NewOnboarding")) {
                OnboardingProfileFiles.startOnboarding(this);
            } else if (bundle.containsKey("Missed Connection")) {
                eventBus.post(new NavigationEvent("DISCOVER_MISSED_CONNECTIONS"));
            }
            // reset intent
            setIntent(new Intent());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        PageViewTracker.trackPageView("_BrandingScreen");

        // Runs on the first start after the flag is set, clearing user data before
        // registration opens.
        if (isRegistrationDeepLink) {
            // Cleared before starting registration so a later onStart does not wipe the user data
            // again.
            isRegistrationDeepLink = false;
            // Clear the user data in order to create a new user
            clearUserData();
            Intent intent = new Intent(this, RegistrationActivity.class);
            startActivity(intent);
        } else if (!hasSession() && !isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Asked only when there is no session; a logged-in user is not prompted here.
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 3, getString(R.string.location_deny_permission_warning_message));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notification extras are handled before routing so their navigation is posted before the
        // landing flow starts.
        loadIntentExtras();
        routeToNextScreen();

        // Re-armed on every resume, so five seconds after each resume the intro runs unless
        // onPause cancelled it first.
        handler.postDelayed(this::onSplashTimeout, 5000);
    }

    /**
     * Fallback so the signup and login buttons appear even when no login or A/B test response
     * arrives.
     */
    private final void onSplashTimeout() {
        animateBranding();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears only this handler. The short delays posted on new Handlers in animateBranding and
        // continueLaunch still run after pause.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent must be replaced first; otherwise getIntent would still return the launch
        // intent and the fields would keep the old link and extras. onResume follows and routes
        // again with the new values.
        setIntent(intent);
        Intent newIntent = getIntent();
        intentExtras = newIntent.getExtras();
        dataUri = this.getIntent().getData();
        linkLoginOpened = false;
    }

    /**
     * Branches are checked in order: session, then stored credentials, then link with extras. The
     * first match wins, so a logged-in user opening a link still goes through the A/B test path.
     */
    private void routeToNextScreen() {

        if (hasSession()) {
            // see if we are a member of abtest
            mSignUpButton.setEnabled(false);
            setProgressVisible(true);
            EventBus.getDefault().post(new AbTestRequestEvent());

            if (MyFeaturesController.isNewFlowEnabled()) {
                SessionUser profile = CurrentUserHelper.getCurrentUser();

                if (profile != null) {
                    SiteTrackingDetail.selectLatam(Integer.valueOf(profile.getUrlCode()));
                }

            }

            if (MyFeaturesController.isPromoEnabled()) {
                SessionUser profile = CurrentUserHelper.getCurrentUser();

                if (profile != null) {
                    SiteTrackingDetail.selectSecondaryLatam(Integer.valueOf(profile.getUrlCode()));
                }

            }

        } else if (hasSessionCredentials()) { // auto login
            // The reply arrives in onMessageEvent(LoginResponseEvent). If no credentials load, the
            // intro is shown so the user can log in by hand.
            CredentialStore.Credentials credentials = CredentialStore.getInstance().loadCredentials(this);

            if (credentials != null) {
                mSignUpButton.setEnabled(false);
                setProgressVisible(true);
                eventBus.post(new SessionRequestEvent(credentials.getUsername(), credentials.getPassword(), true));
            } else {
                animateBranding();
            }

        } else if (dataUri != null && intentExtras != null && !linkLoginOpened) {
            // Opened once per link; the fields stay, so the Log in button still forwards them.
            linkLoginOpened = true;
            openLoginScreen();
        } else {
            animateBranding();
        }
    }

    /**
     * Every caller passes through here to re-enable signup and hide progress. The intro itself
     * runs only while the splash layout is visible, and it hides that layout first, so later calls
     * skip the animation.
     */
    private void animateBranding() {

        mSignUpButton.setEnabled(true);
        setProgressVisible(false);

        if (mBrandingSplashLayout.getVisibility() == View.VISIBLE) {
            mBrandingSplashLayout.setVisibility(View.GONE);

            Interpolator interpolator = new DecelerateInterpolator(0.5f);

            mBackGroundWave.setAlpha(0);
            mBackGroundWave.animate()
                    .alpha(1)
                    .setInterpolator(interpolator)
                    .setDuration(500)
                    .start();
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = getWindowManager();
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            int logoWidth = DimensionUtils.dpToPx(208);
            int logoHeight = DimensionUtils.dpToPx(58);
            // Offset from the screen centre to a point half a logo width plus 16 dp from the left
            // edge. With a 1080 px wide screen at density 3: 312 - 540 + 48 = -180 px.
            int logoTranslateX = (logoWidth / 2) - (width / 2) + DimensionUtils.dpToPx(16);
            // Same calculation vertically with a 32 dp margin. A 1920 px tall screen at density 3
            // gives 87 - 960 + 96 = -777 px.
            int logoTranslateY = (logoHeight / 2) - (height / 2) + DimensionUtils.dpToPx(32);

            // The transform is reset so the move starts from the centred, full-size position
            // whatever state the view was left in.
            mMatchLogoAnimationView.setScaleX(1);
            mMatchLogoAnimationView.setScaleY(1);
            mMatchLogoAnimationView.setTranslationX(0);
            mMatchLogoAnimationView.setTranslationY(0);

            mMatchLogoAnimationView.animate()
                    .translationY(logoTranslateY)
                    .translationX(logoTranslateX)
                    .scaleX(.80f)
                    .scaleY(.80f)
                    .setInterpolator(interpolator)
                    .setDuration(500)
                    .start();

            // A failure to load or play the asset is only logged, so the rest of the intro still
            // runs.
            try {
                mMatchLogoAnimationView.setAnimation("mheart.json");
                mMatchLogoAnimationView.playAnimation();
            } catch (Exception e) {
                AppLogger.logVerbose(TAG, "Acme logo Lottie animation failed: " + e.getMessage());
            }

            // The text starts invisible and 80 dp low, and animateWeBelieve slides it into place
            // 200 ms later.
            mWeBelieveLayout.setAlpha(0);
            mWeBelieveLayout.setTranslationY(DimensionUtils.dpToPx(80));

            try {
                mSparklesAnimationView.setAnimation("heartsparkles.json");
                mSparklesAnimationView.setRepeatCount(Animation.INFINITE);
                mSparklesAnimationView.playAnimation();
            } catch (Exception e) {
                AppLogger.logVerbose(TAG, "Acme sparkles Lottie animation failed: " + e.getMessage());
            }

            new Handler().postDelayed(() -> animateWeBelieve(interpolator), 200);

            // The buttons start hidden and 50 dp low and rise at 400 ms. The sequence is
            // staggered: wave and logo at 0 ms, text at 200 ms, buttons at 400 ms.
            mSignUpButton.setAlpha(0);
            mBtnLogin.setAlpha(0);
            mSignUpButton.setTranslationY(DimensionUtils.dpToPx(50));
            mBtnLogin.setTranslationY(DimensionUtils.dpToPx(50));

            new Handler().postDelayed(() -> animateButtons(interpolator), 400);
        }
    }

    private void animateWeBelieve(Interpolator interpolator) {
        mWeBelieveLayout.animate()
                .alpha(1)
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(400)
                .start();

    }

    private void animateButtons(Interpolator interpolator) {
        mSignUpButton.animate()
                .alpha(1)
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start();
        mBtnLogin.animate()
                .alpha(1)
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginResponseEvent event) {
        // A response with model data means auto-login succeeded and launch continues. Otherwise
        // the intro is shown so the user can sign in manually.
        if (event.hasModelData()) {
            continueLaunch();
        } else {
            animateBranding();
        }
        // Runs on both outcomes, so the progress started in routeToNextScreen is always cleared.
        mSignUpButton.setEnabled(true);
        setProgressVisible(false);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ABTestResponseEvent event) {
        // On failure the intro is shown and launch does not continue, leaving the user on this
        // screen.
        if (!event.isSuccess()) {
            AppLogger.logInfo(TAG, "ABTestResponseEvent failed - animateBranding");
            animateBranding(); // animate anyway
            return;
        }

        // An empty list keeps the cached results. A non-empty list replaces them unless an
        // experiment is enabled and already has results stored.
        if (event.getAbTests().size() > 0) {
            // overwrite current results with the newer ones
            if (AbTests.isExperimentEnabled(this) &&
                    AbTests.getResult(getRealm()) != null) {
                // keep the results set by the experiment
                AppLogger.logDebugShortcut(TAG, "Ignored AbTest results from server. Experiment enabled ");

            } else {
                AbTests.saveResult(event.getAbTestResult());
            }


        } else {
            // no results, keep the previously cached ones
            AppLogger.logInfo(TAG, "ABTestCallback: success ---> ignore saving to ABTestProvider since we have no results");
        }

        // For an unverified user who should see the discount dialog, progress stays visible and
        // launch waits for SubscriptionDiscountResponseEvent. All other users continue at once.
        if (AbTests.isDiscountDialog() && !CurrentUserHelper.isUserVerified()) {
            /* Unverified user who needs to see the discount dialog - request the discount promo */
            EventBus.getDefault().post(new SubscriptionDiscountRequestEvent());
        } else {
            // dismiss prog dialog
            mSignUpButton.setEnabled(true);
            setProgressVisible(false);

            continueLaunch();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMesssageEvent(SubscriptionDiscountResponseEvent event) {
        // The promo code is stored before continuing so the next screens can read it.
        DiscountPromoHelper.storePromoCode(event);

        mSignUpButton.setEnabled(true);
        setProgressVisible(false);

        // continue launching
        continueLaunch();
    }

    /**
     * Push tracking wins when the extras carry a notification_type; email tracking is used only
     * when they do not and a link is present.
     */
    protected void continueLaunch() {
        // launch
        if (intentExtras != null
                && intentExtras.containsKey("notification_type")) {
            trackPushTapped(intentExtras);
        } else if (dataUri != null) {
            // app is launched via a link from email
            trackEmailTapped(dataUri);
        }

        // Posted on a new Handler, so onPause does not cancel it and the landing screen can still
        // open after the user leaves.
        new Handler().postDelayed(this::launchLandingDelayed, 500);

    }

    private void launchLandingDelayed() {
        launchLandingActivity();
    }

    private synchronized void launchLandingActivity() {
        // Guards against a second launch once finish has been called, since more than one path can
        // reach continueLaunch.
        if (isFinishing()) {
            AppLogger.logInfo(TAG, "launchLandingActivity - isFinishing - ignored");
            return;
        }

        Intent i = new Intent();
        i.setClass(this, LandingActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // If loadIntentExtras replaced the intent, this action comes from the empty intent, while
        // the extras below still come from intentExtras.
        i.setAction(getIntent().getAction());

        if (intentExtras != null) {
            i.putExtras(intentExtras);
        }

        if (dataUri != null) {
            i.setData(dataUri);
        }

        startActivity(i);
        // Finished so Back from the landing screen does not return to this screen.
        finish();
    }

    private void trackPushTapped(Bundle bundle) {
        ApplicationEventTrackingRequestEvent trackingEvent = new ApplicationEventTrackingRequestEvent("_pushTapped");

        // The event is posted and stored as pending even when parsing yields nothing; it then
        // simply carries no tracking data.
        NotificationInfo notificationInfo = NotificationParser.parseNotificationExtras(bundle);
        if (notificationInfo != null) {
            trackingEvent.setTrackingData(notificationInfo);
        }

        eventBus.post(trackingEvent);
        PendingTrackingEvents.setPendingEvent(trackingEvent);
    }

    private void trackEmailTapped(Uri incomingUri) {
        ApplicationEventTrackingRequestEvent trackingEvent = new ApplicationEventTrackingRequestEvent("_emailTapped");

        // Unlike push taps, an email tap is posted and stored as a deferred event only when the
        // link parses into notification data.
        NotificationInfo notificationInfo = NotificationParser.parseNotificationUri(incomingUri);
        if (notificationInfo != null) {
            trackingEvent.setTrackingData(notificationInfo);
            eventBus.post(trackingEvent);
            PendingTrackingEvents.setPendingDeferredEvent(trackingEvent);

        }
    }

    private boolean hasSessionCredentials() {
        CredentialStore.Credentials credentials = CredentialStore.getInstance().loadCredentials(this);
        // Both username and password must be non-empty; a stored entry missing either counts as no
        // credentials.
        return credentials != null && !TextUtils.isEmpty(credentials.getUsername()) && !TextUtils.isEmpty(credentials.getPassword());
    }

    @OnClick(R.id.btn_login)
    public void onLoginClicked(View v) {
        PageViewTracker.trackUserAction("_Branding_LoginClicked");
        openLoginScreen();
    }

    /**
     * Forwards the same action, extras and link as the landing launch, but does not finish, so
     * Back from login returns here.
     */
    private void openLoginScreen() {
        Intent i = new Intent();
        i.setClass(this, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setAction(getIntent().getAction());

        if (null != intentExtras) {
            i.putExtras(intentExtras);
        }

        if (null != dataUri) {
            i.setData(dataUri);
        }

        startActivity(i);
    }

    @OnClick(R.id.btn_signup)
    public void onSignupClicked(View v) {
        PageViewTracker.trackUserAction("_Branding_SignupClicked");

        // User data is cleared before registration, matching the registration-link path in
        // onStart.
        clearUserData();

        Intent intent = new Intent(this, RegistrationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.match_brand_logo_animation_view)
    public void onBrandLogoClicked() {

        String configBuildMode = "release".toLowerCase();
        if (!configBuildMode.contains("debug")) {
            return;
        }

        showDebugMenu();
    }

    @SuppressLint("SetTextI18n")
    private void showDebugMenu() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = dialogBuilder.create();
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(lp);

        final RadioGroup radioGroup = new RadioGroup(this);

        int environmentCode = EnvironmentPrefs.getEnvironment(getApplicationContext());
        for (int i = 0; i < ServerConfig.environmentNames.size(); i++) {
            String environmentName = ServerConfig.environmentNames.get(i);
            RadioButton rb = new RadioButton(this);
            rb.setText(environmentName);
            rb.setId(i);
            if (i == environmentCode) {
                rb.setChecked(true);
            }
            radioGroup.addView(rb);
        }
        linearLayout.addView(radioGroup);
        final EditText editText = new EditText(this);
        editText.setHint("Enter IP or host name");
        editText.setText(AppPreferences.getCustomIpOrHost());
        editText.setTextColor(Color.BLACK);
        linearLayout.addView(editText);
        Button okButton = new Button(this);
        okButton.setText("Lift off!!!");
        okButton.setOnClickListener(view -> {
            AppPreferences.setCustomIpOrHost(editText.getText().toString());
            ServerConfig.setCustomHost(AppPreferences.getCustomIpOrHost());

            applyEnvironment(radioGroup.getCheckedRadioButtonId());
            alertDialog.dismiss();

        });
        alertDialog.setOnDismissListener(di -> applyEnvironment(radioGroup.getCheckedRadioButtonId()));

        linearLayout.addView(okButton);

        Button abTestbutton = new Button(this);
        abTestbutton.setText("AB Tests");
        abTestbutton.setOnClickListener(this::openAbTests);

        linearLayout.addView(abTestbutton);

        alertDialog.setView(linearLayout);
        alertDialog.show();
    }

    private void openAbTests(View button) {
        startActivity(new Intent(getApplicationContext(), AbTestsExperiment.class));
    }

    private void applyEnvironment(int environment) {
        try {
            EnvironmentPrefs.setEnvironment(getApplicationContext(), environment);
            MatchClient.getInstance().rebuildClients();
            requestSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMessageEvent(PlaceholderStub event) {
        // Treated as a failed auto-login: the failure is logged to analytics, the intro is shown
        // for a manual login, then the tokens and stored user data are cleared.
        PageViewTracker.trackApplicationEvent("_Branding_AutoLoginFailed_WithError_v2");
        CustomEvent customEvent = new CustomEvent("_Branding_AutoLoginFailed_WithError_v2")
                .putCustomAttribute("userID", CurrentUserHelper.getEncryptedUserId())
                .putCustomAttribute("UserEventActivityId", MatchClient.getUserEventActivityId())
                .putCustomAttribute("UMID", AppPreferences.getAppInstallInstanceId().toString());
        Answers.getInstance().logCustom(customEvent);
        // let user Login Manually
        animateBranding();

        //Without a Valid Session Clear Existing Tokens
        MatchClient.getInstance().clearTokens();
        SessionEventHandler.clearUserData(this);
    }

    private void requestSession() {
        eventBus.post(new SessionRequestEvent());
    }
}
