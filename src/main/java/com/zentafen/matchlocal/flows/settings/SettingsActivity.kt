/*
 * Runs the account settings screen. onCreate shows or hides rows based on site region, build type,
 * A/B tests, locale and purchases, and it fills the version and server-environment labels. Each
 * onResume reads the current user again, fills the username and email, connects the visibility
 * radio group so that it posts ProfileVisibilityRequestEvent, and posts UserSettingsRequestEvent.
 * The UserSettingsResponseEvent that answers it then checks the radio button that matches the
 * stored visibility. Click handlers record a tracking action and open sub-screens. Sign-out
 * removes the saved profile bitmap and the Facebook token, then passes control to
 * SessionEventHandler.
 */
package com.zentafen.matchlocal.flows.settings

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.OnClick
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.zentafen.android.networklib.util.EnvironmentPrefs
import com.zentafen.android.networklib.util.LocaleUtils
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.android.networklib.ServerConfig
import com.zentafen.matchlocal.abtest.provider.AbTests
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.ProfileVisibilityRequestEvent
import com.zentafen.matchlocal.events.UserSettingsRequestEvent
import com.zentafen.matchlocal.events.UserSettingsResponseEvent
import com.zentafen.matchlocal.flows.experiment.AbTestsExperiment
import com.zentafen.matchlocal.flows.experiment.v2.FeaturesActivity
import com.zentafen.matchlocal.flows.matchtalk.SMSVerificationActivity
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.subscribers.SessionEventHandler
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.activity_settings.featuresButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : BaseActivity() {

    @BindView(R.id.match_toolbar)
    lateinit var mMatchToolbar: Toolbar

    /**
     * Each child is expected to be a RadioButton whose tag is an integer string equal to a
     * profile-visibility code. Both the listener set in onResume and onMessageEvent parse these
     * tags.
     */
    @BindView(R.id.settings_visibility_radio_group)
    lateinit var mVisibilityRadioGroup: RadioGroup

    /**
     * Enabled in onResume only when the stored profile marks the viewer as a private-mode
     * subscriber.
     */
    @BindView(R.id.settings_private_radio_button)
    lateinit var mPrivateRadioButton: RadioButton

    @BindView(R.id.settings_text_alerts)
    lateinit var mTextAlertsTextView: TextView

    @BindView(R.id.settings_notifications)
    lateinit var mNotificationsTextView: TextView

    @BindView(R.id.settings_learn_about_private_mode)
    lateinit var mLearnAboutPrivateModeTextView: TextView

    /**
     * The version name is appended to whatever text this view already has, so its layout text acts
     * as a prefix.
     */
    @BindView(R.id.settings_copyright)
    lateinit var mCopyrightTextView: TextView

    @BindView(R.id.settings_username)
    lateinit var mUsernameTextView: TextView

    @BindView(R.id.settings_email)
    lateinit var mEmailTextView: TextView

    @BindView(R.id.settings_version)
    lateinit var mVersionTextView: TextView

    @BindView(R.id.settings_break_auth)
    lateinit var mBreakAuth: Button

    @BindView(R.id.settings_site_code_1extra_help_layout)
    lateinit var mSiteCode1ExtraHelpLayout: LinearLayout

    @BindView(R.id.settings_missed_connection_layout)
    lateinit var mMissedConnectionLayout: LinearLayout

    /**
     * Made visible only by the US-locale check at the end of onCreate; in every other case it
     * keeps its layout visibility.
     */
    @BindView(R.id.settings_phone_verification_layout)
    lateinit var mPhoneVerificationLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_settings)
        setupToolbar()
        PageViewTracker.trackPageView("_SettingsScreen")
        // Hidden on every launch of this screen.
        mBreakAuth.visibility = View.GONE
        // Text alerts are hidden for Latin America sites and shown everywhere else.
        val textAlertsVisibility = if (SiteUtils.isLatinAmerica()) View.GONE else View.VISIBLE
        mTextAlertsTextView.visibility = textAlertsVisibility
        // Notification settings are hidden when LocaleUtils.isDebugBuild() returns true.
        val notificationsVisibility = if (LocaleUtils.isDebugBuild()) View.GONE else View.VISIBLE
        mNotificationsTextView.visibility = notificationsVisibility

        // The extra help block is shown when either site check is true. For example, a Latin
        // America site that is not site one still shows it.
        val siteCodeHelpVisibility =
            if (SiteUtils.isSiteOne() ||SiteUtils.isLatinAmerica()) View.VISIBLE else View.GONE
        mSiteCode1ExtraHelpLayout.visibility = siteCodeHelpVisibility
        // This view comes from the synthetic layout import, not from ButterKnife, and it is always
        // hidden here.
        featuresButton.visibility = View.GONE
        setSupportActionBar(mMatchToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setTitle(getString(R.string.settings))
        }

        try {
            // Flag 0 asks only for basic package info. If the lookup fails, the stack trace is
            // printed and both labels keep their layout text.
            val info = packageManager.getPackageInfo(packageName, 0)
            val versionName = info.versionName
            val environment = EnvironmentPrefs.getEnvironment(applicationContext)
            // The environment stored in EnvironmentPrefs is used as the lookup key for a display
            // name shown in the version label.
            val environmentName = ServerConfig.environmentNames[environment]
            mCopyrightTextView.append(versionName)
            mVersionTextView.text = environmentName
        } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
            nameNotFoundException.printStackTrace()
        }
        // When the premium prompt test is active, the missed-connection row is removed. Otherwise
        // it keeps its layout visibility.
        if (AbTests.shouldShowPremiumPrompt()) {
            mMissedConnectionLayout.visibility = View.GONE
        }
        val resources = resources
        val configuration = resources.configuration
        val locale = configuration.locale
        // All three must hold: device locale country US, the US-subscriber A/B test, and a
        // recorded phone purchase. Missing any one of them leaves the row unchanged.
        if ("US" == locale.country
            && AbTests.isUsLocaleSubscriber()
            && AppPreferences.hasPurchasedMatchPhone()
        ) {
            mPhoneVerificationLayout.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so any activity started for a result that returns 2 signs
        // the user out. onManageClicked uses 2 as its request code.
        if (resultCode == 2) {
            onSignOutClicked()
        }
    }

    public override fun onResume() {
        super.onResume()

        // The private-mode info row needs both the purchase A/B test and a verified user. It is
        // reevaluated on every resume so that changes made on other screens are picked up.
        val canShowPrivateMode = AbTests.isPrivateModePurchase() && CurrentUserHelper.isUserVerified()
        val infoIconVisibility = if (canShowPrivateMode) View.VISIBLE else View.GONE
        mLearnAboutPrivateModeTextView.visibility = infoIconVisibility
        val user = CurrentUserHelper.getCurrentUser()
        if (user != null) {
            val userProfile = AppPreferences.getCurrentUserProfile()
            // Without a stored profile, the username, private radio state and visibility listener
            // are all left untouched, but the email is still filled.
            if (userProfile != null) {
                mUsernameTextView.text = userProfile.getHandle()
                mPrivateRadioButton.isEnabled = userProfile.isViewerPrivateModeSubscriber
                // This listener is replaced on each resume. It fires for user taps and also for
                // checks made in code, so onMessageEvent can trigger it too.
                mVisibilityRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                    val radioButton = findViewById<View>(checkedId)
                    // The id uses for the tag on the button should match the profile visibility type
                    val visibilityType = radioButton.tag.toString().toInt()
                    // The second argument is always false from this screen. The visibility value
                    // is the tag of the button that was just checked.
                    EventBus.getDefault()
                        .post(
                            ProfileVisibilityRequestEvent(
                                userProfile.userId,
                                false,
                                visibilityType
                            )
                        )
                }
            }
            mEmailTextView.text = user.getEmail()
        } else {
            AppLogger.logInfo(
                className,
                "No user object available. Finishing SettingsActivity. Should we force the user to logout?"
            )

            // With no current user, the screen is discarded. The settings request below is still
            // posted in this path.
            discardAndFinish()
        }
        // Posted on every resume. The answer arrives in onMessageEvent on the main thread.
        EventBus.getDefault().post(UserSettingsRequestEvent())
    }

    @OnClick(R.id.settings_ab_tests_controller)
    fun launchAbTestsController() {
        val intent = Intent(this, AbTestsExperiment::class.java)
        startActivity(intent)
    }

    @OnClick(R.id.settings_features_screen)
    fun launchFeaturesScreen() {
        val intent = Intent(this, FeaturesActivity::class.java)
        startActivity(intent)
    }

    @OnClick(R.id.settings_learn_about_private_mode)
    fun onLearnMoreAboutPrivateMode() {
        PageViewTracker.trackUserAction("_SettingsScreen_PrivateMode_LearnMore_Clicked")
        startActivity(Intent(this, PrivateModeSettingsActivity::class.java))
    }

    @OnClick(R.id.settings_text_alerts)
    fun onTextAlertsClicked() {
        PageViewTracker.trackUserAction("_SettingsScreen_TextEmailAlertSettingsClicked")
        startActivity(Intent(this, TextAlertsSettingsActivity::class.java))
    }

    @OnClick(R.id.settings_notifications)
    fun onNotificationsClicked() {
        PageViewTracker.trackUserAction("_SettingsScreen_NotificationSettingsClicked")
        startActivity(Intent(this, NotificationSettingsActivity::class.java))
    }

    @OnClick(R.id.settings_terms_of_use)
    fun onTermsOfUseClicked() {
        PageViewTracker.trackUserAction("_Settings_TermsOfUse_Clicked")
        startActivity(Intent(this, MatchTermsOfUseActivity::class.java))
    }

    @OnClick(R.id.settings_privacy_policy)
    fun onPrivacyPolicyClicked() {
        PageViewTracker.trackUserAction("_Settings_PrivacyPolicy_Clicked")
        startActivity(Intent(this, MatchPrivacyPolicyActivity::class.java))
    }

    @OnClick(R.id.settings_cookie_policy)
    fun onCookiePolicyClocked() {
        PageViewTracker.trackUserAction("_SETTINGSPAGE_COOKIEPOLICYTAPPED")
        startActivity(Intent(this, CookiePolicy::class.java))
    }

    @OnClick(R.id.settings_dating_satefy_tips)
    fun onDatingSatefyTipsClicked() {
        PageViewTracker.trackUserAction("_SETTINGSPAGE_DATINGSAFETYTIPSTAPPED")
        startActivity(Intent(this, SafetyTips::class.java))
    }

    @OnClick(R.id.settings_sign_out)
    fun onSignOutClicked() {
        // The local profile bitmap and the Facebook token are cleared before SessionEventHandler
        // signs out. The token is touched only if the Facebook SDK has been initialised.
        OnboardingProfileFiles.deleteProfileBitmap(this)
        if (FacebookSdk.isInitialized()) {
            AccessToken.setCurrentAccessToken(null)
        }
        PageViewTracker.trackUserAction("_SettingsScreen_logoutClicked")
        SessionEventHandler.signOut(this)
    }

    @OnClick(R.id.settings_missed_connection_layout)
    fun onMissedConnectionClicked() {
        PageViewTracker.trackUserAction("_SettingsScreen_MissedConnectionButton_Tapped")
        val intent = Intent(this, com.zentafen.matchlocal.flows.missedconnection.setting.SettingActivity::class.java)
        startActivity(intent)
    }

    @OnClick(R.id.settings_phone_verification_layout)
    fun onPhoneVerificationClicked() {
        PageViewTracker.trackUserAction("_SettingsScreen_PhoneVerificationButton_Tapped")
        val intent = Intent(this, SMSVerificationActivity::class.java)
        startActivity(intent)
    }

    @OnClick(R.id.settings_manage)
    fun onManageClicked() {
        PageViewTracker.trackUserAction("_myprofile_settings_managesub_tapped")
        val intent = Intent(this, ManageSubscriptionActivity::class.java)
        // Request code 2 matches the result code that onActivityResult treats as a sign-out
        // signal.
        startActivityForResult(intent, 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserSettingsResponseEvent) {
        // Failed responses leave the radio group exactly as it is.
        if (event.isSuccessWithoutError) {
            val userSettings = event.getSettings()
            // A successful response is assumed to carry settings; if they are null, this line
            // throws.
            val profileVisibility = userSettings!!.profileVisibility
            val radioButtonCount = mVisibilityRadioGroup.childCount

            // Scans the children in order and stops at the first tag that matches. For example,
            // with tags 0, 1, 2 and a visibility of 1, only the second button is checked. If no
            // tag matches, nothing changes.
            for (i in 0 until radioButtonCount) {
                // Any child that is not a RadioButton makes this cast throw.
                val radioButton = mVisibilityRadioGroup.getChildAt(i) as RadioButton
                val radioButtonTag = radioButton.tag.toString().toInt()
                if (radioButtonTag == profileVisibility) {
                    // Checking the button also fires the group listener set in onResume, if there
                    // is one, and that listener posts a visibility request with this same value.
                    radioButton.isChecked = true
                    break
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Up goes through onBackPressed so that it also sets RESULT_OK before finishing.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onBackPressed() {
        // The caller always receives RESULT_OK, whether the user leaves by the back key or by up.
        setResult(Activity.RESULT_OK)
        discardAndFinish()
    }


    companion object {
        /**
         * Log tag used when onResume finds no current user.
         */
        private val className = SettingsActivity::class.java.simpleName
    }
}
