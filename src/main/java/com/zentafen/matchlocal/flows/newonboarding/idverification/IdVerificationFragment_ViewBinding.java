/*
 * Wires upload_photo_button in IdVerificationFragment's view to onIdCardUpload through a debounced
 * click listener, and removes that listener on unbind, which throws if called twice.
 */
package com.zentafen.matchlocal.flows.newonboarding.idverification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class IdVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; the null check there depends on it.
   */
  private IdVerificationFragment target;

  private View uploadPhotoButton;

  public IdVerificationFragment_ViewBinding(final IdVerificationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks upload_photo_button.
    view = Utils.findRequiredView(source, R.id.upload_photo_button, "method 'onIdCardUpload'");
    uploadPhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIdCardUpload();
      }
    });
  }

  @Override
  public void unbind() {
    IdVerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    uploadPhotoButton.setOnClickListener(null);
    uploadPhotoButton = null;
  }
}
