/*
 * Attaches the caption dialog's views and buttons. The constructor finds the image and caption
 * views by id and stores them in the fragment's fields. It gives the cancel and send buttons
 * debounced click listeners that call onCancelClicked and onSendClicked. The button views are kept
 * so that unbind can detach their listeners as well as clear the fields.
 */
package com.zentafen.matchlocal.flows.photogallery;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

public class UploadPhotoWithCaptionDialogFragment_ViewBinding implements Unbinder {
  private UploadPhotoWithCaptionDialogFragment target;

  private View cancelView;

  private View sendView;

  public UploadPhotoWithCaptionDialogFragment_ViewBinding(final UploadPhotoWithCaptionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.caption_image, "field 'mImageView'", ImageView.class);
    target.mMessageBody = Utils.findRequiredViewAsType(source, R.id.compose_photo_caption, "field 'mMessageBody'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_photo_caption_button, "method 'onCancelClicked'");
    cancelView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_photo_caption_button, "method 'onSendClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onSendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UploadPhotoWithCaptionDialogFragment target = this.target;
    // Unbinding twice throws. The first call clears the target and removes both click listeners,
    // so later taps cannot reach a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mImageView = null;
    target.mMessageBody = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
