/*
 * ButterKnife binding for the feed fragment. It assigns the RecyclerView and the app's
 * SwipeRefreshLayout from the root view by id when constructed, and nulls both in unbind. A second
 * unbind throws IllegalStateException.
 */
package com.zentafen.matchlocal.flows.missedconnection.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.SwipeRefreshLayout;
import com.matchlatam.ourtimeapp.R;

public class FeedListFragment_ViewBinding implements Unbinder {
    private FeedListFragment target;

    public FeedListFragment_ViewBinding(FeedListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Looked up as the app's own SwipeRefreshLayout subclass to match the fragment's field
        // type.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

  @Override
  public void unbind() {
    FeedListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
