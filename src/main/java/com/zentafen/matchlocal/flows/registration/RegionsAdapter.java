/*
 * Supplies Region names to a spinner-style list. Both the closed view and the drop-down rows
 * inflate the same regions_spinner_text layout, keep a RegionViewHolder in the row's tag, and set
 * its CheckedTextView to the region's name. The list passed in is kept by reference, and the
 * count, the items and the positions are all read from it.
 */
package com.zentafen.matchlocal.flows.registration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.model.Region;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

public class RegionsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Region> regions;

    public RegionsAdapter(Context context, List<Region> regions) {
        this.inflater = LayoutInflater.from(context);
        this.regions = regions;
    }

    @Override
    public Object getItem(int position) {
        return this.getRegion(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getCount() {
        return getRegions().size();
    }

    public Region getRegion(int position) {
        // A position outside the list throws from List.get. Null entries are allowed and are
        // handled in bindView.
        return getRegions().get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder holder = getHolder(convertView, parent);
        bindView(holder, position);
        return holder.itemView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder holder = getHolder(convertView, parent);
        bindView(holder, position);
        return holder.itemView;
    }

    protected void bindView(RegionViewHolder holder, int position) {
        Region region = getRegion(position);
        // A null region shows empty text instead of failing on getName.
        if (region != null) {
            holder.mTextView.setText(region.getName());
        } else {
            holder.mTextView.setText("");
        }
    }

    public List<Region> getRegions() {
        return regions;
    }

    /**
     * Recycled rows reuse the holder stored in their tag. New rows are inflated without attaching
     * to the parent, as adapter views require, and are tagged so that later reuse finds the
     * holder.
     */
    private RegionViewHolder getHolder(View convertView, ViewGroup parent) {
        RegionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.regions_spinner_text, parent, false);
            holder = new RegionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }
        return holder;
    }

    /**
     * Extends RecyclerView.ViewHolder only to get its itemView field; ButterKnife fills mTextView
     * in the constructor.
     */
    protected class RegionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkedTextView) CheckedTextView mTextView;

        public RegionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
