/*
 * ButterKnife binding for the loading footer holder. It assigns the progress bar from the item
 * view by id when constructed and clears it in unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.zentafen.matchlocal.flows.missedconnection.feed;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class FeedAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
    private FeedAdapter.LoadingViewHolder target;

    public FeedAdapter$LoadingViewHolder_ViewBinding(FeedAdapter.LoadingViewHolder target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", ProgressBar.class);
    }

  @Override
  public void unbind() {
    FeedAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
