package com.zentafen.matchlocal.flows.bucketlist;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.appdynamics.eumagent.runtime.c_2;
import com.matchlatam.ourtimeapp.R;

/**
 * Binds the toolbar and the expandable list. Clicks on the bucket_list_save view call
 * onSaveClicked.
 */
public final class BucketListActivity_ViewBinding implements Unbinder {
  private BucketListActivity target;

  private View saveView;

  public BucketListActivity_ViewBinding(final BucketListActivity target, View source) {
    this.target = target;

    View view;
    target.mMatchToolbar = b_2.b(source, R.id.match_toolbar, "field 'mMatchToolbar'", Toolbar.class);
    target.mExpandableListView = b_2.b(source, R.id.expandableListView, "field 'mExpandableListView'", ExpandableListView.class);
    view = b_2.a(source, R.id.bucket_list_save, "method 'onSaveClicked'");
    saveView = view;
    // target is declared final so this anonymous listener can capture it. Every click goes to
    // target.onSaveClicked().
    c_2.a(view, new a_2() {
      @Override
      public void a(View v) {
        target.onSaveClicked();
      }
    });
  }

}
