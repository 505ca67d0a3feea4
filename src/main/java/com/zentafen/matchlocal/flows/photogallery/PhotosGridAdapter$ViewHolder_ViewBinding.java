/*
 * Connects a PhotosGridAdapter.ViewHolder to its item layout. The constructor looks up the image
 * view and label by id and stores them in the holder's fields, and unbind clears those fields
 * again. findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.zentafen.matchlocal.flows.photogallery;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

public class PhotosGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotosGridAdapter.ViewHolder target;

  public PhotosGridAdapter$ViewHolder_ViewBinding(PhotosGridAdapter.ViewHolder target,
                                                 View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.item_text_label, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotosGridAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageView = null;
    target.textView = null;
  }
}
