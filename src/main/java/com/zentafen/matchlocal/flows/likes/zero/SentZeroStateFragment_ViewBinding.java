/*
 * Wires SentZeroStateFragment's zeroStateLayout to the view with that id, and nulls it again on
 * unbind.
 */
package com.zentafen.matchlocal.flows.likes.zero;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.matchlatam.ourtimeapp.R;

public class SentZeroStateFragment_ViewBinding implements Unbinder {

	private SentZeroStateFragment target;

	public SentZeroStateFragment_ViewBinding(SentZeroStateFragment target, View source) {
		this.target = target;

		// Fails at once when the id is missing or the view is not a ZeroStateLayout.
		target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.zeroStateLayout, "field 'zeroStateLayout'", ZeroStateLayout.class);
	}

	
	public void unbind() {
		SentZeroStateFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Dropping the reference keeps the old view from being held by the fragment.
		target.zeroStateLayout = null;

	}
}
