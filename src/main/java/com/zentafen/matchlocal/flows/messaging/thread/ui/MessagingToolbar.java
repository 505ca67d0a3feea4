/*
 * A toolbar for a conversation screen that shows the other person's avatar, handle and online
 * status. The constructors inflate a layout into the toolbar. setConversation then reads a
 * conversation item and fills the three views, and the status line comes from the item's online
 * state.
 */
package com.zentafen.matchlocal.flows.messaging.thread.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zentafen.matchlocal.analytics.PhotoLoader;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatusKt;
import com.matchlatam.ourtimeapp.R;

public class MessagingToolbar extends Toolbar {

    public MessagingToolbar(Context context) {
        super(context);
        inflateLayout(context);
    }

    public MessagingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public MessagingToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.messaging_toolbar, this);
    }

    /**
     * Child views are looked up on each call, so the layout must already be inflated. When the
     * photo URI is null, the avatar is not loaded and the ImageView keeps whatever it showed
     * before.
     */
    public void setConversation(ConversationItem conversation) {
        ImageView profileThumb = findViewById(R.id.profileHeaderThumbnail);
        if(conversation.getPrimaryPhotoUri() != null) {
            PhotoLoader.INSTANCE.loadAvatar(conversation.getPrimaryPhotoUri(), profileThumb);
        }

        TextView onlineStatus = findViewById(R.id.headerOnlineStatusText);
        bindOnlineStatus(conversation, onlineStatus);

        TextView handle = findViewById(R.id.profileHandleText);
        handle.setText(conversation.getHandle());
    }

    private void bindOnlineStatus(ConversationItem item, TextView statusView) {
        // An OFFLINE status hides the line completely. Any other status builds its text from the
        // status, the headline and the last active date. The line is made visible again because an
        // earlier offline bind may have hidden it.
        OnlineStatus status = OnlineStatusKt.toOnlineStatus(item);
        if (status == OnlineStatus.OFFLINE) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setText(OnlineStatusKt.getOnlineText(status, item.getHeadline(), item.getLastActiveDate()));
            statusView.setVisibility(View.VISIBLE);
        }
    }
}
