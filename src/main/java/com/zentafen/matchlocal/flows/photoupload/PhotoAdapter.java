/*
 * Shows the photos of a shared PhotoSelection in a RecyclerView, followed by one extra "add more"
 * tile, and turns taps into changes to that selection. Each holder forwards a click, with its
 * current adapter position, to a listener the adapter installs at bind time. Crop taps go out
 * through OnPhotoReplacedListener. Removals edit the selection in place and call
 * OnPhotoRemovedListener. The add tile posts EventBus events. After each change the selection is
 * posted as a sticky PhotoUploadResultEvent, so later subscribers also receive the current list.
 */
package com.zentafen.matchlocal.flows.photoupload;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.events.PhotoEvent;
import com.zentafen.matchlocal.events.PhotoUploadProgressEvent;
import com.zentafen.matchlocal.events.PhotoUploadResultEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

public class PhotoAdapter extends RecyclerView.Adapter {

    private String TAG = PhotoAdapter.class.getName();

    /**
     * View-type codes; getItemViewType returns TYPE_ADD for exactly one position, the index just
     * past the last photo.
     */
    private static int TYPE_ADD = 1;
    private static int TYPE_PHOTO = 2;

    /**
     * Holds either the photo views or the add button, depending on viewType; the fields for the
     * other type stay null.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public int viewType;
        public ImageView photoView;
        public ImageView removeButton;
        public Button cropButton;
        public Button addButton;
        public OnPhotoItemClickListener removeListener;
        public OnPhotoItemClickListener cropListener;
        public OnPhotoItemClickListener addListener;

        public PhotoViewHolder(View view, int viewType) {
            super(view);

            this.viewType = viewType;
            if (viewType == TYPE_PHOTO) {
                photoView = view.findViewById(R.id.upload_photo);

                cropButton = view.findViewById(R.id.crop_button);
                cropButton.setOnClickListener(v -> { onCropClicked(v); });

                removeButton = view.findViewById(R.id.photo_x);
                removeButton.setOnClickListener(v -> { onRemoveClicked(v); });
            } else {
                addButton = view.findViewById(R.id.upload_more_button);
                addButton.setOnClickListener(v -> { onAddClicked(v); });
            }
        }

        /**
         * Click handlers read getAdapterPosition() at click time instead of keeping the bound
         * position, and they need bindViewHolder to have set the matching listener first.
         */
        private void onCropClicked(View v) {
            cropListener.onItemClick(v, getAdapterPosition());
        }
        private void onRemoveClicked(View v) {
            removeListener.onItemClick(v, getAdapterPosition());
        }
        private void onAddClicked(View v) {
            addListener.onItemClick(v, getAdapterPosition());
        }

        public void setRemoveListener(OnPhotoItemClickListener removeListener) {
            this.removeListener = removeListener;
        }

        public void setCropListener(OnPhotoItemClickListener cropListener) {
            this.cropListener = cropListener;
        }

        public void setAddListener(OnPhotoItemClickListener addListener) {
            this.addListener = addListener;
        }
    }


    private OnPhotoReplacedListener replaceListener;
    private OnPhotoRemovedListener removeListener;
    /**
     * Supplied by the caller rather than counted from the selection; afterwards only removePhoto
     * changes it.
     */
    private int remainingSlots;
    private PhotoSelection selection;
    private int maxPhotos;

    public PhotoAdapter(OnPhotoReplacedListener replaceListener, PhotoSelection selection, OnPhotoRemovedListener removeListener, int maxPhotos, int remainingSlots) {
        this.replaceListener = replaceListener;
        this.selection = selection;
        this.removeListener = removeListener;
        this.maxPhotos = maxPhotos;
        this.remainingSlots = remainingSlots;
    }

    @Override
    public int getItemViewType(int position){
        // With 3 photos, positions 0–2 are photos and position 3 is the add tile; getItemCount
        // returns 4 to match.
        if (position == selection.getPhotos().size()) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder vh;
        if (viewType == TYPE_PHOTO) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_photo_item, parent, false);
            vh = new PhotoViewHolder(itemView, viewType);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.batch_upload_more, parent, false);
            vh = new PhotoViewHolder(itemView, viewType);
        }

       return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PhotoViewHolder)holder, position);
    }

    public void bindViewHolder(PhotoViewHolder holder, int position) {
        if (holder.viewType == TYPE_PHOTO) {
            PhotoItem photo = selection.getPhotos().get(position);
            Uri uri = photo.getDisplayUri();

            holder.setRemoveListener((v, p) -> onRemoveClicked(v, p));
            holder.setCropListener((v, p) -> onEditClicked(v, p));

            // http and content URIs go to the generic loader; anything else is treated as a local
            // file path and loaded resized.
            if (uri.toString().startsWith("http") || uri.toString().startsWith("content")) {
                PictureLoader.loadUri(uri, holder.photoView);
            } else {
                PictureLoader.loadResizedFile(uri, holder.photoView, 300);
            }

            // The crop button background shows whether this item already has a cropped version.
            if (photo.hasCroppedUri()) {
                holder.cropButton.setBackgroundResource(R.drawable.crop_button_shape_cropped);
            } else {
                holder.cropButton.setBackgroundResource(R.drawable.crop_button_shape);
            }
        } else if (holder.viewType == TYPE_ADD) {
            holder.setAddListener((v, p) -> onAddClicked(v, p));
        }
    }

    private void onRemoveClicked(View v, int position) {
        removePhoto(position);
    }

    private void onEditClicked(View v, int position) {
        replaceListener.onPhotoReplaced(position, selection.getPhotos().get(position));
    }

    private void onAddClicked(View v, int position) {
        // When slots remain, the selection and limit are posted as a sticky progress event before
        // the plain PhotoEvent, so a subscriber reacting to PhotoEvent can already read them.
        if (remainingSlots > 0) {
            EventBus.getDefault().postSticky(new PhotoUploadProgressEvent(selection, maxPhotos));
            EventBus.getDefault().post(new PhotoEvent());
        } else {
            Toast.makeText(v.getContext(), v.getContext().getString(R.string.max_photos_selected_msg), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        return selection.getPhotos().size() + 1;
    }

    public void replacePhoto(int position, PhotoItem photo) {
        // Keeps the existing item and only sets its cropped URI to the given photo's display URI,
        // so the original URI and the selection's duplicate set stay unchanged.
        selection.getPhotos().get(position).setCroppedUri(photo.getDisplayUri());
        EventBus.getDefault().postSticky(new PhotoUploadResultEvent(selection, false));
        notifyDataSetChanged();
    }

    public PhotoSelection getSelection() {
        return selection;
    }

    private void removePhoto(int position) {
        // The item leaves the list here and its original URI leaves the selection's set on the
        // next line, because PhotoSelection.removePhoto only touches the set; both steps are
        // needed before the same picture can be added again.
        PhotoItem photo = selection.getPhotos().remove(position);
        selection.removePhoto(photo);
        removeListener.onRemoved();

        // When photos remain, a slot is freed and the list is redrawn. When the last photo goes,
        // the adapter is not refreshed, a PhotoEvent follows the sticky result, and remainingSlots
        // keeps its value.
        if (selection.getPhotos().size() > 0) {
            remainingSlots++;
            EventBus.getDefault().postSticky(new PhotoUploadResultEvent(selection, false));
            notifyDataSetChanged();
        } else {
            EventBus.getDefault().postSticky(new PhotoUploadResultEvent(selection, false));
            EventBus.getDefault().post(new PhotoEvent());
        }
    }
}
