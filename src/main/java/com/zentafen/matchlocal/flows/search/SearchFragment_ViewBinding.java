/*
 * Connects the search fragment to its view tree and later disconnects it. The constructor looks up
 * each required view, storing four of them in the fragment's fields and wiring four clickable
 * views to the fragment's handlers through debouncing listeners. unbind clears those fields and
 * listeners, and a second call throws.
 */
package com.zentafen.matchlocal.flows.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.zentafen.matchlocal.widget.SwipeRefreshLayout;
import com.matchlatam.ourtimeapp.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment mTarget;

  private View  mFilterView;

  private View  mFilterTextView;

  private View  mSortView;

  private View  mSortTextView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.mTarget = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoSearchResultsLayout = Utils.findRequiredViewAsType(source, R.id.searchZeroState, "field 'mNoSearchResultsLayout'", ZeroStateLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mViewCount'", TextView.class);
    mFilterView = Utils.findRequiredView(source, R.id.filter, "method 'onFilterClicked'");
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap runs the handler once.
    mFilterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterClicked(clickedView);
      }
    });
    mFilterTextView = Utils.findRequiredView(source, R.id.filter_text, "method 'onFilterTextClicked'");
    mFilterTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterTextClicked(clickedView);
      }
    });
    mSortView = Utils.findRequiredView(source, R.id.sort, "method 'onSortClicked'");
    mSortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSortClicked(clickedView);
      }
    });
    mSortTextView = Utils.findRequiredView(source, R.id.sort_text, "method 'onSortTextClicked'");
    mSortTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSortTextClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.mTarget;
    // A null target means unbind already ran, so a second call fails loudly.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;
    target.mRecyclerView = null;
    target.mNoSearchResultsLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mViewCount = null;
    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that capture the fragment.
    this.mFilterView.setOnClickListener(null);
    this.mFilterView = null;
    this.mFilterTextView.setOnClickListener(null);
    this.mFilterTextView = null;
    this.mSortView.setOnClickListener(null);
    this.mSortView = null;
    this.mSortTextView.setOnClickListener(null);
    this.mSortTextView = null;
  }
}
