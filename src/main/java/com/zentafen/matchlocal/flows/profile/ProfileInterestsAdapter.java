/*
 * Shows a list of Interest items in a RecyclerView as text buttons. Shared interests get blue
 * text, and the others get a grey outlined background. A click on an item reports that Interest to
 * an optional listener and then moves the selection to it. When the adapter is built as
 * selectable, a marker image shows on the selected item only. The list passed in is used as is and
 * is never copied, so it must not change without the adapter being notified.
 */
package com.zentafen.matchlocal.flows.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.util.Interest;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

public class ProfileInterestsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<Interest> interests;
    private boolean selectable;
    /**
     * -1 means no item is selected; any index outside the list simply matches no row.
     */
    private int selectedPosition = -1;
    private OnInterestsItemClickListener listener;

    public interface OnInterestsItemClickListener {
        void onInterestsItemClicked(Interest interest);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces this adapter's ViewHolder.
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public ProfileInterestsAdapter(Context context, List<Interest> interests, boolean selectable) {
        this.context = context;
        this.interests = interests;
        this.selectable = selectable;
    }

    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.interest_view, viewGroup, false));
    }

    public void bindItemView(ViewHolder viewHolder, int position) {
        Interest interest = this.interests.get(position);
        // Only non-shared items set a background. This is still sound under recycling because
        // getItemViewType gives every position its own view type, so a holder is reused only for
        // the same position.
        int textColorRes = R.color.style_guide_almost_black_70_percent;
        if (interest.isCommon()) {
            textColorRes = R.color.style_guide_blue;
        } else {
            viewHolder.interestIcon.setBackgroundResource(R.drawable.grey_stroke_btn_bg_large);
        }
        viewHolder.interestIcon.setTextColor(this.context.getResources().getColor(textColorRes));
        viewHolder.interestIcon.setText(interest.getName());
        if (this.selectable) {
            // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE keeps the marker's space so
            // the item width does not change with the selection. When the adapter is not
            // selectable, the marker keeps its layout default.
            viewHolder.selectedView.setVisibility(this.selectedPosition == position ? 0 : 4);
        }
    }

    @Override
    public int getItemCount() {
        return this.interests.size();
    }

    public void setListener(OnInterestsItemClickListener onInterestsItemClickListener) {
        this.listener = onInterestsItemClickListener;
    }

    /**
     * Does nothing when the position is unchanged. Otherwise it rebinds every row, so the old
     * marker is hidden and the new one shown in a single pass.
     */
    public void setSelectedPosition(int position) {
        if (position != this.selectedPosition) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row a distinct view type, so holders are never shared
        // between positions.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.interests_icon)
        Button interestIcon;
        @BindView(R.id.selected_item)
        ImageView selectedView;
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition can return -1 while the layout is changing; the range check
                // then ignores the click.
                int position = ViewHolder.this.getAdapterPosition();
                if (position >= 0 && position < ProfileInterestsAdapter.this.interests.size()) {
                    if (ProfileInterestsAdapter.this.listener != null) {
                        // The listener gets the Interest before the selection changes, and the
                        // selection still moves when no listener is set.
                        ProfileInterestsAdapter.this.listener.onInterestsItemClicked(ProfileInterestsAdapter.this.interests.get(position));
                    }
                    ProfileInterestsAdapter.this.setSelectedPosition(position);
                }
            }
        };

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this.clickListener);
        }
    }
}
