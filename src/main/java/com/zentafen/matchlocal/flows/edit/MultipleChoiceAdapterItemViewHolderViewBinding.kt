/*
 * Binds a MultipleChoiceAdapter.ItemViewHolder to its row by looking up the answerText and
 * checkbox views and sending clicks on list_item to onItemClick. All lookups and the click wiring
 * happen in the constructor. unbind removes only the click listener and leaves the holder's view
 * fields in place.
 */
package com.zentafen.matchlocal.flows.edit

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.matchlatam.ourtimeapp.R

class `MultipleChoiceAdapter$ItemViewHolder_ViewBinding` : Unbinder {
    private var target: MultipleChoiceAdapter.ItemViewHolder

    private var source: View

    constructor(target: MultipleChoiceAdapter.ItemViewHolder, view: View) {
        this.target = target

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.answerText = Utils.findRequiredViewAsType(view, R.id.answerText, "field 'answerText'", TextView::class.java)
        target.checkbox = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkbox'", CheckBox::class.java)
        source = Utils.findRequiredView(view, R.id.list_item, "method 'onItemClick'")
        // The debouncing listener ignores clicks that arrive in quick succession, so one fast
        // double tap toggles the answer only once.
        source.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clickedView: View) {
                target.onItemClick()
            }
        })
    }

    override fun unbind() {
        // source is kept as a field so this listener can be removed here.
        source.setOnClickListener(null)
    }
}
