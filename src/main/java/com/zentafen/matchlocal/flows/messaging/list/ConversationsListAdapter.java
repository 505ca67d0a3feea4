package com.zentafen.matchlocal.flows.messaging.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.email.ConversationsListItem;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PhotoLoader;
import com.zentafen.matchlocal.analytics.PreferenceStore;
import com.zentafen.matchlocal.analytics.ThresholdCheck;
import com.zentafen.matchlocal.analytics.TrackingDelegate;
import com.zentafen.matchlocal.flows.coaching.CoachingMessageTracker;
import com.zentafen.matchlocal.flows.messaging.notifications.DateFormatter;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatusKt;
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.matchlatam.ourtimeapp.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Realm-backed list of conversation rows. Each row's conversation type picks its layout and
 * holder. Holders report clicks back through the listener with the item at their current position.
 */
class ConversationsListAdapter extends RealmRecyclerViewAdapter<ConversationsListItem, ConversationsListAdapter.BaseViewHolder> {

    private final Context context;
    private ConversationItemListener listener;
    private final CoachingMessageTracker coachingHelper;

    ConversationsListAdapter(Context context, OrderedRealmCollection<ConversationsListItem> data, boolean autoUpdate,
                                    ConversationItemListener listener) {
        super(data, autoUpdate);
        this.context = context;
        this.listener = listener;
        coachingHelper = new CoachingMessageTracker(PreferenceStore.getInstance(context), TrackingDelegate.INSTANCE);
    }

    /**
     * The conversation type doubles as the view type, so it must match the cases below: 1
     * discount, 2 safety pledge, 3 RFF banner, 4 coaching, anything else a message row.
     */
    @Override
    public int getItemViewType(int position) {
        ConversationsListItem conversationsListItem = getItem(position);
        return conversationsListItem.getConversationType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Each holder stores the type it was built for, and onBindViewHolder switches on that
        // stored type. A new type therefore needs a case here, a holder class and a bind case
        // together.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_discount, parent, false);

                return new DiscountViewHolder(view);
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_safety_pledge, parent, false);

                return new SafetyPledgeViewHolder(view);
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_rff_banner, parent, false);

                return new RffBannerViewHolder(view);
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.item_conversation_coaching, parent, false);

                return new CoachingViewHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_conversation_list, parent, false);
                return new MessageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        ConversationsListItem item = getItem(position);
        assert item != null;

        // Defaults are the unread styles. The coaching case switches both to body styles when
        // there are no new messages.
        int color = R.style.H6_Dark;
        int type = R.style.H7_Dark;

        switch (viewHolder.getViewType()) {

            // Safety pledge and banner rows have fixed layout content, so nothing is bound.
            case 3:
            case 2:
                break;

            case 4:
                CoachingViewHolder coachingViewHolder = (CoachingViewHolder) viewHolder;
                coachingViewHolder.handle.setText(item.getHandle());
                coachingViewHolder.latestMessage.setText(item.getContent());

                // A count of zero or below counts as read.
                if (item.getNewMessageCount() <= 0) {
                    color = R.style.LargeBody_Dark;
                    type = R.style.SmallBody_Dark;
                }

                coachingViewHolder.handle.setTextAppearance(context, color);
                coachingViewHolder.latestMessage.setTextAppearance(context, type);
                break;

            case 1:
                DiscountViewHolder discountViewHolder = (DiscountViewHolder) viewHolder;
                // The title depends on ThresholdCheck. The body text formats the current user's
                // city into the discount string.
                String title = context.getString(ThresholdCheck.isAboveThreshold() ? R.string.communications_discount_title : R.string.communications_premium_title);
                discountViewHolder.handle.setText(title);
                discountViewHolder.latestMessage.setText(String.format(context.getString(R.string.communications_discount_text_1), CurrentUserHelper.getHandle()));
                discountViewHolder.userImage.setImageResource(R.drawable.ic_match_avatar);
                break;

            default:
                MessageViewHolder newMessageViewHolder = (MessageViewHolder) viewHolder;
                // Message rows take text appearance from the row's own view context, while the
                // other cases use the adapter's context.
                Context viewContext = newMessageViewHolder.handle.getContext();
                newMessageViewHolder.handle.setText(item.getHandle());
                newMessageViewHolder.latestMessage.setText(item.getContent());
                // Latin America sites show the message-date format. Other sites show the
                // last-active format for the same sent date.
                if (SiteUtils.isLatinAmerica()) {
                    newMessageViewHolder.msgDate.setText(DateFormatter.formatMessageDate(item.getSentDate()));
                } else {
                    newMessageViewHolder.msgDate.setText(DateFormatter.formatLastActive(item.getSentDate()));
                }

                final OnlineStatus onlineStatus = OnlineStatusKt.toOnlineStatus(item);
                newMessageViewHolder.dotConversationItem.setOnlineStatus(onlineStatus);

                String profileUrl = item.getPrimaryPhotoUri();
                // Loaded on every bind, since holders are reused across conversations.
                PhotoLoader.INSTANCE.loadAvatar(profileUrl, newMessageViewHolder.userImage);

                // Both branches set a style, so a reused row does not keep the styling of its
                // previous item.
                if (item.getNewMessageCount() > 0) {
                    newMessageViewHolder.handle.setTextAppearance(viewContext, R.style.H6_Dark);
                    newMessageViewHolder.latestMessage.setTextAppearance(viewContext, R.style.H7_Dark);
                } else {
                    newMessageViewHolder.handle.setTextAppearance(viewContext, R.style.LargeBody_Dark);
                    newMessageViewHolder.latestMessage.setTextAppearance(viewContext, R.style.SmallBody_Dark);
                }

                break;
        }
    }

    /**
     * Discount row, shown with a fixed avatar instead of a photo URL.
     */
    class DiscountViewHolder extends BaseViewHolder {
        @BindView(R.id.handle)
        TextView handle;
        @BindView(R.id.latestMessage)
        TextView latestMessage;
        @BindView(R.id.userImage)
        ImageView userImage;

        DiscountViewHolder(View itemView) {
            super(itemView, 1);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound views. Binding still runs for the inherited item click.
     */
    class SafetyPledgeViewHolder extends BaseViewHolder {

        SafetyPledgeViewHolder(View itemView) {
            super(itemView, 2);
            ButterKnife.bind(this, itemView);
        }
    }

    class RffBannerViewHolder extends BaseViewHolder {

        RffBannerViewHolder(View itemView) {
            super(itemView, 3);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Regular conversation row with date, online dot and overflow menu.
     */
    class MessageViewHolder extends BaseViewHolder {
        @BindView(R.id.handle)
        TextView handle;
        @BindView(R.id.msgDate)
        TextView msgDate;
        @BindView(R.id.latestMessage)
        AppCompatTextView latestMessage;
        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.dotConversationItem)
        OnlineStatusImageView dotConversationItem;

        MessageViewHolder(View itemView) {
            super(itemView, 0);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The popup is rebuilt on each tap from the same menu resource that coaching rows use.
         */
        @OnClick(R.id.overflow_icon)
        void onOverFlowIconClicked(View view) {
            PopupMenu popupMenu = new PopupMenu(context, view);
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.conversations_popupmenu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(item, view));
            popupMenu.show();
        }

        private boolean onMenuItemSelected(MenuItem menuItem, View view) {
            int position = getAdapterPosition();
            // If the position is NO_POSITION, returns false without acting.
            if (position == RecyclerView.NO_POSITION) return false;

            // The action is chosen by matching the menu title against localized strings, so the
            // menu titles and these string resources must stay identical. Unmatched titles are
            // still reported as handled.
            String menuTitle = menuItem.getTitle().toString();
            if (context.getString(R.string.message_user).equals(menuTitle)) {
                // With no listener the action is dropped, but the menu is still treated as
                // handled.
                if (listener != null) {
                    listener.onItemMenuClicked(getItem(position), view);
                }
            } else if (context.getString(R.string.delete_message).equals(menuTitle)) {
                if (listener != null) {
                    listener.onDeleteClicked(getItem(position));
                }
            }
            return true;
        }
    }

    /**
     * Coaching row. It has the same handle, text and overflow menu as a message row, but no date
     * and no online dot.
     */
    class CoachingViewHolder extends BaseViewHolder {

        @BindView(R.id.handle)
        TextView handle;
        @BindView(R.id.latestMessage)
        AppCompatTextView latestMessage;
        @BindView(R.id.userImage)
        ImageView userImage;

        CoachingViewHolder(View itemView) {
            super(itemView, 4);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.overflow_icon)
        void onOverFlowIconClicked(View view) {
            PopupMenu popupMenu = new PopupMenu(context, view);
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.conversations_popupmenu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(item, view));
            popupMenu.show();
        }

        /**
         * Same menu handling as MessageViewHolder. Keep both in step when adding a menu entry.
         */
        private boolean onMenuItemSelected(MenuItem menuItem, View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return false;

            String menuTitle = menuItem.getTitle().toString();
            if (context.getString(R.string.message_user).equals(menuTitle)) {
                if (listener != null) {
                    listener.onItemMenuClicked(getItem(position), view);
                }
            } else if (context.getString(R.string.delete_message).equals(menuTitle)) {
                if (listener != null) {
                    listener.onDeleteClicked(getItem(position));
                }
            }

            return true;
        }
    }

    /**
     * Holds the view type fixed at construction. Every layout used must contain
     * conversation_list_item, because the base binding requires it.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        private final int viewType;

        BaseViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }

        @OnClick(R.id.conversation_list_item)
        void onItemClicked(View view) {
            int position = getAdapterPosition();
            // The click is ignored while the holder has no position or no listener is set.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClicked(getItem(position), view);
            }
        }
    }

}
