/*
 * Connects MultiPhotoUploadFragment's five view fields to the layout and routes the upload button
 * and profile photo clicks to onPhotoUpload and onPhotoUploadButtonClicked. Those listeners are
 * debounced so that quick repeated taps are dropped. unbind clears the fields and listeners before
 * calling the parent's unbind.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

public class MultiPhotoUploadFragment_ViewBinding extends PrimaryPhotoUploadFragment_ViewBinding {
  private MultiPhotoUploadFragment target;

  private View viewUploadPhoto;

  private View viewProfilePhoto;

  public MultiPhotoUploadFragment_ViewBinding(MultiPhotoUploadFragment target, View source) {
    // The parent binds its own views first, so the fragment's inherited bindings are set before
    // these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.upload_photo, "field 'mUploadPhoto' and method 'onPhotoUpload'");
    target.mUploadPhoto = Utils.castView(view, R.id.upload_photo, "field 'mUploadPhoto'", Button.class);
    viewUploadPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoUpload();
      }
    });
    target.mPhotoMessageTextView = Utils.findRequiredViewAsType(source, R.id.photo_message, "field 'mPhotoMessageTextView'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.onboarding_photo_frame, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.profile_photo, "field 'mProfilePhoto' and method 'onPhotoUploadButtonClicked'");
    target.mProfilePhoto = Utils.castView(view, R.id.profile_photo, "field 'mProfilePhoto'", CircleImageView.class);
    viewProfilePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoUploadButtonClicked();
      }
    });
    target.mMorePhotosGrid = Utils.findRequiredViewAsType(source, R.id.more_photos_grid, "field 'mMorePhotosGrid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultiPhotoUploadFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUploadPhoto = null;
    target.mPhotoMessageTextView = null;
    target.mFrameLayout = null;
    target.mProfilePhoto = null;
    target.mMorePhotosGrid = null;

    // Detaching the listeners drops their references to the fragment before the parent unbinds.
    viewUploadPhoto.setOnClickListener(null);
    viewUploadPhoto = null;
    viewProfilePhoto.setOnClickListener(null);
    viewProfilePhoto = null;

    super.unbind();
  }
}
