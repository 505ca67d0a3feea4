/*
 * Binds the five BoostListHolder view fields to views in the inflated item and clears them on
 * unbind; no click listeners are set here, since the holder registers its own item click. Lookups
 * throw when an id is missing or the view has another type, and a second unbind throws because
 * target is already null.
 */
package com.zentafen.matchlocal.flows.topspot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class TopSpotCard$BoostListHolder_ViewBinding implements Unbinder {
    private TopSpotCard.BoostListHolder target;

    public TopSpotCard$BoostListHolder_ViewBinding(TopSpotCard.BoostListHolder target, View source) {
        this.target = target;

        target.boostProgressBar = Utils.findRequiredViewAsType(source, R.id.boost_progress_bar, "field 'boostProgressBar'", ProgressBar.class);
        target.boostLogo = Utils.findRequiredViewAsType(source, R.id.boost_logo, "field 'boostLogo'", ImageView.class);
        target.elapsedTime = Utils.findRequiredViewAsType(source, R.id.elapsed_time, "field 'elapsedTime'", TextView.class);
        target.boostTitle = Utils.findRequiredViewAsType(source, R.id.boost_title, "field 'boostTitle'", TextView.class);
        // The boost_see_views view fills boostSecondLine, which TopSpotCard uses for each state's
        // second line of text.
        target.boostSecondLine = Utils.findRequiredViewAsType(source, R.id.boost_see_views, "field 'boostSecondLine'", TextView.class);
    }

    @Override
    public void unbind() {
        TopSpotCard.BoostListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.boostProgressBar = null;
        target.boostLogo = null;
        target.elapsedTime = null;
        target.boostTitle = null;
        target.boostSecondLine = null;
    }
}
