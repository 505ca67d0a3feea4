/*
 * Fills the fragment's recycler and swipe-refresh fields from the inflated view, and clears them
 * again in unbind, which throws if called a second time.
 */
package com.zentafen.matchlocal.flows.likes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.SwipeRefreshLayout;
import com.matchlatam.ourtimeapp.R;

public class FragmentInteractionList_ViewBinding implements Unbinder {
  private FragmentInteractionList target;

  public FragmentInteractionList_ViewBinding(FragmentInteractionList target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of the wrong class throws here, not later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    
  }

  public void unbind() {
    FragmentInteractionList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
