/*
 * Builds the private-mode add-on card for a UserProfile on the AddOnItem base, with the same text,
 * tint and navigation as PrivateModeLegacyMiniCard. The status has no setter, so a changed state
 * needs a new card. Deselecting opens either PrivateModePurchaseActivity or SettingsActivity,
 * depending on whether the user can still buy the feature, and then records a click. Selecting
 * only records a click.
 */
package com.zentafen.matchlocal.flows.profile.addon.privatemode;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.flows.profile.addon.AddOnItem;
import com.zentafen.matchlocal.flows.settings.SettingsActivity;
import com.zentafen.matchlocal.flows.subscription.PrivateModePurchaseActivity;
import com.matchlatam.ourtimeapp.R;

public class PrivateModeMiniCard extends AddOnItem {

    private PrivateModeStatus status;

    public PrivateModeMiniCard(PrivateModeStatus status, int iconId, Context context, UserProfile profile) {
        super(context, iconId, profile);
        this.status = status;
    }

    @Override
    protected void onSelected() {
        PageViewTracker.trackUserAction("_baseprofileview_PrivateModeMiniCard_Clicked");
    }

    @Override
    protected CharSequence getDescription() {
        // Switching on a null status throws NullPointerException. ELIGIBLE_TO_PURCHASE is the only
        // case whose text goes through Html.fromHtml.
        switch (status) {
            case ELIGIBLE_TO_PURCHASE:
                String learnMore = getString(R.string.match_private_mode_learn_more);
                return Html.fromHtml(learnMore);
            case SETTING_OFF:
                return getString(CurrentUserHelper.isSeekingMale() ?
                        R.string.match_private_mode_off_he :
                        R.string.match_private_mode_off_she);
            case SETTING_ON_AND_PROFILE_VISIBLE:
                // For SETTING_ON_AND_PROFILE_VISIBLE, the see-you text uses the he form when
                // isSeekingMale() is true and the she form otherwise.
                return getString(CurrentUserHelper.isSeekingMale() ?
                        R.string.match_private_mode_see_you_he :
                        R.string.match_private_mode_see_you_she);
            case SETTING_ON_AND_PROFILE_NOT_VISIBLE:
                return getString(CurrentUserHelper.isSeekingMale() ?
                        R.string.match_private_mode_on_he :
                        R.string.match_private_mode_on_she);
        }

        // All four constants return above, so this is hit only by a constant added without a
        // matching case.
        throw new RuntimeException("Couldn't find expanded card status for MatchPrivateMode:" + status);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.match_private_mode);
    }

    @Override
    protected void onDeselected() {
        // An eligible user goes to purchase; the three setting states all open the same settings
        // screen.
        switch (status) {
            case ELIGIBLE_TO_PURCHASE:
                PrivateModePurchaseActivity.start(getContext());
                break;
            case SETTING_OFF:
            case SETTING_ON_AND_PROFILE_VISIBLE:
            case SETTING_ON_AND_PROFILE_NOT_VISIBLE:
                // Throws ClassCastException unless the card was created with a BaseActivity
                // context. That activity receives the settings result with request code 1011.
                BaseActivity activity = (BaseActivity) getContext();
                activity.startActivityForResult(new Intent(getContext(), SettingsActivity.class), 1011);
                break;
        }

        // Logged in both branches, since each case ends in break and not return.
        PageViewTracker.trackUserAction("_baseprofileview_PrivateModeExpandedCard_Clicked");
    }

    @Override
    protected boolean shouldTintIcon() {
        boolean shouldTint = super.shouldTintIcon();
        // The base tint decision is overridden to false for SETTING_ON_AND_PROFILE_NOT_VISIBLE
        // alone.
        switch (status) {
            case SETTING_ON_AND_PROFILE_NOT_VISIBLE:
                shouldTint = false;
        }

        return shouldTint;
    }
}
