package com.zentafen.matchlocal.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * This class is used to display suggestions panel every time the field is focused, this may be a
 * little strange when the field was empty before losing focus, but makes sense once the user try
 * to fill in the field again.
 */
class MatchAutoCompleteTextView : AppCompatAutoCompleteTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * On gaining focus, refilters with the current text so the dropdown reflects what is already
     * typed. A null filter means there is no adapter, and the step is skipped.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        //noinspection ConstantConditions
        if (focused && filter != null) {
            // use the current text instead of an empty string
            performFiltering(text, 0)
        }
    }

    override fun enoughToFilter(): Boolean = true
}
