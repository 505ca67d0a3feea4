/*
 * Looks up four views in the source by id and assigns them to ViewedMeFragment's fields.
 * Utils.findRequiredViewAsType checks that each view is present and casts it to the field's type,
 * naming the field in its failure message. unbind nulls all four fields. There is no parent
 * binding to call.
 */
package com.zentafen.matchlocal.flows.whoviewedme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.zentafen.matchlocal.widget.SwipeRefreshLayout;
import com.matchlatam.ourtimeapp.R;

public class ViewedMeFragment_ViewBinding implements Unbinder {
    private ViewedMeFragment target;

    public ViewedMeFragment_ViewBinding(ViewedMeFragment target, View source) {
        this.target = target;
        target.mViewedMeRecyclerView = Utils.findRequiredViewAsType(source, R.id.viewedMeRecylerView, "field 'mViewedMeRecyclerView'", RecyclerView.class);
        target.mSubWallLayout = Utils.findRequiredViewAsType(source, R.id.subwall_layout, "field 'mSubWallLayout'", ZeroStateLayout.class);
        target.mZeroStateLayout = Utils.findRequiredViewAsType(source, R.id.zero_state_layout, "field 'mZeroStateLayout'", ZeroStateLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ViewedMeFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewedMeRecyclerView = null;
        target.mSubWallLayout = null;
        target.mZeroStateLayout = null;
        target.mSwipeRefreshLayout = null;
    }
}
