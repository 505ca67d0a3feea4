/*
 * Shows a list of WowProfile cards, each with a photo, handle, age and location, and lets the user
 * toggle which ones are picked. The constructor marks every profile selected, a card tap flips
 * that profile's flag and rebinds its row, and getSelectedIds and getUnselectedIds read the flags
 * back to split the ids into two groups. Selection lives on the WowProfile objects themselves, so
 * it is shared with whoever else holds the list.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.WowProfile;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewOnboardingWowAdapter extends RecyclerView.Adapter<NewOnboardingWowAdapter.NewOnboardingWowVH> {

    private List<WowProfile> items;

    public NewOnboardingWowAdapter(List<WowProfile> items) {
        this.items = items;

        // Because every profile starts selected, a user who taps nothing gets every id back from
        // getSelectedIds and an empty list from getUnselectedIds.
        for (int i = 0; i < items.size(); i++) {
            this.items.get(i).setSelectedLocal(true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NewOnboardingWowVH onCreateViewHolder(ViewGroup parent, int type) {
        return createItemViewHolder(parent, type);
    }

    public NewOnboardingWowVH createItemViewHolder(ViewGroup parent, int type) {
        // Both layouts must contain every id bound in NewOnboardingWowVH, or binding fails when
        // the holder is built.
        int layout = AbTests.isProfileCapture() ? R.layout.newonboarding_wow_item_v2 : R.layout.newonboarding_wow_item;
        View parentView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new NewOnboardingWowVH(parentView);
    }

    @Override
    public void onBindViewHolder(NewOnboardingWowVH holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(NewOnboardingWowVH holder, int position) {
        Picasso.get()
                .load(PictureLoader.toPicturesUrl(items.get(position).getPrimaryPhotoUri()))
                .into(holder.mUserImage);
        final WowProfile profile = items.get(position);

        // GONE, unlike INVISIBLE, hides the overlay without keeping its space. The visibility is
        // set on every bind, so a recycled holder never keeps another profile's state.
        holder.checkboxView.setVisibility(profile.isSelectedLocal() ? View.VISIBLE : View.GONE);

        holder.mProfileNameView.setText(profile.getHandle());
        // For age 34 and location Lima, the line reads "34 | Lima".
        holder.mAgeLocationView.setText(profile.getAge()+" | "+profile.getLocation());
    }

    /**
     * Walks items in order, so ids come back in display order; with nine profiles and two tapped
     * off, this returns seven ids and getUnselectedIds returns the other two.
     */
    public ArrayList<String> getSelectedIds() {
        ArrayList<String> list = new ArrayList<>();

        for (WowProfile profile : items) {
            if (profile.isSelectedLocal()) {
                list.add(profile.getId());
            }
        }

        return list;
    }

    public ArrayList<String> getUnselectedIds() {
        ArrayList<String> list = new ArrayList<>();

        for (WowProfile profile : items) {
            if (!profile.isSelectedLocal()) {
                list.add(profile.getId());
            }
        }

        return list;
    }


    public class NewOnboardingWowVH extends RecyclerView.ViewHolder {

        @BindView(R.id.ageLocation)
        TextView mAgeLocationView;

        @BindView(R.id.handle)
        TextView mProfileNameView;

        @BindView(R.id.picture)
        ImageView mUserImage;

        @BindView(R.id.cardView)
        CardView mCardView;

        @BindView(R.id.checkOverlay)
        View checkboxView;

        public NewOnboardingWowVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * Flips the selection of the profile at getAdapterPosition() and rebinds that item so its overlay follows.
         */
        @OnClick(R.id.cardView)
        public void onClick() {
            int position = getAdapterPosition();
            // NO_POSITION means the holder no longer maps to a row, for example while it is being
            // removed; using it would ask items for index -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            WowProfile wow = items.get(position);
            wow.setSelectedLocal(!wow.isSelectedLocal());
            notifyItemChanged(position);
        }
    }
}
