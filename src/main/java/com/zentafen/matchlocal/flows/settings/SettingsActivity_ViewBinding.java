/*
 * Binds SettingsActivity's views and click handlers in one pass inside the constructor. Fields are
 * assigned first, then each clickable row gets a DebouncingOnClickListener that forwards to a
 * method on the activity. Every lookup is required, so the layout must contain each id or
 * construction throws. unbind clears only this binding's reference. The listeners stay on the
 * views and still hold the activity through the captured target parameter.
 */
package com.zentafen.matchlocal.flows.settings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

/**
 * ButterKnife's binding for SettingsActivity: the bound views and the rows' click handlers.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Searches from the window's decor view, so setContentView must have run before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it. They call the activity
     * directly, not through the field that unbind clears.
     */
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;
        target.mMatchToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mMatchToolbar'", Toolbar.class);
        target.mVisibilityRadioGroup = Utils.findRequiredViewAsType(source, R.id.settings_visibility_radio_group, "field 'mVisibilityRadioGroup'", RadioGroup.class);
        target.mPrivateRadioButton = Utils.findRequiredViewAsType(source, R.id.settings_private_radio_button, "field 'mPrivateRadioButton'", RadioButton.class);
        // settings_text_alerts is bound here as a field and again below for its click handler.
        // Both lookups return the same view.
        target.mTextAlertsTextView = Utils.findRequiredViewAsType(source, R.id.settings_text_alerts, "field 'mTextAlertsTextView'", TextView.class);
        // settings_notifications also gets a click handler below. Both lookups return the same
        // view.
        target.mNotificationsTextView = Utils.findRequiredViewAsType(source, R.id.settings_notifications, "field 'mNotificationsTextView'", TextView.class);
        target.mLearnAboutPrivateModeTextView = Utils.findRequiredViewAsType(source, R.id.settings_learn_about_private_mode, "field 'mLearnAboutPrivateModeTextView'", TextView.class);
        target.mCopyrightTextView = Utils.findRequiredViewAsType(source, R.id.settings_copyright, "field 'mCopyrightTextView'", TextView.class);
        target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.settings_username, "field 'mUsernameTextView'", TextView.class);
        target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.settings_email, "field 'mEmailTextView'", TextView.class);
        target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.settings_version, "field 'mVersionTextView'", TextView.class);
        target.mBreakAuth = Utils.findRequiredViewAsType(source, R.id.settings_break_auth, "field 'mBreakAuth'", Button.class);
        // Among these layouts, this one gets no click handler in this binding. The missed
        // connection and phone verification layouts are also bound below for clicks.
        target.mSiteCode1ExtraHelpLayout = Utils.findRequiredViewAsType(source, R.id.settings_site_code_1extra_help_layout, "field 'mSiteCode1ExtraHelpLayout'", LinearLayout.class);
        target.mMissedConnectionLayout = Utils.findRequiredViewAsType(source, R.id.settings_missed_connection_layout, "field 'mMissedConnectionLayout'", LinearLayout.class);
        target.mPhoneVerificationLayout = Utils.findRequiredViewAsType(source, R.id.settings_phone_verification_layout, "field 'mPhoneVerificationLayout'", LinearLayout.class);
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and turns it back on in the next main-thread pass. A second tap on any bound row within
        // that window is therefore dropped, so a quick double tap opens only one screen.
        Utils.findRequiredView(source, R.id.settings_ab_tests_controller, "method 'launchAbTestsController'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchAbTestsController();
            }
        });
        Utils.findRequiredView(source, R.id.settings_features_screen, "method 'launchFeaturesScreen'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchFeaturesScreen();
            }
        });
        // This id is also bound above as mLearnAboutPrivateModeTextView, so the same view serves
        // as a field and as a tap target.
        Utils.findRequiredView(source, R.id.settings_learn_about_private_mode, "method 'onLearnMoreAboutPrivateMode'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLearnMoreAboutPrivateMode();
            }
        });
        Utils.findRequiredView(source, R.id.settings_text_alerts, "method 'onTextAlertsClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextAlertsClicked();
            }
        });
        Utils.findRequiredView(source, R.id.settings_notifications, "method 'onNotificationsClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotificationsClicked();
            }
        });
        Utils.findRequiredView(source, R.id.settings_terms_of_use, "method 'onTermsOfUseClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermsOfUseClicked();
            }
        });
        Utils.findRequiredView(source, R.id.settings_privacy_policy, "method 'onPrivacyPolicyClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicyClicked();
            }
        });
        // As with every lookup here, a layout without this id makes the constructor throw before
        // any later listener is attached.
        Utils.findRequiredView(source, R.id.settings_cookie_policy, "method 'onCookiePolicyClocked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCookiePolicyClocked();
            }
        });
        Utils.findRequiredView(source, R.id.settings_dating_satefy_tips, "method 'onDatingSatefyTipsClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDatingSatefyTipsClicked();
            }
        });
        Utils.findRequiredView(source, R.id.settings_sign_out, "method 'onSignOutClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignOutClicked();
            }
        });
        // The whole missed connection layout is the tap target, and the same view is also held in
        // mMissedConnectionLayout.
        Utils.findRequiredView(source, R.id.settings_missed_connection_layout, "method 'onMissedConnectionClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMissedConnectionClicked();
            }
        });
        // The phone verification layout works like the missed connection one: it is both a field
        // and a click target.
        Utils.findRequiredView(source, R.id.settings_phone_verification_layout, "method 'onPhoneVerificationClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneVerificationClicked();
            }
        });
        // This is the last binding. Every row listed before it must exist for this listener to be
        // attached.
        Utils.findRequiredView(source, R.id.settings_manage, "method 'onManageClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManageClicked();
            }
        });
    }

    @Override
    public void unbind() {
        target = null;
    }
}
