package com.zentafen.matchlocal.flows.newdiscover.tutorial.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.zentafen.matchlocal.R.id as ViewIds
import com.matchlatam.ourtimeapp.R

class DiscoverDialogView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewCache = HashMap<Int, View>()

    init {
        androidx.constraintlayout.widget.ConstraintLayout.inflate(context, R.layout.view_discover_dialog, this)
        // The strings come from the DiscoverDialogView styleable, and the array must be recycled
        // only after both reads below.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiscoverDialogView)
        // Styleable index 1 holds the title, index 0 the action text
        findViewByIdCached<TextView>(ViewIds.dialogTitleTextView).apply {
            text = typedArray.getString(1)
        }
        findViewByIdCached<TextView>(ViewIds.dialogActionTextView).apply {
            text = typedArray.getString(0)
        }
        typedArray.recycle()
    }

    /**
     * Looks for the view with the given id in view cache. If not found, calls findViewById on this view and caches it
     */
    fun <T: View> findViewByIdCached(id: Int): T {
        // The first lookup of an id is stored, so later calls skip the hierarchy search. The cast
        // to T is unchecked.
        return (viewCache[id] ?: findViewById<T>(id).also { viewCache[id] = it }) as T
    }
}
