/*
 * Binds ViewedMeActivity.rootLayout from the source view after the parent binding has bound its
 * own fields. unbind clears this binding's field first and then calls the parent. A second unbind
 * throws IllegalStateException.
 */
package com.zentafen.matchlocal.flows.whoviewedme;

import android.view.View;

import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.browse.SingleFragmentActivity_ViewBinding;
import com.matchlatam.ourtimeapp.R;

public class ViewedMeActivity_ViewBinding extends SingleFragmentActivity_ViewBinding {
	private ViewedMeActivity target;

	public ViewedMeActivity_ViewBinding(ViewedMeActivity target, View source) {
		super(target, source);

		this.target = target;

		target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
	}

  @Override
  public void unbind() {
    ViewedMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;

    super.unbind();
  }
}
