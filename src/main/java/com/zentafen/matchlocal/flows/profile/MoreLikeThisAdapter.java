/*
 * Fills a RecyclerView with one row per UserSummary, showing the handle, an age-and-location line,
 * an online-status icon and a card photo, and reports taps through OnProfileSelectedListener.
 * onCreateViewHolder and onBindViewHolder only forward to inflateHolder and bindHolder. Binding
 * records the row's position in its holder so that the holder's click handler can look the same
 * summary up again in the shared items list. The list is kept by reference, so the adapter reads
 * whatever that list holds at bind or click time.
 */
package com.zentafen.matchlocal.flows.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.model.UserSummary;
import com.zentafen.matchlocal.analytics.PhotoLoader;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatusKt;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

public class MoreLikeThisAdapter extends RecyclerView.Adapter<MoreLikeThisAdapter.MoreLikeThisHolder> {
    private static String TAG = MoreLikeThisHolder.class.getSimpleName();
    private final Context context;
    private OnProfileSelectedListener listener;
    private List<UserSummary> items;

    /**
     * items may be null, in which case getItemCount reports zero rows and nothing is ever bound.
     */
    public MoreLikeThisAdapter(Context context, OnProfileSelectedListener listener, List<UserSummary> items) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    public MoreLikeThisHolder inflateHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.more_like_this_item, parent, false);
        return new MoreLikeThisHolder(itemView);
    }

    /**
     * Runs for each row shown; position indexes items directly, so it must be below getItemCount.
     */
    public void bindHolder(MoreLikeThisHolder holder, int position) {
        holder.setPosition(position);
        UserSummary item = items.get(position);
        holder.mHandle.setText(item.getHandle());
        // Example: age 34 and location "Lima" render as "34 • Lima".
        holder.mLocationSummary.setText(String.format("%d • %s", item.getAge(), item.getLocation()));
        AppLogger.logError("MORELIKETHIS", item.isOnline()+"");
        // The summary is mapped to an OnlineStatus value, which is handed to the custom status
        // view.
        OnlineStatus onlineStatus = OnlineStatusKt.toOnlineStatus(item);
        holder.mSearchOnlineStatusImageView.setOnlineStatus(onlineStatus);
        PhotoLoader.INSTANCE.loadCard(items.get(position).getPrimaryPhotoUri(), holder.mUserImage);
    }

    @Override
    public MoreLikeThisAdapter.MoreLikeThisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MoreLikeThisAdapter.MoreLikeThisHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Inner, non-static class so its click handler can reach the adapter's listener and items.
     */
    public class MoreLikeThisHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.picture)
        ImageView mUserImage;
        @BindView(R.id.userName)
        TextView mHandle;
        @BindView(R.id.ageLocSummary)
        TextView mLocationSummary;
        @BindView(R.id.search_online_status_image_view)
        OnlineStatusImageView mSearchOnlineStatusImageView;

        /**
         * Index into items from the last bind; it changes only through setPosition, which
         * bindHolder calls.
         */
        private int position;

        public MoreLikeThisHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target, so any tap on it goes to onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            dispatchSelection();
        }

        private void dispatchSelection() {
            // Requires the listener passed to the constructor to be non-null. The summary is read
            // from items at the stored position, so it is the item from the last bind.
            listener.onProfileSelected(items.get(position));
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Row-tap callback that receives the tapped row's summary.
     */
    public interface OnProfileSelectedListener {
        void onProfileSelected(UserSummary profileSummary);
    }
}
