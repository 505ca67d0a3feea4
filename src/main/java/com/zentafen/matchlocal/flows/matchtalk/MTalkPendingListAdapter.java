/*
 * Shows pending connections in the fragment's refreshable list, using one row layout and a single
 * view type. The items list is the caller's own ArrayList, kept by reference, so fragment refills
 * and local deletions act on the same data. Each MTalkPendingListHolder remembers the position it
 * was last bound at and uses it, after a bounds check, to pick the item for taps and menu actions.
 * A delete sends the server request, removes the entry, redraws the list and notifies
 * OnConnectionDeleteListener.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.MatchTalkConnection;
import com.zentafen.android.networklib.util.ApiDateUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.matchtalk.DeleteMatchTalkConnectionRequestEvent;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.Date;

public class MTalkPendingListAdapter extends RecyclerView.Adapter<BaseMTalkViewHolder> {

    private final Context context;
    /**
     * The empty default is replaced in the constructor by the caller's list; a null argument is
     * tolerated by getItemCount and by the holders' bounds checks.
     */
    private ArrayList<MatchTalkConnection> items = new ArrayList<>();

    private final OnConnectionDeleteListener listener;

    private static final String TAG = MTalkPendingListAdapter.class.getSimpleName();

    public MTalkPendingListAdapter(Context context, OnConnectionDeleteListener listener, ArrayList<MatchTalkConnection> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    public void refresh() {
        /*
         * Use this method to update the UI
         * with new updated data.
         * */
        notifyDataSetChanged();
    }

    @Override
    public BaseMTalkViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtalk_pending_list_item, viewGroup, false);
        return new MTalkPendingListHolder(view);
    }

    public MatchTalkConnection getItemAtPosition(int position) {
        Log.v(TAG, "getItemAtPosition(" + position + ")");
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(BaseMTalkViewHolder holder, int position) {
        // Always 1, so the value is only logged.
        int type = getItemViewType(position);
        Log.v(TAG, "onBindViewHolder(" + position + ") tye=" + type);

        // onCreateViewHolder only creates MTalkPendingListHolder, so the cast holds for this
        // adapter's rows.
        MTalkPendingListHolder vh = (MTalkPendingListHolder) holder;
        // The position is stored before the validity check, so menu and link actions still address
        // this row's item even when binding stops early.
        vh.setPosition(position);

        MatchTalkConnection item = getItemAtPosition(position);
        // An invalid connection skips all the view updates below.
        if (!item.isValid()) {
            AppLogger.logInfo(TAG, "mtalk: onBindViewHolder ignored since connection is not valid ");
            return;
        }

        PictureLoader.loadSmallThumbnail(item.getPrimaryPhotoUri(), vh.mProfileImage, context);
        // The user id travels in the tag, so onProfileImageClicked can open the profile without
        // looking up the item.
        vh.mProfileImage.setTag(item.getUserId());

        // Offline rows set the width to 0 explicitly because a recycled view may still carry the
        // online border.
        if (item.isOnline()) {
            vh.mProfileImage.setBorderColor(ContextCompat.getColor(context, R.color.style_guide_green));
            vh.mProfileImage.setBorderWidth(5);
        } else {
            vh.mProfileImage.setBorderWidth(0);
        }

        String handle = item.getHandle();
        // Null or empty handles fall back to a placeholder string.
        if (TextUtils.isEmpty(handle)) {
            handle = context.getString(R.string.noti_empty_handle);
        }
        vh.mHandle.setText(handle);
        // Joined as age, " | ", location, e.g. 34 and Lyon give "34 | Lyon".
        vh.mAgeLocation.setText(item.getAge() + " | " + item.getLocation());
        Date sentDate = ApiDateUtils.parseIsoDate(item.getSentDate());
        if (sentDate != null) {
            // Relative to now, e.g. a date three hours back reads like "3 hours ago".
            vh.mPendingDate.setText(DateUtils.getRelativeTimeSpanString(sentDate.getTime()));
        } else {
            // When parsing gives null the raw value is shown, and a null raw value prints as
            // "null".
            vh.mPendingDate.setText("" + item.getSentDate());
        }
        // Both bottom texts are fixed strings, the same on every row.
        vh.mCallOrText.setText(R.string.mtalk_pending_will_create_phone);
        vh.mPhoneNumber.setText(R.string.mtalk_pending_email_while_wait);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Sends the server delete first, then removes the entry locally and redraws the list, so every
     * row is bound again at its new position before the fragment refetches after
     * DeleteMatchTalkConnectionResponseEvent.
     */
    private void deleteItem(int pos, MatchTalkConnection matchTalkConnection) {
        Log.i(TAG, "deleteItem(" + pos + ", ...");
        ApiRequests.deleteMatchTalkConnection(new DeleteMatchTalkConnectionRequestEvent(matchTalkConnection.getUserId()));
        items.remove(pos);
        notifyDataSetChanged();
        // The listener runs after the local removal, so the fragment already sees the shortened
        // list.
        listener.onConnectionDeleted(matchTalkConnection);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0; otherwise the size is returned, since it can never be negative.
        return items == null ? 0 : (items.size() > 0 ? items.size() : 0);
    }


    /**
     * Inner rather than static, so holders reach the adapter's items, context and deleteItem
     * directly.
     */
    public class MTalkPendingListHolder extends MTalkViewHolder {

        @BindView(R.id.profile_image)
        CircleImageView mProfileImage;
        @BindView(R.id.handle)
        TextView mHandle;
        @BindView(R.id.date_or_age_location)
        TextView mAgeLocation;
        @BindView(R.id.pending_date)
        TextView mPendingDate;
        @BindView(R.id.call_or_text)
        TextView mCallOrText;
        @BindView(R.id.phone_number)
        TextView mPhoneNumber;
        @BindView(R.id.user_list_item_background)
        View background;
        /**
         * Index from the last onBindViewHolder; each use first compares it to items.size() because
         * the list may have shrunk since.
         */
        private int position;

        public MTalkPendingListHolder(View itemView) {
            // The pending menu resource replaces the base default, so a long press and the
            // overflow icon show this list's options.
            super(itemView, R.menu.menu_mtalk_pending);
            // Binding through the holder fills the fields above and wires the click handlers,
            // including the overflow menu bound by the superclass binding.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.profile_image)
        void onProfileImageClicked(View view) {
            // Concatenating with "" turns the tag set in onBindViewHolder into a String.
            ProfileG4Activity.start(context, "" + view.getTag(), "MTALK");
        }

        @OnClick(R.id.user_list_item_background)
        void onBackgroundClicked() {
            AppLogger.logInfo(TAG, "onBackgroundClicked ignored");
        }

        @OnClick(R.id.phone_number)
        void onEmailLinkClicked() {
            // A position past the end, e.g. 5 after the list dropped to 3 items, does nothing.
            if (items != null && items.size() > position) {
                MatchTalkConnection matchTalkConnection = items.get(position);
                navigateToConversation(matchTalkConnection.getUserId());
                PageViewTracker.trackUserAction("_MP_PENDINGPAGE_USERCONTACTED");
            }
        }

        @Override
        public void onDeleteClicked() {
            AppLogger.logInfo(TAG, "onDeleteMenuClicked");
            if (items != null && items.size() > position) {
                MatchTalkConnection item = items.get(position);
                deleteItem(position, item);
            } else {
                AppLogger.logInfo(TAG, "onDeleteMenuClicked ignored");
            }
        }

        void navigateToConversation(String encUserId) {
            AppLogger.logInfo(TAG, "navigateToConversation encUserId=" + encUserId);
            // Unverified users go to the subscription screen; verified users with a null or empty
            // id stay where they are.
            if (CurrentUserHelper.isUserVerified()) {
                if (encUserId == null || encUserId.isEmpty()) {
                    return;
                }
                MessagesActivity.start(context, ConversationItem.fromUserId(encUserId), "MTALK");
            } else {
                navigateToSubscription();
            }
        }

        private void navigateToSubscription() {
            Intent intent = new Intent(context, SubscriptionActivity.class);
            context.startActivity(intent);
        }

        @Override
        public void onMessageClicked() {
            AppLogger.logInfo(TAG, "onMessageMenuClicked()");
            if (items != null && items.size() > position) {
                MatchTalkConnection matchTalkConnection = items.get(position);
                navigateToConversation(matchTalkConnection.getUserId());
            } else {
                AppLogger.logInfo(TAG, "onMessageMenuClicked ignored");
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

    /**
     * Implemented by the fragment and called once per delete, after the row has been removed.
     */
    public interface OnConnectionDeleteListener {
        void onConnectionDeleted(MatchTalkConnection conversation);
    }

}
