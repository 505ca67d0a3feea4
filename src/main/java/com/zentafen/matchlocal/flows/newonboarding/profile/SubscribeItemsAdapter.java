/*
 * Lists the features offered on the subscribe page as icon-and-text rows with dividers between
 * them. The rows are built once in the constructor and never change, so getItemCount is three in
 * Latin America and four elsewhere. bindItem sets each row's text and icon and asks the holder to
 * hide its divider only on the final row.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.util.SiteUtils;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

public class SubscribeItemsAdapter extends RecyclerView.Adapter<SubscribeItemsAdapter.ItemViewHolder> {
    protected final Context context;
    /**
     * Created once from the constructor's context and reused for every row, so rows inflate with
     * that context rather than the parent's.
     */
    private LayoutInflater inflater;
    private static final String TAG = SubscribeItemsAdapter.class.getSimpleName();

    private List<SubscribeItem> items = new ArrayList<>();

    public SubscribeItemsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items.add(new SubscribeItem(R.drawable.ic_inbox, R.string.text_chat_with_local_singles));
        items.add(new SubscribeItem(R.drawable.ic_email, R.string.text_send_and_receive_message));
        items.add(new SubscribeItem(R.drawable.ic_views, R.string.text_who_viewed_you));
        // The events row is the only optional one; leaving it out makes the views row the last
        // one.
        if (!SiteUtils.isLatinAmerica()) {
            items.add(new SubscribeItem(R.drawable.ic_events, R.string.text_attend_events));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createItemViewHolder(parent, type);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view; RecyclerView attaches it later.
        View view = inflater.inflate(R.layout.newonboarding_subscribe_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        SubscribeItem item = items.get(position);
        holder.mTextView.setText(item.textRes);
        holder.mIconView.setImageResource(item.iconRes);
        // With three rows, only position 2 drops its divider.
        holder.updateDivider();
    }

    /**
     * This class is non-static so that updateDivider can read the adapter's getItemCount.
     */
    protected class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemLayout)
        View mItemLayout;

        @BindView(butterknife.R.id.icon)
        ImageView mIconView;

        @BindView(butterknife.R.id.text)
        TextView mTextView;

        @BindView(R.id.divider)
        View mDivider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the holder whose getAdapterPosition() equals the last index hides its divider; with four items that
         * index is 3.
         */
        protected void updateDivider() {
            if (getAdapterPosition() == getItemCount() - 1) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pairs a drawable id with a string id; bindItem reads the fields directly.
     */
    private static class SubscribeItem {
        int iconRes;
        int textRes;

        public SubscribeItem(int iconRes, int textRes) {
            this.iconRes = iconRes;
            this.textRes = textRes;
        }
    }
}
