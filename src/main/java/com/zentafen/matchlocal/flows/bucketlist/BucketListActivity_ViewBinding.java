/*
 * Links a BucketListActivity to its views by setting the toolbar and expandable list fields and
 * sending clicks on the save view to onSaveClicked; unbind clears both fields and removes that
 * click listener.
 */
package com.zentafen.matchlocal.flows.bucketlist;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public final class BucketListActivity_ViewBinding implements Unbinder {
  private BucketListActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the target reference is dropped.
   */
  private View saveView;

  public BucketListActivity_ViewBinding(final BucketListActivity target, View source) {
    this.target = target;

    View view;
    target.mMatchToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mMatchToolbar'", Toolbar.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'mExpandableListView'", ExpandableListView.class);
    // The string names the method being bound and ends up in the error message if the save view
    // cannot be found.
    view = Utils.findRequiredView(source, R.id.bucket_list_save, "method 'onSaveClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BucketListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mMatchToolbar = null;
    target.mExpandableListView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
