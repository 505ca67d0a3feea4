/*
 * Assigns an ItemViewHolder's four view fields by id when constructed, and fails with a message
 * naming the field if a view is missing or has the wrong type. unbind only drops the reference to
 * the holder; the views stay assigned.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.matchlatam.ourtimeapp.R

class `SubscribeItemsAdapterV2$ItemViewHolder_ViewBinding`(
    target: SubscribeItemsAdapterV2.ItemViewHolder,
    view: View
) : Unbinder {

    private var target: SubscribeItemsAdapterV2.ItemViewHolder? = target

    init {
        target.itemLayout = Utils.findRequiredView(view, R.id.itemLayout, "field 'itemLayout'")
        target.iconView = Utils.findRequiredViewAsType(view, butterknife.R.id.icon, "field 'iconView'", ImageView::class.java)
        target.headerView = Utils.findRequiredViewAsType(view, R.id.header, "field 'headerView'", TextView::class.java)
        target.descriptionView = Utils.findRequiredViewAsType(view, R.id.description, "field 'descriptionView'", TextView::class.java)
    }

    override fun unbind() {
        target = null
    }
}
