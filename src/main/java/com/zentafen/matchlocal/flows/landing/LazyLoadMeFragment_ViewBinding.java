/*
 * Fills LazyLoadMeFragment's frame field from the lazy_load_me view, failing during binding if
 * that view is absent or is not a FrameLayout.
 */
package com.zentafen.matchlocal.flows.landing;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

import butterknife.internal.Utils;

public class LazyLoadMeFragment_ViewBinding implements Unbinder {
    private LazyLoadMeFragment target;

    public LazyLoadMeFragment_ViewBinding(LazyLoadMeFragment target, View source) {
        this.target = target;

        target.mLazyLoadFrameLayout = Utils.findRequiredViewAsType(source, R.id.lazy_load_me, "field 'mLazyLoadFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws. The first call clears only the target reference, not the frame
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
