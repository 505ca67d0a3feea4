/*
 * Connects MessagesAdapter.ViewHolder's fields to the views in one row. The constructor looks up
 * each id in the given view and casts the result to the field's type, and unbind drops every one
 * of those references.
 */
package com.zentafen.matchlocal.flows.messaging.thread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class MessagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessagesAdapter.ViewHolder target;

  public MessagesAdapter$ViewHolder_ViewBinding(MessagesAdapter.ViewHolder target, View view) {
    this.target = target;
    // Each lookup is required, so any layout bound through this holder must contain all six ids or
    // construction fails.
    target.messageText = Utils.findRequiredViewAsType(view, R.id.messageText, "field 'messageText'", TextView.class);
    target.dateHeader = Utils.findRequiredViewAsType(view, R.id.dateHeader, "field 'dateHeader'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(view, R.id.messageTime, "field 'messageTime'", TextView.class);
    target.messageStatus = Utils.findRequiredViewAsType(view, R.id.messageStatus, "field 'messageStatus'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(view, R.id.mediaIV, "field 'photo'", ImageView.class);
    target.mediaTV = Utils.findRequiredViewAsType(view, R.id.mediaTV, "field 'mediaTV'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesAdapter.ViewHolder holder = this.target;
    // Clearing target before the fields makes a second unbind call return here without doing
    // anything.
    if (holder == null) {
      return;
    }
    this.target = null;
    holder.messageText = null;
    holder.dateHeader = null;
    holder.messageTime = null;
    holder.messageStatus = null;
    holder.photo = null;
    holder.mediaTV = null;
  }

}
