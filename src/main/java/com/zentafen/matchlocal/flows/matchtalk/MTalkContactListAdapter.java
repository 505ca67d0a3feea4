/*
 * Feeds a RecyclerView from a live Realm result set of MatchTalk connections. Pending requests
 * (status 1) are drawn with accept and reject buttons, and other connections with a phone number.
 * onCreateViewHolder and onBindViewHolder defer to createConnectionHolder and
 * bindConnectionHolder, which choose the layout from getItemViewType and fill the row, adding a
 * section header where the row type changes. Each holder keeps the position it was bound at and
 * uses it in click handlers to fetch the connection again from the shared results, then calls the
 * listener, sends a request, or deletes the Realm object. Actions needing the phone feature first
 * go through ensureMTalkAllowed, which opens a verification or purchase screen when a requirement
 * is missing.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.MatchTalkConnection;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.matchtalk.AcceptMatchTalkInviteRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.DeleteMatchTalkConnectionRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.MatchTalkEvent;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneStatus;
import com.zentafen.matchlocal.flows.subscription.MatchTalkPurchaseActivity;
import com.zentafen.matchlocal.flows.subscription.matchphone.MatchPhoneSubscriptionDialogFragment;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

public class MTalkContactListAdapter extends RecyclerView.Adapter {

    private final static String TAG = "MTalkContactListAdapter";

    /**
     * Receives row actions: onSelect from a tap on a connected row's background, onReject from the
     * reject button and from both holders' delete handlers through deleteConnection.
     */
    public interface ConnectionActionListener {
        void onSelect(MatchTalkConnection connection);
        void onReject(MatchTalkConnection connection);
    }

    private final ConnectionActionListener listener;
    private final Context context;
    /**
     * Written by createConnectionHolder and read only by its log line.
     */
    private int lastViewType = 1;
	/**
	 * Live Realm results shared by the adapter and its inner holders; positions index straight
	 * into it, and getItemCount needs it non-null.
	 */
	private RealmResults<MatchTalkConnection> connections;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come from createConnectionHolder, which returns MTalkViewHolder instances, so
        // the cast to BaseMTalkViewHolder holds.
        bindConnectionHolder((BaseMTalkViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConnectionHolder(parent,viewType);
    }

    public MTalkContactListAdapter(Context context, ConnectionActionListener listener, RealmResults<MatchTalkConnection> connections) {
        this.context = context;
        this.listener = listener;
        this.connections = connections;

    }

    /**
     * Any non-zero view type gets the connected-contact layout and holder; only 0 gets the pending
     * layout, matching the two values getItemViewType returns.
     */
    public BaseMTalkViewHolder createConnectionHolder(ViewGroup parent, int viewType) {

        AppLogger.logInfo(TAG,"onCreateViewHolder viewType="+viewType+", lastViewtype="+lastViewType);
        MTalkViewHolder vh = null;
        if(viewType != 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mtalk_contact_list_wheader, parent, false);
            vh = new MTalkContactListHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mtalk_contact_pending_wheader, parent, false);
            vh =new MTalkContactPendingListHolder(v);
        }
        lastViewType = viewType;
        return vh;
    }

    // 0 for a pending connection (status 1), 1 for any other connection
    @Override
    public int getItemViewType(int position) {
        return (getConnection(position).getConnectionStatus() == 1) ? 0 : 1;
    }


    /**
     * Position must lie between 0 and getItemCount() - 1; the value is read straight from the
     * Realm results without a range check.
     */
    public MatchTalkConnection getConnection(int position){
        return connections.get(position);
    }


    public void bindConnectionHolder(BaseMTalkViewHolder holder, int position) {

        final MatchTalkConnection connection = getConnection(position);
        // A row whose Realm object is no longer valid, for example after deletion, is left as it
        // was instead of being read.
        if(!connection.isValid()) {
            AppLogger.logInfo(TAG,"onBindViewHolder ignored since MatchTalkConnection is not valid ");
            return;
        }

        final int viewType = getItemViewType(position);
        // -1 marks the first row, which has no predecessor; the header rules below depend on it.
        int prevViewType = -1;
        if(position > 0 )
            prevViewType =  getItemViewType(position-1);

        if(viewType == 0) {
            //This is the view type for the pending user.

            MTalkContactPendingListHolder vh = (MTalkContactPendingListHolder)holder;
            // The position is stored so later taps can fetch this connection again from the
            // results.
            vh.setPosition(position);

            if(!connection.isValid()) {
                AppLogger.logInfo(TAG,"mtalk: onBindViewHolder ignored since connection is not valid ");
                return;
            }

            // The pending header shows only on the row at position 0. Example: types [0, 0, 1, 1]
            // give the pending header at 0 and the contact header at 2, while in [1, 0] the
            // pending row at 1 gets no header.
            if(prevViewType == -1) {
                if(vh.mHeaderLayout != null)
                    vh.mHeaderLayout.setVisibility(View.VISIBLE);
                if(vh.mHeaderTitle != null)
                    vh.mHeaderTitle.setText(context.getString(R.string.mtalk_contact_pending_header));
            } else  if(vh.mHeaderLayout != null) {
                // Rows are recycled, so the header must be hidden explicitly or a reused row would
                // keep a header from its previous position.
                vh.mHeaderLayout.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
            // shift between new and seen connections.
            vh.mIsNewIndicator.setVisibility(connection.isNewConnection() ? View.VISIBLE: View.INVISIBLE);
            String photoUrl = connection.getPrimaryPhotoUri();
            PictureLoader.loadSmallThumbnail(photoUrl,vh.mProfileImage,context);
            vh.mProfileImage.setTag(connection.getUserId());
            // Online users get a green ring of width 5; offline rows set width 0 to clear a ring
            // left on a recycled holder, and the color stays as last set.
            if(connection.isOnline()) {
                vh.mProfileImage.setBorderColor(
                        ContextCompat.getColor(context,R.color.style_guide_green));
                vh.mProfileImage.setBorderWidth(5);
            } else
                vh.mProfileImage.setBorderWidth(0);

            // A null or empty handle falls back to a placeholder string.
            String handle = connection.getHandle();
            if(TextUtils.isEmpty(handle))
                handle = context.getString(R.string.noti_empty_handle);
            vh.mHandle.setText(handle);

            // Joins age and location, so age 34 and location Quito show as "34 | Quito".
            vh.mAgeLocation.setText(connection.getAge() + " | " + connection.getLocation());

        } else {

            MTalkContactListHolder vh = (MTalkContactListHolder) holder;

            vh.setPosition(position);

            // The contact header shows on a connected row that follows a pending one; a connected
            // row at position 0 gets no header because prevViewType is -1.
            if (viewType != prevViewType && prevViewType != -1) {
                if(vh.mHeaderLayout != null)
                    vh.mHeaderLayout.setVisibility(View.VISIBLE);
                if(vh.mHeaderTitle != null)
                    vh.mHeaderTitle.setText(context.getString(R.string.mtalk_contact_header));
            } else  if(vh.mHeaderLayout != null) {
                vh.mHeaderLayout.setVisibility(View.GONE);
            }

            String photoUrl = connection.getPrimaryPhotoUri();
            PictureLoader.loadSmallThumbnail(photoUrl, vh.mProfileImage, context);
            vh.mProfileImage.setTag(connection.getUserId());

            if(connection.isOnline()) {
                vh.mProfileImage.setBorderColor(
                        ContextCompat.getColor(context,R.color.style_guide_green));
                vh.mProfileImage.setBorderWidth(5);
            } else
                vh.mProfileImage.setBorderWidth(0);

            vh.mIsNewIndicator.setVisibility(connection.isNewConnection() ? View.VISIBLE : View.INVISIBLE);

            String handle = connection.getHandle();
            if(TextUtils.isEmpty(handle))
                handle = context.getString(R.string.noti_empty_handle);
            vh.mHandle.setText(handle);
            vh.mAgeLocation.setText(connection.getAge() + " | " + connection.getLocation());

            // Only connected rows show a phone number, formatted by MatchTalkHelper.
            vh.mPhoneNumber.setText(MatchTalkHelper.formatPhoneNumber(connection.getPhoneNumber()));
        }
    }
    /**
     * Row for a connection that is not pending. As a non-static inner class it reads the adapter's
     * connections, listener and context directly.
     */
    public class MTalkContactListHolder extends MTalkViewHolder {

        /**
         * Position set by bindConnectionHolder; the click handlers use it to look up the
         * connection again instead of holding the object.
         */
        private int  position;

        @BindView(R.id.is_new)
        View mIsNewIndicator;
        @BindView(R.id.profile_image)
        CircleImageView mProfileImage;
        @BindView(R.id.handle)
        TextView mHandle;
        @BindView(R.id.phone_number)
        TextView mPhoneNumber;
        @BindView(R.id.date_or_age_location)
        TextView mAgeLocation;
        @BindView(R.id.user_list_item_background)
        View background;
        @BindView(R.id.overflow_menu)
        ImageView mOverflowMenu;

        @BindView(R.id.header_title)
        TextView mHeaderTitle;
        @BindView(R.id.header_layout)
        LinearLayout mHeaderLayout;


        @OnClick(R.id.profile_image)
        void onProfileImageClicked(View view) {

            // The user id placed in the image's tag during binding is turned into a string to open
            // that profile, with MTALK as the third argument.
            EventBus.getDefault().post(new MatchTalkEvent());
            ProfileG4Activity.start(context, view.getTag()+"","MTALK");
        }

        @OnClick(R.id.user_list_item_background)
        void onBackgroundClicked() {
            MatchTalkConnection connection = null;
            // The size check drops taps whose stored position is past the end of the results, for
            // example after a deletion shrank them.
            if(connections != null && connections.size() > position) {
                connection = connections.get(position);
                listener.onSelect(connection);
            } else {
                AppLogger.logInfo(TAG,"onBackgroundClicked ignored");
            }
        }

        public MTalkContactListHolder(View view) {
            // ButterKnife.bind runs after super. It fills the @BindView fields and hooks the
            // @OnClick methods through the matching _ViewBinding class.
            super(view,R.menu.menu_mtalk_contact);

            ButterKnife.bind(this, view);
        }


        @Override
        public void onDeleteClicked() {
            // Deletion requires the phone feature; when ensureMTalkAllowed has opened another
            // screen instead, the tap ends here.
            if (!ensureMTalkAllowed()) {
                return;
            }
            EventBus.getDefault().post(new MatchTalkEvent());
            MatchTalkConnection connection = null;
            if(connections != null && connections.size() > position) {
                connection = connections.get(position);
                // No delete request is sent from this holder; deleteConnection notifies the
                // listener and removes the Realm object.
                deleteConnection(position, connection);
            } else {
                AppLogger.logInfo(TAG,"onDeleteMenuClicked ignored");
            }
        }

        public void setPosition(int i){
            position = i;
        }
    }


    /**
     * Row for a pending request (status 1), with accept and reject buttons; it uses the same
     * stored-position lookup as the connected row.
     */
    public class MTalkContactPendingListHolder extends MTalkViewHolder {

        private int  position;

        @BindView(R.id.is_new)
        View mIsNewIndicator;
        @BindView(R.id.profile_image)
        CircleImageView mProfileImage;
        @BindView(R.id.btn_reject)
        TextView mButtonReject;
        @BindView(R.id.btn_accept)
        TextView mButtonAccept;
        @BindView(R.id.handle)
        TextView mHandle;
        @BindView(R.id.date_or_age_location)
        TextView mAgeLocation;
        @BindView(R.id.user_list_item_background)
        View background;
        @BindView(R.id.overflow_menu)
        ImageView mOverflowMenu;

        @BindView(R.id.header_title)
        TextView mHeaderTitle;
        @BindView(R.id.header_layout)
        LinearLayout mHeaderLayout;


        @OnClick(R.id.profile_image)
        void onProfileImageClicked(View view) {
            EventBus.getDefault().post(new MatchTalkEvent());
            // Opens the profile with the two-argument start, while the connected row also passes
            // MTALK.
            ProfileG4Activity.start(context, view.getTag()+"");
        }

        @OnClick(R.id.user_list_item_background)
        void onBackgroundClicked() {
            MatchTalkConnection connection = null;
            if(connections != null && connections.size() > position) {
                connection = connections.get(position);
            } else {
                AppLogger.logInfo(TAG,"onBackgroundClicked ignored");
            }
        }
        /**
         * Records the analytics action and hands the connection to listener.onReject; no request
         * is sent from here.
         */
        @OnClick(R.id.btn_reject)
        void onRejectClicked() {
            AppLogger.logInfo(TAG,"mtalk: onRejectClicked");
            if (!ensureMTalkAllowed()) {
                return;
            }

            MatchTalkConnection connection = null;
            if(connections != null && connections.size() > position) {
                PageViewTracker.trackUserAction("_MP_CONTACTPAGE_REQUESTREJECTED");
                connection = connections.get(position);
                AppLogger.logInfo(TAG,"mtalk: onRejectClicked. Id="+connection.getUserId());
                listener.onReject(connection);
            } else {
                AppLogger.logInfo(TAG,"onRejectClicked ignored");
            }
        }

        @OnClick(R.id.btn_accept)
        void onAcceptClicked() {
            // Accepting requires the phone feature, checked before any event is posted.
            if (!ensureMTalkAllowed()) {
                return;
            }

            EventBus.getDefault().post(new MatchTalkEvent());
            MatchTalkConnection connection = null;
            if(connections != null && connections.size() > position) {
                PageViewTracker.trackUserAction("_MP_CONTACTPAGE_REQUESTACCEPTED");
                connection = connections.get(position);
                // Sends the accept request with the user id and handle; the row itself is not
                // changed here.
                ApiRequests.acceptMatchTalkInvite(new AcceptMatchTalkInviteRequestEvent(connection.getUserId(),connection.getHandle()));
            } else {
                AppLogger.logInfo(TAG,"mtalk: onAcceptClicked ignored");
            }
        }

        public MTalkContactPendingListHolder(View view) {
            super(view,R.menu.menu_mtalk_contact);
            ButterKnife.bind(this, view);
        }

        public void setPosition(int i){
            position = i;
        }


        @Override
        public void onDeleteClicked() {
            if (!ensureMTalkAllowed()) {
                return;
            }
            EventBus.getDefault().post(new MatchTalkEvent());
            MatchTalkConnection connection = null;
            if(connections != null && connections.size() > position) {
                connection = connections.get(position);
                // The delete request is built before deleteConnection removes the object, while
                // the connection's user id can still be read.
                ApiRequests.deleteMatchTalkConnection(new DeleteMatchTalkConnectionRequestEvent(connection.getUserId()));
                deleteConnection(position, connection);
            } else {
                AppLogger.logInfo(TAG,"onDeleteMenuClicked ignored");
            }
        }
    }

    private void deleteConnection(int position, MatchTalkConnection connection) {
        // The listener is told about the connection before deletion, while its fields are still
        // readable.
        listener.onReject(connection);
        // deleteFromRealm needs an open write transaction, which executeTransaction supplies;
        // try-with-resources closes this Realm instance, and any exception is caught here so the
        // caller sees none.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(innerRealm -> {
                deleteConnectionFromRealm(position, innerRealm);
            });
        } catch (Exception e) {/*do nothing*/}
    }

    private void deleteConnectionFromRealm(int position, Realm realm) {
        // Deletes by index within the live results, so the position must still refer to the
        // connection the holder read.
        connections
                .deleteFromRealm(position);
    }


    @Override
    public int getItemCount() {
        // The count follows the live results, so it changes as Realm updates them.
        return connections.size();
    }


    /**
     * Checks requirements in order and stops at the first one missing: a verified user, else the
     * subscription dialog; the phone feature on the stored profile, else the purchase screen; a
     * verified phone number, else SMS verification. Returns true only when all three pass, and
     * context must be a BaseActivity for the dialog.
     */
    private boolean ensureMTalkAllowed() {
        if (!CurrentUserHelper.isUserVerified()) {
            MatchPhoneSubscriptionDialogFragment
                    .show(((BaseActivity) context).getSupportFragmentManager());
            return false;
        }
        UserProfile userProfile = AppPreferences.getCurrentUserProfile();
        // A null stored profile skips this check instead of blocking the action.
        if (userProfile != null &&
                MatchPhoneStatus.DOESNOTHAVEFEATURE.getLabel().equals(userProfile.getMatchPhoneStatus())) {
            MatchTalkPurchaseActivity.start(context);
            return false;
        }
        if (!AppPreferences.hasVerifiedMatchPhoneNumber()){
            SMSVerificationActivity.start(context, false);
            return false;
        }
        return true;
    }
}
