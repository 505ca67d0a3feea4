/*
 * Connects a ButtonViewHolder to its layout. It finds the required view with id button, stores it
 * as the holder's mButton and routes its clicks to onItemClicked through ButterKnife's debouncing
 * listener. unbind reverses this once by removing the click listener and dropping both references.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.view.View
import android.widget.Button
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.matchlatam.ourtimeapp.R

class `SingleChoiceAdapterV2$ButtonViewHolder_ViewBinding`(target: SingleChoiceAdapterV2.ButtonViewHolder, view: View) : Unbinder {

    private var target: SingleChoiceAdapterV2.ButtonViewHolder? = target
    private var mButton: View? = null

    init {
        val view = Utils.findRequiredView(view, R.id.button, "field 'mButton' and method 'onItemClicked'")
        target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button::class.java)
        mButton = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) {
                target.onItemClicked()
            }
        })
    }

    override fun unbind() {
        val target = this.target
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        this.target = null

        mButton?.setOnClickListener(null)
        mButton = null
    }
}
