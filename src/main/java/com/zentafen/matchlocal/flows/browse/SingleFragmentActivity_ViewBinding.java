/*
 * Links the activity's mToolbar field to the view with id match_toolbar found in the source view,
 * and sets the field back to null when unbind is called.
 */
package com.zentafen.matchlocal.flows.browse;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class SingleFragmentActivity_ViewBinding implements Unbinder {
  private SingleFragmentActivity target;

  public SingleFragmentActivity_ViewBinding(SingleFragmentActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SingleFragmentActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
