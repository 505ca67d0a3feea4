/*
 * Fills the four view fields of a BoostResultsHolder from its item view as soon as it is
 * constructed, each looked up by resource id and expected type. ButterKnife's lookup fails, naming
 * the quoted field, when a view is absent or of another type.
 */
package com.zentafen.matchlocal.flows.boost

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView
import com.matchlatam.ourtimeapp.R

/**
 * Binds the views of [BoostResultsAdapter.BoostResultsHolder]; ButterKnife finds this class by its name.
 */
class `BoostResultsAdapter$BoostResultsHolder_ViewBinding`(private val target: BoostResultsAdapter.BoostResultsHolder, view: View) : Unbinder {
    /**
     * Leaves the bound fields in place; nothing is cleared.
     */
    override fun unbind() {
    }

    init {
        this.target.mBoostItemUserNameTextView = Utils.findRequiredViewAsType(view, R.id.boost_item_username_text_view, "field 'mBoostItemUserNameTextView'", TextView::class.java)
        this.target.mBoostItemAgeAndLocationTextView = Utils.findRequiredViewAsType(view, R.id.boost_item_age_and_location_text_view, "field 'mBoostItemAgeAndLocationTextView'", TextView::class.java)
        this.target.mBoostItemImageView = Utils.findRequiredViewAsType(view, R.id.boost_item_image_view, "field 'mBoostItemImageView'", ImageView::class.java)
        this.target.mStatusIndicator = Utils.findRequiredViewAsType(view, R.id.boost_item_status_image_view, "field 'mStatusIndicator'", OnlineStatusImageView::class.java)
    }
}
