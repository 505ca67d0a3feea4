/*
 * Binds the views of MessageDialog from an inflated view tree. It wires the send button to
 * sendMessageClicked and the next-profile view to onNextProfileClicked, and unbind() undoes both.
 * Four target fields are filled and later nulled. The next-profile view is kept only here, for its
 * listener, and never stored on the target.
 */
package com.zentafen.matchlocal.appbase;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  private View sendButtonView;

  private View nextProfileView;

  public MessageDialog_ViewBinding(final MessageDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in the error.
    target.messageDialogEditText = Utils.findRequiredViewAsType(source, R.id.messageDialogEditText, "field 'messageDialogEditText'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.messageDialogSendButton, "field 'messageDialogSendButton' and method 'sendMessageClicked'");
    target.messageDialogSendButton = Utils.castView(view, R.id.messageDialogSendButton, "field 'messageDialogSendButton'", TextView.class);
    sendButtonView = view;
    // Debounced, so rapid repeated taps call sendMessageClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendMessageClicked();
      }
    });
    target.messageDialogRecyclerView = Utils.findRequiredViewAsType(source, R.id.messageDialogRecyclerView, "field 'messageDialogRecyclerView'", RecyclerView.class);
    target.messageDialogTitle = Utils.findRequiredViewAsType(source, R.id.messageDialogTitle, "field 'messageDialogTitle'", TextView.class);
    // Bound only for its click handler; the description names the method for the missing-view
    // error.
    view = Utils.findRequiredView(source, R.id.messageDialogNextProfile, "method 'onNextProfileClicked'");
    nextProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextProfileClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageDialog target = this.target;
    // A second unbind() fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageDialogEditText = null;
    target.messageDialogSendButton = null;
    target.messageDialogRecyclerView = null;
    target.messageDialogTitle = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    // Both listeners are removed so neither view keeps the dialog reachable.
    nextProfileView.setOnClickListener(null);
    nextProfileView = null;
  }
}
