/*
 * Binds the views of MessageDialogWithFAB from an inflated view tree and wires the send button to
 * sendMessageClicked; unbind() reverses this. The constructor fills five target fields and
 * unbind() nulls the same five, after which the binding cannot be used again.
 */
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

public class MessageDialogWithFAB_ViewBinding implements Unbinder {
  private MessageDialogWithFAB target;

  private View sendButtonView;

  public MessageDialogWithFAB_ViewBinding(final MessageDialogWithFAB target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mMessageDialogProfileImage = Utils.findRequiredViewAsType(source, R.id.messageDialogProfileImage, "field 'mMessageDialogProfileImage'", CircleImageView.class);
    target.mMessageBox = Utils.findRequiredViewAsType(source, R.id.messageDialogEditText, "field 'mMessageBox'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.messageDialogSendButton, "field 'mSendButton' and method 'sendMessageClicked'");
    target.mSendButton = Utils.castView(view, R.id.messageDialogSendButton, "field 'mSendButton'", TextView.class);
    // Kept so unbind() can detach the click listener.
    sendButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap triggers
    // sendMessageClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendMessageClicked();
      }
    });
    target.mMessageBoxInterestsRecyclerView = Utils.findRequiredViewAsType(source, R.id.messageDialogRecyclerView, "field 'mMessageBoxInterestsRecyclerView'", RecyclerView.class);
    target.mInterestsMessageBoxTitle = Utils.findRequiredViewAsType(source, R.id.messageDialogTitle, "field 'mInterestsMessageBoxTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDialogWithFAB target = this.target;
    // A second unbind() fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageDialogProfileImage = null;
    target.mMessageBox = null;
    target.mSendButton = null;
    target.mMessageBoxInterestsRecyclerView = null;
    target.mInterestsMessageBoxTitle = null;

    // Removing the listener drops the click handler's reference to the dialog.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
