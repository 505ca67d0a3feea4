/*
 * Fills the row layout, icon, text and divider fields of a SubscribeItemsAdapter.ItemViewHolder
 * from its item view, and nulls them on unbind, which throws if called a second time. The icon and
 * text ids come from butterknife.R rather than the app's R, so the row layout must use those ids.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class SubscribeItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SubscribeItemsAdapter.ItemViewHolder target;

  public SubscribeItemsAdapter$ItemViewHolder_ViewBinding(SubscribeItemsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mItemLayout = Utils.findRequiredView(source, R.id.itemLayout, "field 'mItemLayout'");
    target.mIconView = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'mIconView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'mTextView'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    SubscribeItemsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLayout = null;
    target.mIconView = null;
    target.mTextView = null;
    target.mDivider = null;
  }
}
