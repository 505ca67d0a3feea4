package com.zentafen.matchlocal.appbase;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.matchlocal.widget.CircleImageView;
import com.zentafen.matchlocal.widget.CircularRevealDialogFragment;

/**
 * Message dialog laid out with the target's photo beside the send button (layout
 * message_dialog_with_fab); subclasses inflate it, bind it and send the message.
 */
public abstract class MessageDialogWithFAB extends CircularRevealDialogFragment {

    CircleImageView mMessageDialogProfileImage;
    EditText mMessageBox;
    TextView mSendButton;
    RecyclerView mMessageBoxInterestsRecyclerView;
    TextView mInterestsMessageBoxTitle;

    abstract void sendMessageClicked();
}
