/*
 * Connects IdVerificationConfirmFragment to its inflated view: sets mIdView and routes clicks on
 * the upload and submit buttons to onTryUpload and onSubmitIdcard. unbind undoes all of this and
 * can succeed only once.
 */
package com.zentafen.matchlocal.flows.newonboarding.idverification;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class IdVerificationConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private IdVerificationConfirmFragment target;

  /**
   * Kept so unbind can remove its listener.
   */
  private View submitPhotoButton;

  private View uploadPhotoButton;

  public IdVerificationConfirmFragment_ViewBinding(final IdVerificationConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no ImageView with id photo; the description string names the field
    // in that error.
    target.mIdView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mIdView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_photo_button, "method 'onTryUpload'");
    uploadPhotoButton = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not start two picks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTryUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_photo_button, "method 'onSubmitIdcard'");
    submitPhotoButton = view;
    // The same debouncing keeps a double tap from calling onSubmitIdcard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitIdcard();
      }
    });
  }

  @Override
  public void unbind() {
    IdVerificationConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    uploadPhotoButton.setOnClickListener(null);
    uploadPhotoButton = null;
    submitPhotoButton.setOnClickListener(null);
    submitPhotoButton = null;
  }
}
