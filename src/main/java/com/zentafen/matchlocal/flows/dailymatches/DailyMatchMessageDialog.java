/*
 * Specializes the shared message dialog for daily matches. Two factories build an instance that
 * cannot be dismissed, from either a match profile or a user's details, with a flag that changes
 * the message type the base class reads. Dismissal closes the dialog directly instead of with a
 * reveal, and every dismissal posts a SyncEvent on the default EventBus. Key presses are not
 * consumed, and sending a message does nothing extra here. The tracking names and the interest
 * title string are chosen for the daily-match context.
 */
package com.zentafen.matchlocal.flows.dailymatches;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.matchlocal.appbase.MessageDialog;
import com.zentafen.matchlocal.events.SyncEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

public class DailyMatchMessageDialog extends MessageDialog {

    /**
     * Read by getMessageType; it stays false, so the actions show, unless setHideActions is
     * called.
     */
    private boolean hideActions = false;

    /**
     * Both factories differ only in the profile type passed to buildArguments; each sets
     * hideActions on the instance itself and marks it not dismissible.
     */
    public static DailyMatchMessageDialog newInstanceForMatch(UserProfile matchProfile,
                                                              boolean hideActions) {
        final DailyMatchMessageDialog dialog = new DailyMatchMessageDialog();
        dialog.setArguments(buildArguments(matchProfile));
        dialog.setHideActions(hideActions);
        dialog.setDismissible(false);

        return dialog;
    }

    public static DailyMatchMessageDialog newInstanceForProfile(UserDetails userProfile, boolean hideActions) {
        final DailyMatchMessageDialog dialog = new DailyMatchMessageDialog();
        dialog.setArguments(buildArguments(userProfile));
        dialog.setHideActions(hideActions);
        dialog.setDismissible(false);

        return dialog;
    }

    /**
     * Replaces the reveal behaviour with a plain dismiss, which still reaches onDismiss below.
     */
    @Override
    public void dismissWithReveal() {
        dismiss();
    }

    // 4 when the actions are hidden, 0 otherwise
    @Override
    public int getMessageType() {
        return hideActions ? 4 : 0;
    }

    public void setHideActions(boolean hideActions) {
        this.hideActions = hideActions;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first so the base class finishes its own dismissal before the SyncEvent is
        // posted.
        super.onDismiss(dialog);
        EventBus.getDefault().post(new SyncEvent());
    }

    @Override
    public void onMessageSent() {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key event, including back, to default handling.
        return false;
    }

    @Override
    public String getMessageTrackingName() {
        return "_DM_MESSAGEPOPUP_MESSAGESENT";
    }

    @Override
    public String getNextProfileTrackingName() {
        return "_DM_MESSAGEPOPUP_MESSAGEDISCARDED";
    }

    @Override
    public int getInterestTitle(boolean isMale) {
        // Picks the him or her title resource from isMale.
        return isMale ? R.string.dm_him_interest_box_title : R.string.dm_her_interest_box_title;
    }
}
