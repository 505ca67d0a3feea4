/*
 * Assigns the lazy_load_home frame to a LazyLoadHomeFragment; unbind only drops the fragment
 * reference.
 */
package com.zentafen.matchlocal.flows.landing;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class LazyLoadHomeFragment_ViewBinding implements Unbinder {
    private LazyLoadHomeFragment target;

    public LazyLoadHomeFragment_ViewBinding(LazyLoadHomeFragment target, View source) {
        this.target = target;

        // Throws if lazy_load_home is missing or is not a FrameLayout.
        target.mLazyLoadFrameLayout = Utils.findRequiredViewAsType(source, R.id.lazy_load_home, "field 'mLazyLoadFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
