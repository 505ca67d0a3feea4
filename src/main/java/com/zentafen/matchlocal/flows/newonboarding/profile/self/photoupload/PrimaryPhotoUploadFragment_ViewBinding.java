/*
 * Connects PrimaryPhotoUploadFragment to its layout: the constructor looks up the upload button,
 * profile photo, placeholder and skip views in the source view, stores the first three in the
 * fragment's fields, and attaches debouncing click listeners that call onPhotoUpload,
 * onPhotoUploadButtonClicked and onSkipClicked. The clicked views are also kept here so unbind can
 * clear their listeners. unbind may run only once; it nulls the fragment fields and listeners, and
 * a second call throws IllegalStateException.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

public class PrimaryPhotoUploadFragment_ViewBinding implements Unbinder
{
  private PrimaryPhotoUploadFragment target;

  public PrimaryPhotoUploadFragment_ViewBinding(final PrimaryPhotoUploadFragment target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the description string in its
    // message, so every bound view must exist in the layout.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.upload_photo, "field 'mUploadPhoto' and method 'onPhotoUpload'");
    target.mUploadPhoto = butterknife.internal.Utils.castView(view, R.id.upload_photo, "field 'mUploadPhoto'", Button.class);
   uploadButtonView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
     public void doClick(View p0)
      {
        target.onPhotoUpload();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.profile_photo, "field 'mProfilePhoto' and method 'onPhotoUploadButtonClicked'");
    target.mProfilePhoto = butterknife.internal.Utils.castView(view, R.id.profile_photo, "field 'mProfilePhoto'", CircleImageView.class);
   profileButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
     public void doClick(View p0)
      {
        target.onPhotoUploadButtonClicked();
      }
    });
    // The placeholder is only bound as a field and gets no listener.
    target.profilePlaceHolder = butterknife.internal.Utils.findRequiredView(source, R.id.profilePlaceHolder, "field 'profilePlaceHolder'");
    // The skip view has no fragment field; only its click is bound.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.skip, "method 'onSkipClicked'");
    skipView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
    {
      @Override
     public void doClick(View p0)
      {
        target.onSkipClicked();
      }
    });
  }
  /**
   * Kept only so unbind can remove the listeners attached in the constructor.
   */
  private View uploadButtonView;
  private View profileButtonView;
  private View skipView;

    @Override
    public void unbind() {
        PrimaryPhotoUploadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the check above.
        this.target = null;

        target.mUploadPhoto = null;
        target.mProfilePhoto = null;
        target.profilePlaceHolder = null;

        uploadButtonView.setOnClickListener(null);
        uploadButtonView = null;
        profileButtonView.setOnClickListener(null);
        profileButtonView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
