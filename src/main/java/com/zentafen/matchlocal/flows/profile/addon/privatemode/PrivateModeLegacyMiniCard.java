/*
 * Builds the private-mode add-on card on G4AddOnItem for a UserDetails profile, driven by a
 * PrivateModeStatus that is set only in the constructor. The description text and the icon tint
 * follow that status, with he or she wording chosen by CurrentUserHelper.isSeekingMale().
 * Deselecting sends the user either to the purchase screen or to settings and then logs an
 * analytics action. Selecting only logs.
 */
package com.zentafen.matchlocal.flows.profile.addon.privatemode;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.flows.profile.addon.G4AddOnItem;
import com.zentafen.matchlocal.flows.settings.SettingsActivity;
import com.zentafen.matchlocal.flows.subscription.PrivateModePurchaseActivity;
import com.matchlatam.ourtimeapp.R;

public class PrivateModeLegacyMiniCard extends G4AddOnItem {

    private PrivateModeStatus status;

    public PrivateModeLegacyMiniCard(PrivateModeStatus status, int iconId, Context context, UserDetails profile) {
        super(context, iconId, profile);
        this.status = status;
    }

    @Override
    protected void onSelected() {
        PageViewTracker.trackUserAction("_baseprofileview_PrivateModeMiniCard_Clicked");
    }

    @Override
    protected CharSequence getDescription() {
        // A null status throws NullPointerException. Each of the four constants has its own case,
        // and only the purchase case renders HTML.
        switch (status) {
            case ELIGIBLE_TO_PURCHASE:
                String learnMore = getString(R.string.match_private_mode_learn_more);
                return Html.fromHtml(learnMore);
            case SETTING_OFF:
                // For example, SETTING_OFF with isSeekingMale() true gives
                // match_private_mode_off_he; otherwise it gives the she variant.
                return getString(CurrentUserHelper.isSeekingMale() ?
                        R.string.match_private_mode_off_he :
                        R.string.match_private_mode_off_she);
            case SETTING_ON_AND_PROFILE_VISIBLE:
                return getString(CurrentUserHelper.isSeekingMale() ?
                        R.string.match_private_mode_see_you_he :
                        R.string.match_private_mode_see_you_she);
            case SETTING_ON_AND_PROFILE_NOT_VISIBLE:
                return getString(CurrentUserHelper.isSeekingMale() ?
                        R.string.match_private_mode_on_he :
                        R.string.match_private_mode_on_she);
        }

        // Reached only if PrivateModeStatus gains a constant with no case above.
        throw new RuntimeException("Couldn't find expanded card status for MatchPrivateMode:" + status);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.match_private_mode);
    }

    @Override
    protected void onDeselected() {
        // A null status throws here, before the analytics call at the end runs.
        switch (status) {
            case ELIGIBLE_TO_PURCHASE:
                PrivateModePurchaseActivity.start(getContext());
                break;
            case SETTING_OFF:
            case SETTING_ON_AND_PROFILE_VISIBLE:
            case SETTING_ON_AND_PROFILE_NOT_VISIBLE:
                // The cast needs the card's Context to be a BaseActivity, or it throws
                // ClassCastException. The settings result returns to that activity under request
                // code 1011.
                BaseActivity activity = (BaseActivity) getContext();
                activity.startActivityForResult(new Intent(getContext(), SettingsActivity.class), 1011);
                break;
        }

        // Runs after either launch, because both cases break out of the switch instead of
        // returning.
        PageViewTracker.trackUserAction("_baseprofileview_PrivateModeExpandedCard_Clicked");
    }

    @Override
    protected boolean shouldTintIcon() {
        boolean shouldTint = super.shouldTintIcon();
        // Only the not-visible state disables tinting; the other three keep the base class's
        // choice.
        switch (status) {
            case SETTING_ON_AND_PROFILE_NOT_VISIBLE:
                shouldTint = false;
        }

        return shouldTint;
    }
}
