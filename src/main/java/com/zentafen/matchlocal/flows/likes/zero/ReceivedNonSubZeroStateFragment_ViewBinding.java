/*
 * Fills ReceivedNonSubZeroStateFragment's zeroStateLayout field from the given view by id, and
 * nulls it again on unbind.
 */
package com.zentafen.matchlocal.flows.likes.zero;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.matchlatam.ourtimeapp.R;

public class ReceivedNonSubZeroStateFragment_ViewBinding implements Unbinder {

	private ReceivedNonSubZeroStateFragment target;

	public ReceivedNonSubZeroStateFragment_ViewBinding(ReceivedNonSubZeroStateFragment target, View source) {
		this.target = target;

		// Fails at once if the id is missing from the layout or points to a view of another type.
		target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.zeroStateLayout, "field 'zeroStateLayout'", ZeroStateLayout.class);
	}

	
	public void unbind() {
		ReceivedNonSubZeroStateFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the field drops the fragment's reference to the old view.
		target.zeroStateLayout = null;

	}
}
