package com.zentafen.matchlocal.flows.messaging.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.matchlatam.ourtimeapp.R;

/**
 * The message layout must provide all five fields plus overflow_icon and conversation_list_item. A
 * missing one throws when the holder is created.
 */
public class ConversationsListAdapter$MessageViewHolder_ViewBinding extends ConversationsListAdapter$BaseViewHolder_ViewBinding {
    private ConversationsListAdapter.MessageViewHolder target;
    private View overflowIconView;

    public ConversationsListAdapter$MessageViewHolder_ViewBinding(final ConversationsListAdapter.MessageViewHolder messageViewHolder, View view) {
        super(messageViewHolder, view);
        this.target = messageViewHolder;
        messageViewHolder.handle = Utils.findRequiredViewAsType(view, R.id.handle, "field 'handle'", TextView.class);
        messageViewHolder.msgDate = Utils.findRequiredViewAsType(view, R.id.msgDate, "field 'msgDate'", TextView.class);
        messageViewHolder.latestMessage = Utils.findRequiredViewAsType(view, R.id.latestMessage, "field 'latestMessage'", AppCompatTextView.class);
        messageViewHolder.userImage = Utils.findRequiredViewAsType(view, R.id.userImage, "field 'userImage'", ImageView.class);
        // Must be an OnlineStatusImageView, because onBindViewHolder calls setOnlineStatus on it.
        messageViewHolder.dotConversationItem = Utils.findRequiredViewAsType(view, R.id.dotConversationItem, "field 'dotConversationItem'", OnlineStatusImageView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.overflow_icon, "method 'onOverFlowIconClicked'");
        this.overflowIconView = findRequiredView;
        // Taps go to onOverFlowIconClicked, which anchors the popup to the tapped icon.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                messageViewHolder.onOverFlowIconClicked(view);
            }
        });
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
