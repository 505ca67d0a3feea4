/*
 * Wires the two views of an OwnWordsRecyclerAdapter row holder by id, a title TextView and an
 * ExpandableTextView. unbind nulls both fields and the stored target.
 */
package com.zentafen.matchlocal.flows.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.ExpandableTextView;
import com.matchlatam.ourtimeapp.R;

public class OwnWordsRecyclerAdapter$OwnWordsVH_ViewBinding implements Unbinder {
  private OwnWordsRecyclerAdapter.OwnWordsVH target;

  public OwnWordsRecyclerAdapter$OwnWordsVH_ViewBinding(OwnWordsRecyclerAdapter.OwnWordsVH target,
      View source) {
    this.target = target;

    target.mOwnWordsTitle = Utils.findRequiredViewAsType(source, R.id.ownWordsTitle, "field 'mOwnWordsTitle'", TextView.class);
    // The layout view must really be an ExpandableTextView, not a plain TextView, or this lookup
    // throws.
    target.mOwnWordsValue = Utils.findRequiredViewAsType(source, R.id.ownWordsValue, "field 'mOwnWordsValue'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    OwnWordsRecyclerAdapter.OwnWordsVH target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOwnWordsTitle = null;
    target.mOwnWordsValue = null;
  }
}
