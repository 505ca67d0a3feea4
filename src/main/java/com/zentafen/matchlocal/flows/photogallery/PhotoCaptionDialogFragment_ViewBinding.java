/*
 * Binds the caption dialog's views and click handlers onto the fragment. Each required view is
 * looked up by id under the given root, and the description string is used in the error if the
 * view is missing or of the wrong type. Cancel and send clicks are forwarded to onCancelClicked
 * and onSendClicked through ButterKnife's debouncing listeners. unbind reverses all of this once,
 * and a second call throws.
 */
package com.zentafen.matchlocal.flows.photogallery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class PhotoCaptionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target marks the bindings as already released.
   */
  private PhotoCaptionDialogFragment target;

  /**
   * Kept so that unbind can detach the click listeners after the fragment's fields are nulled.
   */
  private View cancelView;

  private View sendView;

  public PhotoCaptionDialogFragment_ViewBinding(final PhotoCaptionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mMessageBody = Utils.findRequiredViewAsType(source, R.id.compose_photo_caption, "field 'mMessageBody'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_photo_caption_button, "field 'mCancelButton' and method 'onCancelClicked'");
    target.mCancelButton = Utils.castView(view, R.id.cancel_photo_caption_button, "field 'mCancelButton'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_photo_caption_button, "field 'mSendButton' and method 'onSendClicked'");
    target.mSendButton = Utils.castView(view, R.id.send_photo_caption_button, "field 'mSendButton'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoCaptionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageBody = null;
    target.mCancelButton = null;
    target.mSendButton = null;

    cancelView.setOnClickListener(null);
    sendView.setOnClickListener(null);
    cancelView = null;
    sendView = null;
  }
}
