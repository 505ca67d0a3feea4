/*
 * Builds a two-option messaging dialog: one image opens CommunicationTemplateMessageActivity for a
 * target user, and the other hands control back through ComposeCallback. Both images share one
 * click listener that plays a short scale animation and acts only once it ends, dismissing the
 * dialog before acting. Target details travel as Intent extras keyed by CommunicationTemplateExtra
 * names.
 */
package com.zentafen.matchlocal.analytics;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zentafen.matchlocal.flows.communication.latam.CommunicationTemplateExtra;
import com.zentafen.matchlocal.flows.communication.latam.CommunicationTemplateMessageActivity;
import com.matchlatam.ourtimeapp.R;

public class MessageOptionsDialog {

    public static Dialog createDialog(Context context, String headerTitle, String key, MessageOptionsDialog.ComposeCallback composeCallback) {
        // Arguments are reordered here: the user id is fixed at 0, key fills the handle slot and
        // headerTitle fills the encryptedUserId slot, so a template launched from this dialog
        // always carries the encrypted-id extra.
        return MessageOptionsDialog.buildDialog(context, 0,
                key, composeCallback, headerTitle);
    }

    private static Dialog buildDialog(final Context context, final int currentUserId,
                                      final String currentUserHandle, final ComposeCallback composeCallback, String encryptedUserId) {

        final Dialog dialog = new Dialog(context, R.style.TransparentDialog);
        dialog.setContentView(R.layout.message_options_dialog);
        dialog.setCancelable(true);
        // Back press and touches outside both close the dialog without running either option.
        dialog.setCanceledOnTouchOutside(true);

        ImageView chooseImageView = dialog.findViewById(R.id.message_options_dialog_choose_image);
        ImageView composeImageView = dialog.findViewById(R.id.message_options_dialog_compose_image);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                FabUtils.handleClick(v);
                // Scale the view up first, then act on the tapped option when the animation ends
                v.animate().scaleX(1.4f).scaleY(1.4f).setDuration(100).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // shrink the view back slightly
                        v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).setListener(null);

                        // The tapped view's id picks the action, and any other view only closes
                        // the dialog.
                        switch (v.getId()) {
                            case R.id.message_options_dialog_choose_image:
                                dialog.dismiss();
                                launchCommunication(context, currentUserId, currentUserHandle, encryptedUserId);
                                break;

                            case R.id.message_options_dialog_compose_image:
                                dialog.dismiss();
                                // composeCallback is called without a null check, so it must be
                                // non-null whenever the layout has the compose image.
                                composeCallback.onCompose();

                                break;

                            default:
                                dialog.dismiss();
                                break;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

            }
        };

        // If the layout lacks either image, that option simply gets no listener instead of
        // failing.
        if (chooseImageView != null) {
            chooseImageView.setOnClickListener(onClickListener);
        }
        if (composeImageView != null) {
            composeImageView.setOnClickListener(onClickListener);
        }

        return dialog;
    }

    private static void launchCommunication(Context context, int userId, String userHandle, String encryptedUserId) {
        Bundle extras = new Bundle();
        // A user id of 0 means no numeric id, so the encrypted id is sent instead; createDialog's
        // calls always land here. A nonzero id is sent as an int, and the handle is added in both
        // cases.
        if (userId == 0) {
            extras.putString(CommunicationTemplateExtra.TARGET_USER_ENCRYPTED_ID.name(), encryptedUserId);
        } else {
            extras.putInt(CommunicationTemplateExtra.TARGET_USER_ID.name(), userId);
        }
        extras.putString(CommunicationTemplateExtra.TARGET_USER_HANDLE.name(), userHandle);

        Intent i = new Intent(context, CommunicationTemplateMessageActivity.class);
        i.putExtras(extras);
        context.startActivity(i);
    }

    public interface ComposeCallback {
        void onCompose();
    }
}
