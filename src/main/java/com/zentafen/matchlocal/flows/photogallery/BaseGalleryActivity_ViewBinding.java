/*
 * Binds the activity's toolbar, pager and grid fields to the views with matching ids in the given
 * source view, failing with an exception if any of them is missing or of another type. unbind
 * clears those fields and the target reference, so each binding can be undone only once.
 */
package com.zentafen.matchlocal.flows.photogallery;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.ViewPagerWithSafeZoom;
import com.matchlatam.ourtimeapp.R;

public class BaseGalleryActivity_ViewBinding implements Unbinder {
  private BaseGalleryActivity target;

  public BaseGalleryActivity_ViewBinding(BaseGalleryActivity target, View source) {
    this.target = target;

    target.mMatchToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mMatchToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerWithSafeZoom.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseGalleryActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchToolbar = null;
    target.mViewPager = null;
    target.mRecyclerView = null;
  }
}
