/*
 * Builds a list of profile attribute rows, each with an icon, text and an optional expandable
 * sub-list. Every constructor inflates the layout into this view and caches its four child views,
 * so bindAttributes and setDividerVisible can be called right after construction. bindAttributes
 * rebuilds the rows from scratch on each call and places each one in the short list or the
 * extended list. ExpandToggleListener opens and closes each row's sub-list.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.zentafen.android.designlib.attributes.AttributeBackgrounds
import com.zentafen.android.designlib.attributes.AttributeIcons
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.util.ResponseEntry
import com.zentafen.matchlocal.helpers.setGone
import com.zentafen.matchlocal.helpers.setVisible
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.profile_self_attributes_view.view.divider_self_attributes

class ProfileSelfAttributesView : LinearLayout {

    companion object {}

    lateinit var shortLayout: LinearLayout
    lateinit var extendedLayout: LinearLayout
    lateinit var expand: TextView
    lateinit var aboutMeContainer: View

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Must run before any other method, because the lateinit fields are read without checks and
     * would throw if unset.
     */
    fun initViews(context: Context) {
        val view = View.inflate(context, R.layout.profile_self_attributes_view, this)

        shortLayout = view.findViewById(R.id.attribute_short_list)
        extendedLayout = view.findViewById(R.id.attribute_extended_list)
        expand = view.findViewById(R.id.expand_tv)
        aboutMeContainer = view.findViewById(R.id.aboutMeContainer)
    }

    fun bindAttributes(context: Context, profile: UserDetails, attributeList: ArrayList<ResponseEntry>) {

        // An empty list returns without touching anything, so rows and visibility left from an
        // earlier bind stay on screen.
        if (attributeList.isNotEmpty()) {
            aboutMeContainer.setVisible()
            // Clearing both lists first keeps repeated binds from stacking duplicate rows.
            shortLayout.removeAllViews()
            extendedLayout.removeAllViews()

            var index = 0
            attributeList.forEach {
                val rootView = View.inflate(context, R.layout.profile_self_attr_row, null)

                val selfAttrIcon = rootView.findViewById<AppCompatImageView>(R.id.attribute_icon)
                val selfAttrTxt = rootView.findViewById<TextView>(R.id.attribute_description)
                val selfAttrDropDwn = rootView.findViewById<AppCompatImageView>(R.id.attribute_drop_down)
                val selfAttrDesLayout = rootView.findViewById<LinearLayout>(R.id.attribute_description_container)

                selfAttrIcon.setImageResource(AttributeIcons.iconFor(it.code))

                // Flagged entries get the selected background and a white icon tint. Unflagged
                // rows keep the inflated defaults.
                if (it.flag) {
                    selfAttrIcon.setBackground(context.getDrawable(AttributeBackgrounds.selectedBackground()))
                    ImageViewCompat.setImageTintList(selfAttrIcon, ContextCompat.getColorStateList(context,
                            R.color.style_guide_white))
                }

                selfAttrTxt.text = it.getText()

                val items = it.items
                // Only entries with at least one item get sub-rows and a visible drop-down, and
                // that drop-down toggles the row's description container.
                if (!items.isNullOrEmpty()) {
                    items.forEach {
                        val view = View.inflate(context, R.layout.school_row,null)
                        val schoolTxt = view.findViewById<TextView>(R.id.schoolName)
                        schoolTxt.text = it
                        selfAttrDesLayout.addView(schoolTxt)
                    }
                    selfAttrDropDwn.setVisible()

                    selfAttrDropDwn.setOnClickListener(ExpandToggleListener(selfAttrDesLayout, selfAttrDropDwn))
                }

                // Rows whose position is below Int.MAX_VALUE go to the short list. index counts up
                // after each comparison, so the first row is compared as 0.
                if (index++ < Int.MAX_VALUE) {
                    shortLayout.addView(rootView)
                } else {
                    extendedLayout.addView(rootView)
                }
            }

            if (attributeList.size > Int.MAX_VALUE) {
                expand.setVisible()
                // The listener is set on the whole view. Each click flips the extended list
                // between gone and visible, and the label follows the new state.
                this.setOnClickListener {
                    if (extendedLayout.getVisibility() == View.VISIBLE) {
                        extendedLayout.setGone()
                        expand.text = resources.getString(R.string.view_more)
                    } else {
                        extendedLayout.setVisible()
                        expand.text = resources.getString(R.string.view_less)
                    }
                }

            } else {
                expand.setGone()
            }
        }
    }

    private class ExpandToggleListener internal constructor(private val container: LinearLayout, private val dropDown: AppCompatImageView) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Only GONE counts as closed. Any other visibility is treated as open, so a click
            // hides the container and shows the down caret.
            if (container.visibility == View.GONE) {
                container.setVisible()
                dropDown.setImageResource(R.drawable.ic_caret_up)
            } else {
                container.setGone()
                dropDown.setImageResource(R.drawable.ic_caret_down)
            }
        }
    }

    fun setDividerVisible(visible: Boolean) {
        // Looks up the divider in the layout inflated by initViews, so it works once a constructor
        // has run.
        val divider = divider_self_attributes
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
