/*
 * Binds member summaries into rows of the likes lists and handles the row actions. Subclasses
 * supply the data through getItem and reload. bindHolder fills each row and stores its position in
 * the holder; the click, popup and menu handlers later use that position to fetch the same profile
 * again. The interactionType set by the owner (2 for received, 1 for sent) picks the popup menu,
 * the delete request that is posted and the profile screen that opens. popupMenu and popupShowing
 * hold the popup opened last, so dismissPopup can close it.
 */
package com.zentafen.matchlocal.flows.likes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.NotiLikesReceivedList;
import com.zentafen.android.networklib.model.MemberSummary;
import com.zentafen.android.networklib.util.ApiDateUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.CloseLoopLauncher;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PhotoLoader;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.DeleteInterestReceivedRequestEvent;
import com.zentafen.matchlocal.events.DeleteInterestSentRequestEvent;
import com.zentafen.matchlocal.events.messaging.ConversationState;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatusKt;
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLikesAdapter extends RecyclerView.Adapter<BaseLikesAdapter.UserListHolder> {

    /**
     * Must return a non-null summary for every bound position, since bindHolder and the click
     * handlers use it without a null check.
     */
    abstract MemberSummary getItem(int position);

    /**
     * FragmentInteractionList calls this each time a page of likes has been handled, so the rows
     * are refreshed from the adapter's own data.
     */
    public abstract void reload();

    private final Context context;

    private final Realm realm;

    /**
     * Holds the popup opened last by any row; popupShowing is set when it opens and cleared by its
     * dismiss listener.
     */
    private PopupMenu popupMenu;

    private boolean popupShowing = false;

    /**
     * Read once from the context's configuration when the adapter is built, and used only to
     * format the date column.
     */
    private Locale locale;
    /**
     * Stays 0 until setInteractionType is called. With 0 the popup has no delete entry, Delete
     * posts nothing and a tap opens the sent-profile screen.
     */
    private int interactionType;

    public BaseLikesAdapter(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
        this.locale = context.getResources().getConfiguration().locale;
    }

    protected Context getContext() {
        return context;
    }

    void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    @Override
    public UserListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public UserListHolder inflateHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it to the
        // parent itself.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_list_item, parent, false);
        return new UserListHolder(v);
    }

    public void bindHolder(UserListHolder holder, final int position) {

        // The handlers read this position through getItem, so it must be stored before anything on
        // this row can be clicked.
        holder.setPosition(position);
        final MemberSummary profile = getItem(position);

        // Hidden profiles get the placeholder avatar instead of a photo load; because rows are
        // recycled, this branch also replaces an image left by the previous item.
        if (profile.isUserProfileVisible()) {
            PhotoLoader.INSTANCE.loadAvatar(profile.getPhotoUrl(), holder.mProfileImage);
        } else {
            holder.mProfileImage.setImageResource(R.drawable.ic_avatar_round_shadow);
        }

        String handle = profile.getHandle();
        // A null or empty handle falls back to a localized placeholder text.
        if (handle == null || handle.length() < 1) {
            handle = context.getString(R.string.noti_empty_handle);
        }
        holder.mHandle.setText(handle);

        boolean shouldShowRffIndicator = false;
        // The reply-for-free badge needs all four conditions: the profile allows free replies, the
        // current user is not verified, the age check is done and the uncovered-messages test is
        // off.
        if (profile.isReplyForFree()
                && !CurrentUserHelper.isUserVerified()
                && AppPreferences.isAgeVerified()
                && !AbTests.isUncoveredMessages()) {
            shouldShowRffIndicator = true;
        }
        holder.mRffIndicator.setVisibility(shouldShowRffIndicator ? View.VISIBLE : View.GONE);

        // Example: age 34 with location "Lima" gives "34, Lima". A null or empty location leaves
        // just "34", since TextUtils.isEmpty treats null as empty.
        String ageLocationStr = String.valueOf(profile.getAge());
        if (!TextUtils.isEmpty(profile.getLocation())) {
            ageLocationStr += ", " + profile.getLocation();
        }
        // The new-interest icon shows only for a new received like of a visible profile.
        holder.mNewInterestIcon.setVisibility(View.INVISIBLE);
        if(profile.isUserProfileVisible()) {
            holder.mAgeLocation.setText(ageLocationStr);
            // Restores the handle colours saved when the holder was built, because a recycled row
            // may still have the dimmed colour of a hidden profile.
            holder.mHandle.setTextColor(holder.mDefaultHandleColors);
            // Only received-like entries have the isNew flag. A new one gets the H6 style and the
            // icon, and a seen one gets the body style.
            if (profile instanceof NotiLikesReceivedList) {
                final NotiLikesReceivedList likesProfile = (NotiLikesReceivedList) profile;
                if (likesProfile.isNew()) {
                    holder.mHandle.setTextAppearance(getContext(), R.style.H6_Dark);
                    holder.mNewInterestIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.mHandle.setTextAppearance(getContext(), R.style.LargeBody_Dark);
                    holder.mNewInterestIcon.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Hidden profiles show an unavailable label in place of age and location, and their
            // handle is dimmed.
            holder.mAgeLocation.setText(getContext().getString(R.string.profile_unavailable));
            holder.mHandle.setTextColor(ContextCompat.getColor(context,R.color.style_guide_almost_black_70_percent));
        }

        bindOnlineStatus(holder, profile);
        // Formats the latest interaction date as month and day, in the locale read when the
        // adapter was built.
        holder.mMessageDate.setText(ApiDateUtils.formatMonthDay(profile.getLatestInteractionDate(), locale));
    }

    private void bindOnlineStatus(UserListHolder holder, MemberSummary profile) {
        final OnlineStatus onlineStatus = OnlineStatusKt.toOnlineStatus(profile);

        holder.mProfileOnlineIcon.setOnlineStatus(onlineStatus);
    }

    @Override
    public void onBindViewHolder(UserListHolder holder, final int position) {
        bindHolder(holder, position);
    }

    protected Realm getRealm() {
        return realm;
    }

    /**
     * Closes the popup only if one was opened and has not been dismissed yet;
     * FragmentInteractionList calls this from onPause.
     */
    public void dismissPopup() {
        if (popupMenu != null && popupShowing) {
            popupMenu.dismiss();
        }
    }

    /**
     * Row holder. A tap on the whole row or on the contents section opens the profile, and the
     * dots button opens the action popup through onLongClick.
     */
    class UserListHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.profile_image)
        ImageView mProfileImage;
        @BindView(R.id.handle)
        TextView mHandle;
        @BindView(R.id.age_location)
        TextView mAgeLocation;
        @BindView(R.id.date)
        TextView mMessageDate;
        @BindView(R.id.profileOnlineIcon)
        OnlineStatusImageView mProfileOnlineIcon;
        @BindView(R.id.newInterestIcon)
        ImageView mNewInterestIcon;
        @BindView(R.id.rff_indicator)
        TextView mRffIndicator;

        /**
         * Position of the item last bound into this row; every action handler reads it.
         */
        private int position;

        /**
         * Taken from the layout before any binding, so bindHolder can restore the normal handle
         * colours.
         */
        private final ColorStateList mDefaultHandleColors;

        UserListHolder(View itemView) {
            super(itemView);
            // bind fills the annotated fields and click listeners, so mHandle is null until this
            // call; the next line depends on this order.
            ButterKnife.bind(this, itemView);
            mDefaultHandleColors = mHandle.getTextColors();
            itemView.setOnClickListener(this);
        }

        @OnClick(R.id.interaction_dots)
        public void onDotsClicked() {
            // Opens the same popup as a long press, anchored to the date view rather than to the
            // dots button.
            onLongClick(mMessageDate);
        }

        @Override
        public void onClick(View v) {
           openDetail();
        }

        /**
         * Checks run in this order: with the template-messages test on, a ConversationState event
         * is posted and nothing else runs. Otherwise an unverified user on a profile without free
         * reply is sent to the subscription screen. In all other cases the message thread opens.
         */
        private void messageUser() {
            MemberSummary profile = getItem(position);

            if (AbTests.isTemplateMessages()) {
                EventBus.getDefault().post(new ConversationState(ConversationItem.fromUserId(profile.getUserId()), false));
                return;
            }

            // The context passed to the adapter must be a BaseActivity for this path, or the cast
            // throws.
            if (!CurrentUserHelper.isUserVerified() && !profile.isReplyForFree()) {
                ((BaseActivity) BaseLikesAdapter.this.context).openSubscription();
                return;
            }

            ConversationItem item = ConversationItem.fromMemberSummary(profile);

            MessagesActivity.start(BaseLikesAdapter.this.context, item);
        }

        private void onMessageClicked() {
            messageUser();
        }

        @Override
        public boolean onLongClick(View view) {
            // A new popup is built on each call. Its dismiss listener clears popupShowing, so
            // dismissPopup will not act on a popup that is already closed.
            popupMenu = new PopupMenu(context, view);
            popupShowing = true;
            final UserListHolder holder = this;
            popupMenu.setOnDismissListener(menu -> holder.onPopupDismissed(menu));

            // 2 is the received likes list, the only one whose entries can be deleted
            if(interactionType == 2) {
                popupMenu.getMenuInflater().inflate(R.menu.interests_popupmenu, popupMenu.getMenu());
            } else {
                popupMenu.getMenuInflater().inflate(R.menu.interests_popupmenu_no_delete, popupMenu.getMenu());
            }
            popupMenu.setOnMenuItemClickListener(item -> holder.onMenuItemSelected(item));

            popupMenu.show();
            return true;
        }

        private void onPopupDismissed(PopupMenu menu){
            popupShowing = false;
        }

        private boolean onMenuItemSelected(MenuItem item){
            // Items are matched by their shown title against localized strings, so the titles in
            // both menu resources must equal these strings exactly.
            String cmdString = item.getTitle().toString();
            if(context.getString(R.string.message_user).equals(cmdString)) {
                onMessageClicked();
            } else if (context.getString(R.string.delete_notification).equals(cmdString)) {
                MemberSummary profile = getItem(position);
                // The delete request carries the row's user id. A successful received delete makes
                // BaseInteractionFragment reload from its current offset. For any type other than
                // 1 or 2, nothing is posted.
                if(interactionType == 2) {
                    EventBus.getDefault().post(new DeleteInterestReceivedRequestEvent(profile.getUserId()));
                } else if(interactionType == 1) {
                    EventBus.getDefault().post(new DeleteInterestSentRequestEvent(profile.getUserId()));
                }
            } // else nothing
            // Returns true for every item, so the click counts as handled even when no title
            // matched.
            return true;
        }

        void openReceivedProfile(MemberSummary profile) {
            // Unverified users go to the subscription screen whatever the profile's visibility.
            // Verified users open the close-loop profile only for a visible profile, passing 2 and
            // whether no like has been sent back yet.
            boolean isNonSubscriber = !CurrentUserHelper.isUserVerified();
            if (isNonSubscriber) {
                ((BaseActivity) BaseLikesAdapter.this.context).openSubscription();
                return;
            }
                if(profile.isUserProfileVisible()) {
                    PageViewTracker.trackUserActionLeadingToProfileView("_InterestScreen_ProfileScreen", profile.getUserId());
                    CloseLoopLauncher.launchCloseLoopProfile(BaseLikesAdapter.this.context,
                            profile.getUserId(),
                            2,
                            !profile.isUserLikeSent(),
                            profile.isReplyForFree(),
                            profile.getHandle(),
                            profile.getAge(),
                            profile.getLocation(),
                            profile.getLastActiveDate(),
                            OnlineStatusKt.toOnlineStatus(profile),
                            profile.getPhotoUrl());
                }
        }

        void openSentProfile(MemberSummary profile) {
            // Sent profiles open with no subscription check, and a tap on a hidden profile does
            // nothing.
            if(profile.isUserProfileVisible()) {
                PageViewTracker.trackUserActionLeadingToProfileView("_InterestScreen_ProfileScreen", profile.getUserId());
                ProfileG4Activity.start(BaseLikesAdapter.this.context,
                        profile.getUserId(),
                        false,
                        profile.isReplyForFree(),
                        profile.getHandle(),
                        profile.getAge(),
                        profile.getLocation(),
                        OnlineStatusKt.toOnlineStatus(profile),
                        profile.getLastActiveDate(),
                        profile.getPhotoUrl());
            }
        }

        private void openDetail() {
            MemberSummary profile = getItem(position);
            // Only 2 opens the received-profile path; 1, and 0 before setInteractionType is
            // called, both open the sent-profile path.
            if (interactionType == 2) {
                openReceivedProfile(profile);
            } else {
                openSentProfile(profile);
            }
        }

        @OnClick(R.id.contents)
        void onDetailSectionClick() {
            openDetail();
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
