/*
 * Binds an ItemViewHolder to its row by looking up the answerText and checkedImage views and
 * routing clicks on list_item to onItemClick. Both the view fields and the click wiring are set in
 * the constructor. unbind only removes the click listener and leaves the holder's view fields set.
 */
package com.zentafen.matchlocal.flows.edit

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.matchlatam.ourtimeapp.R

class `GenderAdapter$ItemViewHolder_ViewBinding` : Unbinder {
    private var target: GenderAdapter.ItemViewHolder

    private var source: View

    constructor(target: GenderAdapter.ItemViewHolder, view: View) {
        this.target = target

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.answerText = Utils.findRequiredViewAsType(view, R.id.answerText, "field 'answerText'", TextView::class.java)
        target.checkedImage = Utils.findRequiredViewAsType(view, R.id.checkedImage, "field 'checkedImage'", AppCompatImageView::class.java)
        source = Utils.findRequiredView(view, R.id.list_item, "method 'onItemClick'")
        // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a
        // double tap runs onItemClick once.
        source.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clickedView: View) {
                target.onItemClick()
            }
        })
    }

    override fun unbind() {
        // source is kept as a field so its listener can be cleared here.
        source.setOnClickListener(null)
    }
}
