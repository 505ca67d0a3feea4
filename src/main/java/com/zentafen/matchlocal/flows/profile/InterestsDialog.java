/*
 * A dialog with a send button for the profile interests, built from a UserProfile through
 * createArguments; it reports a tracking name for the send click.
 */
package com.zentafen.matchlocal.flows.profile;

import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.matchlocal.appbase.MessageDialogWithFAB;

public class InterestsDialog extends MessageDialogWithFAB {

    public static InterestsDialog newInstance(UserProfile profile) {
        InterestsDialog dialog = new InterestsDialog();
        dialog.setArguments(createArguments(profile));
        return dialog;
    }

    /**
     * Left empty, so sending needs no follow-up step in this dialog.
     */
    @Override
    public void onMessageSent() {
    }

    @Override
    public String getMessageTrackingName() {
        return "_ProfileScreen_InterestsDialogSendClicked";
    }
}
