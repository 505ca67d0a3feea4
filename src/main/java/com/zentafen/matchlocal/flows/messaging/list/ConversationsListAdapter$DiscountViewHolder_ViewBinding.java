package com.zentafen.matchlocal.flows.messaging.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

/**
 * Binds views only. Item clicks come from the base binding, so the discount layout also needs
 * conversation_list_item.
 */
public class ConversationsListAdapter$DiscountViewHolder_ViewBinding extends ConversationsListAdapter$BaseViewHolder_ViewBinding {
    private ConversationsListAdapter.DiscountViewHolder target;

    public ConversationsListAdapter$DiscountViewHolder_ViewBinding(ConversationsListAdapter.DiscountViewHolder discountViewHolder, View view) {
        super(discountViewHolder, view);
        this.target = discountViewHolder;
        // A missing view, or one of the wrong type, fails holder creation with an exception naming
        // the field.
        discountViewHolder.handle = Utils.findRequiredViewAsType(view, R.id.handle, "field 'handle'", TextView.class);
        discountViewHolder.latestMessage = Utils.findRequiredViewAsType(view, R.id.latestMessage, "field 'latestMessage'", TextView.class);
        discountViewHolder.userImage = Utils.findRequiredViewAsType(view, R.id.userImage, "field 'userImage'", ImageView.class);
    }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    super.unbind();
  }
}
