/*
 * Hosts a single DiscountFragment inside the shared single-fragment activity, which gets it
 * through getFragment; TAG is the simple class name.
 */
package com.zentafen.matchlocal.flows.discount;

import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.flows.browse.SingleFragmentActivity;

public class DiscountActivity extends SingleFragmentActivity
{
	public static final String TAG = DiscountActivity.class.getSimpleName();

	@Override
	protected BaseFragment getFragment()
	{
		return new DiscountFragment();
	}
}
