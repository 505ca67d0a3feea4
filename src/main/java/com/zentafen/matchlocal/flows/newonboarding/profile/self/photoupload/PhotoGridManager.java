/*
 * Shows a selection of photos in a fixed grid of twelve slots inside one container view, each slot
 * described by a PhotoSlotResources that supplies the ids of its image, border, gradient, remove
 * button and add icon. bindPhotos always starts with clearSlots, which puts every slot back to its
 * empty look, then fills slots in order with the selection's photos, switching the same five views
 * to the filled look and loading each picture. Each remove button takes its photo out and calls
 * bindPhotos again, so the grid is redrawn from the changed selection.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.flows.photoupload.PhotoItem;
import com.zentafen.matchlocal.flows.photoupload.PhotoSelection;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridManager {

    /**
     * Filled once in the constructor; getSlots hands out this same list, so changes made through
     * it change the grid.
     */
    private List<PhotoSlotResources> slots = new ArrayList<>();
    private int gridId;
    private ViewGroup container;

    public PhotoGridManager(int gridId, ViewGroup v) {
        this.gridId = gridId;
        this.container = v;
        // Slot numbers run from 1 to 12, giving twelve slots at list indexes 0 to 11.
        for (int i = 1; i <= 12; i++) {
            slots.add(new PhotoSlotResources(i));
        }
    }

    public List<PhotoSlotResources> getSlots() {
        return slots;
    }

    public void bindPhotos(PhotoSelection selection) {
        // Clearing first resets slots left over from a longer earlier selection, e.g. after one of
        // three photos is removed the third slot goes back to its empty look.
        clearSlots();

        List<PhotoItem> photos = selection.getPhotos();

        final int photoCount = photos.size();

        // index moves in step with i, so the selection must hold at most twelve photos, as
        // slots.get is called with each index.
        int index = 0;
        for (int i = 0; i < photoCount; i++) {
            PhotoItem photo = photos.get(i);
            Uri displayUri = photo.getDisplayUri();

            PhotoSlotResources slot = slots.get(index);
            // findViewById gives null when the container has no view with that id, so each view
            // below is checked before use.
            ImageView imgView = container.findViewById(slot.getImgResId());
            View border = container.findViewById(slot.getBorderResId());
            View gradient = container.findViewById(slot.getGradientResId());
            ImageView remove = container.findViewById(slot.getRemoveResId());
            ImageView imgAdd = container.findViewById(slot.getImgAddResId());

            // Captured per slot for the remove listener; after a removal the rebind sets fresh
            // listeners, so positions stay matched to the shortened list.
            final int position = i;
            if (remove != null) {
                remove.setOnClickListener(view -> {
                    // Takes the photo at this slot's position out of the list returned by
                    // getPhotos and passes the removed item to selection.removePhoto.
                    selection.removePhoto(photos.remove(position));
                    bindPhotos(selection);
                });
            }
            if (imgView != null) {
                imgView.setVisibility(View.VISIBLE);
            }
            if (border != null) {
                border.setVisibility(View.GONE);
            }
            if (gradient != null) {
                gradient.setVisibility(View.VISIBLE);
            }
            if (remove != null) {
                remove.setVisibility(View.VISIBLE);
            }
            if (imgAdd != null) {
                imgAdd.setVisibility(View.GONE);
            }

            slot.setListener(photo);

            // Remote http or https addresses are loaded as they are; any other URI goes through
            // loadResizedFile with 200.
            if (displayUri.toString().startsWith("http")) {
                if (imgView != null) {
                    PictureLoader.loadUri(displayUri, imgView);
                }
            } else {
                if (imgView != null) {
                    PictureLoader.loadResizedFile(displayUri, imgView, 200);
                }
            }
            index++;
        }
    }

    /**
     * The opposite of the filled look in bindPhotos: image, gradient and remove hidden, border and
     * add icon shown, and each slot's listener cleared to null.
     */
    public void clearSlots() {
        final int slotCount = slots.size();

        for (int i = 0; i < slotCount; i++) {
            PhotoSlotResources slot = slots.get(i);
            ImageView imgView = container.findViewById(slot.getImgResId());
            View border = container.findViewById(slot.getBorderResId());
            View gradient = container.findViewById(slot.getGradientResId());
            ImageView remove = container.findViewById(slot.getRemoveResId());
            ImageView imgAdd = container.findViewById(slot.getImgAddResId());

            if (imgView != null) {
                imgView.setVisibility(View.GONE);
            }
            if (border != null) {
                border.setVisibility(View.VISIBLE);
            }
            if (gradient != null) {
                gradient.setVisibility(View.GONE);
            }
            if (remove != null) {
                remove.setVisibility(View.GONE);
            }
            if (imgAdd != null) {
                imgAdd.setVisibility(View.VISIBLE);
            }
            slot.setListener(null);
        }
    }

}
