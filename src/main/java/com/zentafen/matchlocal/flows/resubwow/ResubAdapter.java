/*
 * Feeds the dialog's profile list into a RecyclerView grid. Each row inflates the resub_wow_item
 * data-binding layout, and each bind wraps the profile at that position in a ResubItemViewModel.
 */
package com.zentafen.matchlocal.flows.resubwow;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.android.networklib.model.WowProfile;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

class ResubAdapter extends RecyclerView.Adapter<ResubViewHolder> {

    /**
     * This is the same list instance the dialog later scans for selected ids, so a row toggle made
     * through a view model shows up there with no copying back.
     */
    private final List<WowProfile> profiles;

    ResubAdapter(final List<WowProfile> profiles) {
        this.profiles = profiles;
    }

    @Override
    public ResubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.resub_wow_item, parent, false);
        return new ResubViewHolder(binding);
    }

    /**
     * A fresh view model on every bind is cheap and correct, because the selected flag lives on
     * the WowProfile. A recycled row therefore shows the state of its new position.
     */
    @Override
    public void onBindViewHolder(ResubViewHolder viewHolder, int position) {
        // we will need a the user's data instance here
        final WowProfile profile = profiles.get(position);

        // bind a new item view model for this profile
        viewHolder.getBinding().setItem(new ResubItemViewModel(profile));
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

}
