/*
 * Binds the CheckedTextView of a RegionsAdapter row holder by id and clears it again on unbind, as
 * ButterKnife does for a @BindView field.
 */
package com.zentafen.matchlocal.flows.registration;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class RegionsAdapter$RegionViewHolder_ViewBinding implements Unbinder {
    private RegionsAdapter.RegionViewHolder target;

    public RegionsAdapter$RegionViewHolder_ViewBinding(RegionsAdapter.RegionViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout has no R.id.checkedTextView or the view there is not a
        // CheckedTextView.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.checkedTextView, "field 'mTextView'", CheckedTextView.class);
    }

    @Override
    public void unbind() {
        RegionsAdapter.RegionViewHolder target = this.target;
        // Unbinding is one-shot: a second call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
    }
}
