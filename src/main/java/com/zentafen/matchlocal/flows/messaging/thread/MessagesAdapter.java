/*
 * Shows a Realm collection of MessageItem as a RecyclerView list of message rows. Rows are split
 * by isSender into two view types, and each type inflates its own layout. bindMessage fills in the
 * text and time, a read or sent status for outgoing rows, a date header and an optional media
 * thumbnail. The ConversationItem passed to the constructor is shared state: binding reads its
 * featured flag, and updateState changes it and then rebinds every row.
 */
package com.zentafen.matchlocal.flows.messaging.thread;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.model.email.MessageItem;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.notifications.DateFormatter;
import com.matchlatam.ourtimeapp.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

class MessagesAdapter extends RealmRecyclerViewAdapter<MessageItem, MessagesAdapter.ViewHolder> {

    /**
     * Binding reads its featured flag, and updateState writes both the flag and the primary photo
     * URI.
     */
    private final ConversationItem presenter;

    MessagesAdapter(OrderedRealmCollection<MessageItem> messages, boolean autoUpdate, ConversationItem presenter) {
        super(messages, autoUpdate);
        this.presenter = presenter;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.messageText)
        TextView messageText;
        @BindView(R.id.dateHeader)
        TextView dateHeader;
        @BindView(R.id.messageTime)
        TextView messageTime;
        @BindView(R.id.messageStatus)
        TextView messageStatus;
        @BindView(R.id.mediaIV)
        ImageView photo;
        @BindView(R.id.mediaTV)
        TextView mediaTV;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public MessagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MessagesAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == 0) {  // Incoming message layout
            layoutId = R.layout.item_incoming_message;
        } else {
            layoutId = R.layout.item_outgoing_message;  // Outgoing message layout
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MessagesAdapter.ViewHolder(view);
    }

    /**
     * Sender rows map to 1 and all others to 0; inflateViewHolder and bindMessage both rely on
     * exactly these two values.
     */
    @Override
    public int getItemViewType(int position) {
        // Incoming (0) or Outgoing (1)
        return getItem(position).isSender() ? (1) : (0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindMessage(holder, position);
    }

    public void bindMessage(MessagesAdapter.ViewHolder holder, int position) {

        final MessageItem messageItem = getItem(position);
        if (messageItem != null) {
            holder.messageText.setText(messageItem.getContent());

            if (getItemViewType(position) == 0) {  // Incoming message layout
                holder.messageTime.setText(DateFormatter.formatMessageTime(messageItem.getSentDate()));

            } else { // Outgoing message layout
                String messageTimeText = "";
                // No status for ids outside the int range
                holder.messageStatus.setVisibility(messageItem.getId() > Integer.MAX_VALUE ? (View.GONE) : (View.VISIBLE));
                // getHasRecipientRead returns a Boolean that may be null, and null is handled like
                // false, so the row shows the sent time with the sent label.
                if (messageItem.getHasRecipientRead() != null && messageItem.getHasRecipientRead()) {
                    messageTimeText = DateFormatter.formatMessageTime(messageItem.getRecipientReadDate());
                    holder.messageStatus.setText(R.string.message_status_read);
                } else {
                    messageTimeText = DateFormatter.formatMessageTime(messageItem.getSentDate());
                    holder.messageStatus.setText(R.string.message_status_sent);
                }
                holder.messageTime.setText(messageTimeText);
            }

            // Date header
            bindDateHeader(messageItem, position, holder);


            // Both media views are set explicitly in each branch because a recycled holder may
            // still carry the previous row's visibility. The picture address joins the media URI
            // and media id with a slash, so URI u and id 7 give u/7.
            if (messageItem.getMediaId() != null) {
                holder.photo.setVisibility(View.VISIBLE);
                // Only outgoing rows set the caption, chosen by the ConversationItem's featured
                // flag; holders of the incoming type never get a caption set, so they keep their
                // layout's text.
                if (getItemViewType(position) == 1) {    // Outgoing message
                    holder.mediaTV.setText(presenter.isFeatured() ? R.string.commented_on_his_photo : R.string.commented_on_her_photo);
                }
                holder.mediaTV.setVisibility(View.VISIBLE);
                PictureLoader.loadPicture(messageItem.getMediaUri() +
                        "/" + messageItem.getMediaId(), holder.photo, holder.photo.getContext());
            } else {
                holder.photo.setVisibility(View.GONE);
                holder.mediaTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A header appears only where the formatted day changes. Row 0 shows it whenever formatting
     * returns a string, and row n shows it when its string differs from row n-1's. For example, if
     * rows 4 and 5 format to the same day, row 5 hides its header; a null string or a null
     * previous item also hides it.
     */
    private void bindDateHeader(MessageItem item, int position, ViewHolder holder) {
        String datestring = DateFormatter.formatDateHeader(item.getSentDate());
        if (datestring != null && position == 0) {
            holder.dateHeader.setText(datestring);
            holder.dateHeader.setVisibility(View.VISIBLE);
        } else if (position > 0) {
            MessageItem previousItem = getItem(position - 1);
            if (previousItem != null && datestring != null && !datestring.equals(DateFormatter.formatDateHeader(previousItem.getSentDate()))) {
                holder.dateHeader.setText(datestring);
                holder.dateHeader.setVisibility(View.VISIBLE);
            } else {
                holder.dateHeader.setVisibility(View.GONE);
            }
        } else {
            holder.dateHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when no primary photo URI is stored yet or the featured flag differs. With a URI
     * already set and the same flag, a new URI is not stored. notifyDataSetChanged re-runs
     * bindMessage, so outgoing media captions pick up the new flag.
     */
    void updateState(String primaryPhotoMediaUri, boolean hasPhotoSelected) {
        if (presenter.getPrimaryPhotoUri() == null || presenter.isFeatured() != hasPhotoSelected) {
            presenter.setPrimaryPhotoUri(primaryPhotoMediaUri);
            presenter.setFeatured(hasPhotoSelected);
            notifyDataSetChanged();
        }
    }
}
