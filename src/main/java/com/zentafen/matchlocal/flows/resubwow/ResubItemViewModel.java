/*
 * Wraps one WowProfile for a grid row's data binding, exposing its fields through getters and
 * flipping its selected flag on tap. The selection lives on the profile rather than here, so the
 * dialog sees each change when it reads its list.
 */
package com.zentafen.matchlocal.flows.resubwow;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import com.zentafen.android.networklib.model.WowProfile;
import com.zentafen.matchlocal.analytics.PictureLoader;

public class ResubItemViewModel extends BaseObservable {

    private WowProfile profile;

    ResubItemViewModel(final WowProfile profile) {
        this.profile = profile;
    }

    /**
     * Static helper that forwards to PictureLoader, using the image view's own context.
     */
    public static void loadImage(ImageView imageView, String pictureUrl) {
        PictureLoader.loadPicture(pictureUrl, imageView, imageView.getContext());
    }

    public String getName() {
        return profile.getPrimaryPhotoUri();
    }

    public int getAge() { return profile.getAge(); }

    // photoUrl == handle
    public String getPhotoUrl() {
        return profile.getHandle();
    }

    // profileId == location
    public String getProfileId() { return profile.getLocation(); }

    // current Selection State
    public boolean isSelected() { return profile.isSelectedLocal(); }

    // toggle the selection state of the current item
    public void toggleSelected() {
        this.profile.setSelectedLocal(!this.profile.isSelectedLocal());
        // notifyChange makes the bound views re-read every getter, so the row's selected state
        // redraws after the ViewHolder's click calls this method.
        notifyChange();
    }

}
