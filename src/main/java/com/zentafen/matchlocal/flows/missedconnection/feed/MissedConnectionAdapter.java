/*
 * Fills each missed-connection row from a FlybyItem by supplying FeedAdapter's three hooks: row
 * layout, holder and per-item binding. Each field is set or cleared on every bind, so a recycled
 * holder keeps nothing from its previous item, and all rows share one AddressLoader.
 */
package com.zentafen.matchlocal.flows.missedconnection.feed;

import android.content.Context;
import android.view.View;

import com.zentafen.android.networklib.model.FlybyResponse.FlybyItem;
import com.zentafen.matchlocal.analytics.MapDateHelper;
import com.zentafen.matchlocal.flows.missedconnection.UserSelectionListener;
import com.matchlatam.ourtimeapp.R;

/**
 * The missed-connection feed: one row per member whose path crossed the user's, with name and age,
 * how often and where they crossed, and a "new" tag for a recent crossing.
 */
public class MissedConnectionAdapter extends FeedAdapter {
    private final AddressLoader addressLoader = new AddressLoader();

    public MissedConnectionAdapter(Context context, UserSelectionListener listener) {
        super(context, listener);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.missed_connection_item;
    }

    @Override
    protected FeedListViewHolder createItemViewHolder(View view) {
        return new FeedListViewHolder(view, listener);
    }

    @Override
    protected void bindItemViewHolder(FeedListViewHolder holder, FlybyItem item) {
        holder.mNameAgeView.setText(context.getString(R.string.mc_name_and_age, item.getHandle(), item.getAge()));
        // A null flyby count shows as zero. The count is passed twice: once to pick the plural
        // form and once as the number in the text.
        int count = item.getFlyByCount() != null ? item.getFlyByCount() : 0;
        holder.mHowManyTimePathCrossed.setText(context.getResources().getQuantityString(R.plurals.mc_crossed_paths, count, count));
        holder.mNewConnectionView.setVisibility(MapDateHelper.isRecentDate(item.getFlybyOn()) ? View.VISIBLE : View.GONE);
        // Both coordinates must be present. The first argument is a "lat,lng" key built by
        // concatenation: 40.5 and -3.7 give "40.5,-3.7".
        if (item.getFlybyLatitude() != null && item.getFlybyLongitude() != null) {
            addressLoader.loadAddress(item.getFlybyLatitude() + "," + item.getFlybyLongitude(),
                    new double[]{item.getFlybyLatitude(), item.getFlybyLongitude()}, holder.mKnownLocation);
        } else {
            // Cleared so that a reused holder does not show the previous item's address.
            holder.mKnownLocation.setText("");
        }
        holder.mFabLike.setImageResource(item.isPrimaryPhotoLiked() ? R.drawable.ic_like_f : R.drawable.ic_like);
    }
}
