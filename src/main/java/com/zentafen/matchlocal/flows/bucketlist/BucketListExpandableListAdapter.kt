/*
 * Displays bucket-list categories as expandable groups, with each category's items as child rows.
 * Group order comes from the title list. Each title is the key into the map for that group's
 * items, so every lookup goes from the title list to the map. Group rows show an icon chosen by
 * title and a count of selected items. Child rows show item text, coloured and check-marked by
 * each item's selected flag, which is read again on each bind.
 */
package com.zentafen.matchlocal.flows.bucketlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

/**
 * Map entries whose key is not in the title list are never shown. A title with no map entry yields
 * a group with zero children.
 */
internal class BucketListExpandableListAdapter(private val context: Context, private val mBucketListCategoryTitles: List<String>,
                                               private val mBucketListHashMap: LinkedHashMap<String, MutableList<BucketListItem>>) : BaseExpandableListAdapter() {

    override fun getChild(groupPosition: Int, childPosititon: Int): Any? {
        return getItem(groupPosition, childPosititon)
    }

    /**
     * Child ids are unique only within a group. hasStableIds returns false, so the list does not
     * rely on them.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroup(groupPosition: Int): Any? {
        return getCategoryTitle(groupPosition)
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?,
                              parent: ViewGroup): View? {
        // The non-null cast requires the group's title to have a list in the map; otherwise
        // getItem returns null and this line throws.
        val item = getItem(groupPosition, childPosition) as BucketListItem

        var view = convertView
        // Inflate only when there is no recycled row. A reused row keeps its old text, colour and
        // check mark until they are overwritten below.
        if (view == null) {
            val layoutInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = layoutInflater.inflate(R.layout.bucket_list_item, parent, false)
        }

        val itemTextView = view?.findViewById<View>(R.id.bucket_list_item_text) as TextView?
        val checkMark = view?.findViewById<View>(R.id.bucket_list_item_check_mark) as ImageView?

        itemTextView?.text = item.text
        val selectedColor = ContextCompat.getColor(context, R.color.style_guide_blue)
        val unselectedColor = ContextCompat.getColor(context, R.color.style_guide_almost_black_70_percent)

        // Colour and visibility are set on every bind, in both branches, so a recycled row from a
        // selected item does not stay blue or checked.
        itemTextView?.setTextColor(if (item.selected) selectedColor else unselectedColor)
        // INVISIBLE, unlike GONE, keeps the check mark's space in the layout.
        checkMark?.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE

        return view
    }

    /**
     * Returns null when the title has no map entry. A childPosition past the size of that list
     * throws rather than returning null.
     */
    fun getItem(groupPosition: Int, childPosition: Int): BucketListItem? {
        val category = mBucketListCategoryTitles[groupPosition]
        val items = mBucketListHashMap[category]
        return if (items != null) items[childPosition] else null
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val category = mBucketListCategoryTitles[groupPosition]
        val items = mBucketListHashMap[category]
        return if (items != null) items.size else 0
    }

    fun getCategoryTitle(groupPosition: Int): String {
        return mBucketListCategoryTitles[groupPosition]
    }

    override fun getGroupCount(): Int {
        return mBucketListCategoryTitles.size
    }

    /**
     * Example: a category whose items have selected true, false, true counts 2. A title missing
     * from the map counts 0.
     */
    private fun countSelectedItems(groupPosition: Int): Int {
        val category = mBucketListCategoryTitles[groupPosition]
        val items = mBucketListHashMap[category]

        return if (items != null) {
            items.count { it.selected }
        } else 0
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?,
                              parent: ViewGroup): View? {
        var view = convertView
        if (view == null) {
            val layoutInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = layoutInflater.inflate(R.layout.bucket_list_group, parent, false)
        }

        val iconImageView = view?.findViewById<View>(R.id.bucket_list_group_image) as ImageView?
        val itemTextView = view?.findViewById<View>(R.id.bucket_list_group_title) as TextView?
        val numSelectedTextView = view?.findViewById<View>(R.id.bucket_list_group_sub_title) as TextView?

        val title = getCategoryTitle(groupPosition)
        val numSelected = countSelectedItems(groupPosition)

        // icon
        iconImageView?.visibility = View.VISIBLE
        // The VISIBLE set just above is needed because a recycled group row may have been hidden
        // by the else branch for an earlier title. Titles are matched by string equality against
        // the BucketListDataUtils constants.
        when (title) {
            BucketListDataUtils.adventureTitle -> iconImageView?.setImageResource(R.drawable.ic_bucketlist_adventure)
            BucketListDataUtils.personalGoalsTitle -> iconImageView?.setImageResource(R.drawable.ic_bucketlist_improvement)
            BucketListDataUtils.sportsTitle -> iconImageView?.setImageResource(R.drawable.ic_bucketlist_sports)
            BucketListDataUtils.travelTitle -> iconImageView?.setImageResource(R.drawable.ic_bucketlist_travel)
            else -> {
                // A title matching none of the four constants is logged, and its icon is hidden
                // while keeping its layout space.
                AppLogger.logInfo(TAG, "No icon for: $title")
                iconImageView?.visibility = View.INVISIBLE
            }
        }

        // title
        itemTextView?.text = title

        // Example: 2 selected items give blf_number_of_selected formatted with 2, and 0 selected
        // gives blf_none_selected.
        numSelectedTextView?.text = if (numSelected > 0) {
            context.getString(R.string.blf_number_of_selected, numSelected)
        } else {
            context.getString(R.string.blf_none_selected)
        }

        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Every child row can be selected, so taps on items are delivered as child clicks.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    companion object {
        /**
         * Tag for the AppLogger message written when a group title has no icon.
         */
        private val TAG = BucketListExpandableListAdapter::class.java.simpleName
    }
}
