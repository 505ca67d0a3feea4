/*
 * Binds a SingleChoiceAdapter.ItemViewHolder in ButterKnife style. It looks up answerText and
 * checkedImage and routes list_item clicks to onItemClick through a debouncing listener. unbind
 * clears only the click listener, while the target's view fields stay assigned.
 */
package com.zentafen.matchlocal.flows.edit

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.matchlatam.ourtimeapp.R

class `SingleChoiceAdapter$ItemViewHolder_ViewBinding`(private val target: SingleChoiceAdapter.ItemViewHolder, view: View) : Unbinder {
    private val listItem: View

    init {
        target.answerText = Utils.findRequiredViewAsType(view, R.id.answerText, "field 'answerText'", TextView::class.java)
        target.checkedImage = Utils.findRequiredViewAsType(view, R.id.checkedImage, "field 'checkedImage'", AppCompatImageView::class.java)
        // The description text appears in the exception ButterKnife throws when the view is
        // missing.
        listItem = Utils.findRequiredView(view, R.id.list_item, "method 'onItemClick'")
        // The debouncing listener ignores clicks that arrive before it resets, so a fast double
        // tap reaches onItemClick once.
        listItem.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onItemClick()
            }
        })
    }

    override fun unbind() {
        listItem.setOnClickListener(null)
    }
}
