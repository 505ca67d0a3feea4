package com.zentafen.matchlocal.appbase;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

/**
 * ButterKnife binding for MessageDialogWithFAB: fills the dialog's view fields from `source` and
 * routes send-button clicks to `sendMessageClicked()`.
 */
public class MessageDialogWithFAB_ViewBinding implements Unbinder {
  private MessageDialogWithFAB target;

  private View sendButtonView;

  public MessageDialogWithFAB_ViewBinding(final MessageDialogWithFAB target, View source) {
    this.target = target;

    target.mMessageDialogProfileImage = Utils.b(source, R.id.messageDialogProfileImage, "field 'mMessageDialogProfileImage'", CircleImageView.class);
    target.mMessageBox = Utils.b(source, R.id.messageDialogEditText, "field 'mMessageBox'", EditText.class);
    View view;
    // One lookup serves both the mSendButton field and the click handler, so the button must exist
    // in the layout.
    view = Utils.a(source, R.id.messageDialogSendButton, "field 'mSendButton' and method 'sendMessageClicked'");
    target.mSendButton = Utils.c(view, R.id.messageDialogSendButton, "field 'mSendButton'", TextView.class);
    // Holds the send button view in addition to the typed mSendButton field.
    sendButtonView = view;
    // A DebouncingOnClickListener drops rapid repeat taps, so a double tap sends once.
    com.appdynamics.eumagent.runtime.c_2.a(view, new DebouncingOnClickListener() {
      @Override
      public void a(View clickedView) {
        target.sendMessageClicked();
      }
    });
    target.mMessageBoxInterestsRecyclerView = Utils.b(source, R.id.messageDialogRecyclerView, "field 'mMessageBoxInterestsRecyclerView'", RecyclerView.class);
    target.mInterestsMessageBoxTitle = Utils.b(source, R.id.messageDialogTitle, "field 'mInterestsMessageBoxTitle'", TextView.class);
  }
}
