/*
 * Backs a RecyclerView of WowProfile cards. Each row inflates ftue_wow_item, whose root must be a
 * CheckableCardView, loads the profile's primary photo with Picasso and marks the profile
 * selected. Binding checks the card and sets the profile's local selection to true. A tap then
 * flips both, so the card and its entry in the shared list stay in step until the row is bound
 * again.
 */
package com.zentafen.matchlocal.flows.ftue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.model.WowProfile;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WowProfile> items;

    public WowAdapter(List<WowProfile> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
        // The cast holds because onCreateViewHolder only creates WowAdapterViewHolder instances.
        bindViewHolder((WowAdapterViewHolder) hold, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public WowAdapterViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ftue_wow_item,
                parent, false);

        return new WowAdapterViewHolder(view);
    }

    public void bindViewHolder(WowAdapterViewHolder holder, int position) {
        // bind stores the position and checks the card, so every bound row starts selected;
        // positions 0 to 4 then run selectCard a second time.
        holder.bind(position);

        if (position < 5) {
            holder.selectCard();
        }

        // PictureLoader turns the primary photo URI into a full picture URL before Picasso loads
        // it into the row's image.
        Picasso.get()
                .load(PictureLoader.toPicturesUrl(items.get(position).getPrimaryPhotoUri()))
                .into(holder.mUserImage);
    }

    public class WowAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set by bind and read by onClick and selectCard to find this row's profile in items.
         */
        private int position;

        @BindView(R.id.picture)
        ImageView mUserImage;

        private CheckableCardView cardView;

        public WowAdapterViewHolder(View itemView) {
            super(itemView);

            // The inflated root must be a CheckableCardView, or this cast throws.
            cardView = (CheckableCardView) itemView;

            ButterKnife.bind(this, cardView);

            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final CheckableCardView cardView = (CheckableCardView) v;
            cardView.toggle();
            // Stores the card's new checked state on the profile, so toggling a card off sets
            // selectedLocal to false.
            items.get(position).setSelectedLocal(cardView.isChecked());
        }

        public void bind(int position) {
            this.position = position;
            selectCard();
        }

        private void selectCard() {
            cardView.setChecked(true);
            items.get(position).setSelectedLocal(true);
        }
    }
}
