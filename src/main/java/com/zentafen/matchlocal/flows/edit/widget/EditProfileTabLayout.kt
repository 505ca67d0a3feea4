/*
 * Tab layout that supplies its own tab item layout and restyles each tab's text and badge whenever
 * its selection changes. Selected tabs get the bold style and a visible underline. Unselected tabs
 * get the regular style and an underline that is INVISIBLE rather than gone, so it still takes up
 * its space.
 */
package com.zentafen.matchlocal.flows.edit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.zentafen.android.designlib.widget.MatchTabLayout
import com.matchlatam.ourtimeapp.R

class EditProfileTabLayout : MatchTabLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getTabItem(): Int = R.layout.profile_edit_tab_item

    override fun updateTabSelection(view: View, selected: Boolean) {
        val tabText = view.findViewById<TextView>(R.id.tabText)
        // The underline is used without a null check inside the text block, so any item layout
        // with tabText must also contain selectedUnderline.
        val selectedUnderline = view.findViewById<View>(R.id.selectedUnderline)
        val tabBadge = view.findViewById<TextView>(R.id.badgeView)

        tabText?.let {
            TextViewCompat.setTextAppearance(tabText, if (selected) {
                R.style.MatchFont_Bold
            } else {
                R.style.MatchFont_Regular
            })

            if (selected) {
                selectedUnderline.visibility = View.VISIBLE
            } else {
                selectedUnderline.visibility = View.INVISIBLE
            }

            // Setting isSelected lets state-based colors or drawables in the item layout follow
            // the selection.
            tabText.isSelected = selected
        }

        tabBadge?.let {
            TextViewCompat.setTextAppearance(tabBadge, if (selected) {
                R.style.MatchFont_Bold
            } else {
                R.style.MatchFont_Regular
            })
            tabBadge.isSelected = selected
        }
    }
}
