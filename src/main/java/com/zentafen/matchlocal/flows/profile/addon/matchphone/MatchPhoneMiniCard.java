/*
 * Shows the phone-connection add-on card for a UserProfile on the AddOnItem base, with the same
 * status-driven title, text, tint and click handling as MatchPhoneLegacyMiniCard. The status field
 * drives every override. expandedFlag travels to MatchTalkHelper only when the card is deselected,
 * so callers must update both fields through their setters before that happens. Selecting logs an
 * analytics action and does nothing else.
 */
package com.zentafen.matchlocal.flows.profile.addon.matchphone;

import android.content.Context;
import android.text.Html;

import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.matchtalk.MatchTalkHelper;
import com.zentafen.matchlocal.flows.profile.addon.AddOnItem;
import com.matchlatam.ourtimeapp.R;

public class MatchPhoneMiniCard extends AddOnItem {
    private static final String TAG = "a";
    private MatchPhoneStatus status;
    /**
     * Forwarded as the last argument to MatchTalkHelper.onMatchPhoneClicked, and false until
     * setExpandedFlag changes it.
     */
    private boolean expandedFlag = false;

    public MatchPhoneMiniCard(MatchPhoneStatus matchPhoneStatus, int iconId, Context context, UserProfile userProfile) {
        super(context, iconId, userProfile);
        this.status = matchPhoneStatus;
    }

    public boolean getExpandedFlag() {
        return expandedFlag;
    }

    public void setExpandedFlag(boolean flag) {
        expandedFlag = flag;
    }

    @Override
    protected void onSelected() {
        PageViewTracker.trackUserAction("_baseprofileview_MatchPhoneMiniCard_Clicked");
    }

    @Override
    protected CharSequence getDescription() {
        // Switching on a null status throws NullPointerException. For example, RESPONSEPENDING
        // yields the request-received string and RECEIVEDPENDING yields the request-pending one.
        switch (status) {
            case CONNECTED:
                return getString(R.string.match_phone_connected);
            case NOTCONNECTED:
            case NOCONNECTION:
                return getString(R.string.match_phone_send_request);
            case SENTPENDING:
            case REQUESTSENT:
                return getString(R.string.match_phone_sent_request);
            case RECEIVEDPENDING:
                return getString(R.string.match_phone_request_pending);
            case RESPONSEPENDING:
                return getString(R.string.match_phone_request_received);
            case DOESNOTHAVEFEATURE:
                // The gender test isMale() chooses the him or her string, which is then parsed as
                // HTML.
                String learnMore = getString(isMale() ?
                        R.string.match_phone_him_learn_more :
                        R.string.match_phone_her_learn_more);
                return Html.fromHtml(learnMore);
        }

        // All eight constants return above, so this only fires after a new constant is added
        // without a case.
        throw new RuntimeException("Couldn't find expanded card status for MatchPhoneStatus:" + status);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.match_phone);
    }

    @Override
    protected void onDeselected() {
        // Both checks guard the call below. A null current user from AppPreferences also skips it,
        // with no feedback.
        if (status != null && getProfile() != null) {
            UserProfile user = AppPreferences.getCurrentUserProfile();
            if(user != null) {
                // Here the encrypted id comes straight from the UserProfile rather than through a
                // user summary.
                MatchTalkHelper.onMatchPhoneClicked(getContext(), MatchPhoneStatus.fromLabel(user.getMatchPhoneStatus()), status, getProfile().getEncryptedUserId(), true, getExpandedFlag());
            }
        }
    }

    public void setStatus(MatchPhoneStatus status) {
        this.status = status;
    }

    @Override
    protected boolean shouldTintIcon() {
        boolean shouldTint = super.shouldTintIcon();
        // Only the two pending states override the base class; every other status keeps the answer
        // from super.
        switch (status) {
            case SENTPENDING:
            case RECEIVEDPENDING:
                shouldTint = false;
        }

        return shouldTint;
    }
}
