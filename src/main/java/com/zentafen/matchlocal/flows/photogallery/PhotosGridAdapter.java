/*
 * Shows ProfilePhoto entries as RecyclerView cells, each with its image loaded by Picasso and an
 * optional status label. onCreateViewHolder inflates item_photo, and the ViewHolder has
 * ButterKnife fill its fields. onBindViewHolder fills those fields from photos at that position
 * and sends image taps to the PhotoClickListener with the position.
 */
package com.zentafen.matchlocal.flows.photogallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.model.ProfilePhoto;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotosGridAdapter extends RecyclerView.Adapter<PhotosGridAdapter.ViewHolder> {

    public static final String TAG = PhotosGridAdapter.class.getSimpleName();
    private PhotoClickListener listener;
    private List<ProfilePhoto> photos;
    private Context context;
    private GalleryProfile photoCallback;

    public interface PhotoClickListener {
        void onPhotoSelected(int position);
    }

    public PhotosGridAdapter(Context context, PhotoClickListener listener, List<ProfilePhoto> photos, GalleryProfile photoCallback) {
        this.context = context;
        this.listener = listener;
        this.photos = photos;
        this.photoCallback = photoCallback;
    }

    @Override
    public PhotosGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(PhotosGridAdapter.ViewHolder holder, final int position) {
        ProfilePhoto profilePhoto = photos.get(position);
        // Pending wins over primary, so an unapproved photo that is also primary still shows the
        // pending label on white.
        if (!profilePhoto.isApproved()) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(context.getString(R.string.pending));
            holder.textView.setBackgroundColor(context.getResources().getColor(R.color
                    .style_guide_white));

        } else if (profilePhoto.isPrimary()) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(context.getString(R.string.primary));
            holder.textView.setBackgroundColor(context.getResources().getColor(R.color
                    .obsolete_style_guide_active_orange));
        } else {
            // Recycled holders may still show a label from an earlier photo, so it is hidden
            // explicitly. INVISIBLE keeps the label's space in the layout.
            holder.textView.setVisibility(View.INVISIBLE);
        }

        AppLogger.logDebug(TAG, "photo_url: " + profilePhoto.getUri());

        // Memory and network caching are both turned off, so each bind requests the image again.
        // fit() waits until the ImageView is measured, and centerCrop then fills it without
        // distortion.
        Picasso.get()
                .load(PictureLoader.toPicturesUrl(profilePhoto.getUri()))
                .fit()
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(holder.imageView);


        // The listener gets the position this holder was bound with. The listener passed to the
        // constructor must be non-null, or a tap throws.
        holder.imageView.setOnClickListener(view -> {
            onPhotoClicked(position, view);
        });

    }

    private void onPhotoClicked (int position, View view){
        listener.onPhotoSelected(position);

    }

    @Override
    public int getItemCount() {
        // There is no null guard here, unlike PhotoPagerAdapter, so photos must be non-null.
        return photos.size();
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    /**
     * Holds the image and label for one cell. ButterKnife.bind fills the two annotated fields from
     * itemView through this holder's binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView imageView;
        @BindView(R.id.item_text_label)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
