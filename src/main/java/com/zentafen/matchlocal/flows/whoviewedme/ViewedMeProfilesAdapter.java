/*
 * Adapter that lists viewed-me profiles from a Realm result. When showBoostCard is on and there
 * are more than two profiles, a TopSpotCard row is inserted at position 2. Rows after the card map
 * to data index position minus one. Each row shows the handle, age and location, avatar, online
 * status and new marker, or a placeholder when the profile is hidden. A row tap opens the profile.
 * The overflow menu either opens messaging or posts a delete event.
 */
package com.zentafen.matchlocal.flows.whoviewedme;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.viewedme.ViewedMeProfile;
import com.zentafen.android.networklib.util.LocaleUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.CloseLoopLauncher;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PhotoLoader;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.DeleteViewedMeRequestEvent;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.notifications.DateFormatter;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatusKt;
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.zentafen.matchlocal.flows.topspot.TopSpotCard;
import com.matchlatam.ourtimeapp.R;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

public class ViewedMeProfilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_TOPSPOT = 1;
    private final Context context;
    private RealmResults<ViewedMeProfile> matches;
    private TopSpotCard topSpotCard = null;
    boolean showBoostCard = true;
    /**
     * Read once at construction and used to choose the card title style.
     */
    int densityDpi;

    public ViewedMeProfilesAdapter(Context context, RealmResults<ViewedMeProfile> matches, TopSpotCard topSpotCard) {
        this.context = context;
        this.matches = matches;
        this.topSpotCard = topSpotCard;
        // Decides once, at construction, whether the card row can appear.
        this.showBoostCard = !LocaleUtils.isEnglishFallback();
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.who_viewed_me_item, parent, false);
            holder = new ViewedMeListHolder(view);
        } else {
            // Every non-item type uses the holder supplied by topSpotCard, so topSpotCard must be
            // non-null whenever the card can show.
            holder = topSpotCard.getHolder();
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 profiles and the card on, there are 6 rows, and only row 2 is the card.
        return showBoostCard && position == 2 ? VIEW_TYPE_TOPSPOT : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int p) {
        if (getItemViewType(p) == VIEW_TYPE_ITEM) {
            // Skips the card slot. Row 3 maps to data index 2 and row 5 to index 4, while rows 0
            // and 1 are unchanged.
            int position = (showBoostCard && p > 2) ? p - 1 : p;
            ViewedMeProfile profile = matches.get(position);
            ViewedMeListHolder holder = (ViewedMeListHolder) viewHolder;
            // Stores the data index, not the adapter position. onRowClicked reads it back.
            holder.position = position;

            if (profile.isUserProfileVisible()) {
                if (profile.isNewConnection()) {
                    holder.mIsNewIndicator.setVisibility(View.VISIBLE);
                    holder.mHandle.setTextAppearance(context, R.style.H6_Dark);
                } else {
                    holder.mIsNewIndicator.setVisibility(View.INVISIBLE);
                    holder.mHandle.setTextAppearance(context, R.style.LargeBody_Dark);
                }
                OnlineStatus onlineStatus = OnlineStatusKt.toOnlineStatus(profile);
                holder.mOnlineStatusIndicator.setOnlineStatus(onlineStatus);

                String age = String.valueOf(profile.getAge());
                // Age 34 with location "Lima" gives "34, Lima". An empty location gives "34".
                String ageLocation = !TextUtils.isEmpty(profile.getLocation()) ?
                        age + ", " + profile.getLocation() :
                        age;
                holder.mAgeLocation.setText(ageLocation);

                String primaryPhotoUri = profile.getPrimaryPhotoUri();
                if (TextUtils.isEmpty(primaryPhotoUri)) {
                    holder.mProfileImage.setImageResource(R.drawable.ic_avatar_round_shadow);
                } else {
                    PhotoLoader.INSTANCE.loadAvatar(primaryPhotoUri, holder.mProfileImage);
                }
            } else {
                holder.mProfileImage.setImageResource(R.drawable.ic_avatar_round_shadow);
                holder.mHandle.setTextAppearance(context, R.style.LargeBody);
                holder.mOnlineStatusIndicator.setVisibility(View.GONE);
                holder.mAgeLocation.setText(context.getString(R.string.profile_unavailable));
            }

            String handle = profile.getHandle();
            // An empty handle is replaced by a fallback string, whether or not the profile is
            // visible.
            handle = TextUtils.isEmpty(handle) ? context.getString(R.string.noti_empty_handle) : handle;
            holder.mHandle.setText(handle);
            String formattedTime = DateFormatter.formatLastActive(profile.getLatestInteractionDate());
            holder.mMessageDate.setText(formattedTime);
        } else if (getItemViewType(p) == VIEW_TYPE_TOPSPOT) {
            // The smaller title style applies only at xxhdpi density or lower. Denser screens keep
            // the layout's style.
            if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
                TopSpotCard.BoostListHolder topSpotCardHolder = (TopSpotCard.BoostListHolder) viewHolder;
                topSpotCardHolder.boostTitle.setTextAppearance(context, R.style.SmallBody_Dark);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. The card row is counted only above two profiles, so 2 profiles
        // give 2 rows and 3 give 4.
        int size = 0;
        if (matches != null) {
            size = matches.size();
            if (showBoostCard && size > 2)
                size++;
        }

        return size;
    }

    class ViewedMeListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.age_location)
        TextView mAgeLocation;
        @BindView(R.id.date)
        TextView mMessageDate;
        @BindView(R.id.handle)
        TextView mHandle;
        @BindView(R.id.profile_image)
        ImageView mProfileImage;
        @BindView(R.id.online_status_indicator)
        OnlineStatusImageView mOnlineStatusIndicator;
        @BindView(R.id.is_new)
        ImageView mIsNewIndicator;

        /**
         * Data index set in onBindViewHolder.
         */
        int position;

        ViewedMeListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Clicking anywhere on the row runs onRowClicked.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onRowClicked();
        }

        /**
         * Turns the row index from getAdapterPosition() into an index into matches by skipping the card row.
         * RecyclerView.NO_POSITION is -1, which is never above 2, so it passes through unchanged
         * to the check in handleMenuItem.
         */
        private int getDataPosition() {
            int position = getAdapterPosition();
            if (showBoostCard && position > 2) {
                position--;
            }

            return position;
        }

        @OnClick(R.id.overflow_icon)
        void onOverFlowIconClicked(View view) {
            // The menu is built fresh on every overflow click and anchored to the tapped icon.
            final PopupMenu popup = new PopupMenu(context, view);
            popup.getMenuInflater().inflate(R.menu.viewed_me_popupmenu, popup.getMenu());
            popup.setOnMenuItemClickListener(this::handleMenuItem);
            popup.show();
        }

        private boolean handleMenuItem(MenuItem item) {
            // Without a valid adapter position there is no row to act on, so the item is left
            // unhandled.
            if (getDataPosition() == RecyclerView.NO_POSITION) {
                return false;
            }

            String itemTitle = item.getTitle().toString();
            // Actions are matched by title text against string resources, so the menu item titles
            // must equal these strings.
            if (context.getString(R.string.message_user).equals(itemTitle)) {
                onMessageClicked();
            } else if (context.getString(R.string.delete_view).equals(itemTitle)) {
                deleteView();
            }
            return true;
        }

        private void openMessages() {
            // Reads the row's current adapter position, mapped to a data index, at the moment of
            // the menu action.
            ViewedMeProfile summary = matches.get(getDataPosition());
            if (CurrentUserHelper.isUserVerified()) {
                MessagesActivity.start(context, ConversationItem.fromConnection(summary));
            } else {
                ((BaseActivity) context).openSubscription();
            }
        }

        private void onMessageClicked() {
            PageViewTracker.trackUserAction("_ViewedMeScreen_NavigateToMessages");
            openMessages();
        }

        void deleteView() {
            final ViewedMeProfile summary = matches.get(getDataPosition());
            if (summary != null) {
                PageViewTracker.trackUserAction("_ViewedMeScreen_DeleteView");
                // Only the user id is posted. The row is not removed here.
                EventBus.getDefault().post(new DeleteViewedMeRequestEvent(summary.getUserId()));
            }
        }

        void openProfile(ViewedMeProfile viewedMeProfile) {
            if (viewedMeProfile.isUserProfileVisible()) {
                PageViewTracker.trackUserActionLeadingToProfileView("_ViewedMeScreen_CloseTheLoop_ProfileScreen", viewedMeProfile.getUserId());
                CloseLoopLauncher.launchCloseLoopProfile(context,
                        viewedMeProfile.getUserId(),
                        4,
                        viewedMeProfile.canSendUserLike(),
                        false,
                        viewedMeProfile.getHandle(),
                        viewedMeProfile.getAge(),
                        viewedMeProfile.getLocation(),
                        viewedMeProfile.getLastActiveDate(),
                        OnlineStatusKt.toOnlineStatus(viewedMeProfile),
                        viewedMeProfile.getPrimaryPhotoUri());
            } else {
                // Hidden profiles get a short toast instead of opening.
                Toast.makeText(context, context.getString(R.string.profile_hidden_msg), Toast.LENGTH_SHORT).show();
            }
        }

        void onRowClicked() {
            // Uses the index stored at bind time, unlike the menu actions, which use
            // getDataPosition.
            openProfile(matches.get(position));
        }
    }
}
