/*
 * Expandable list adapter that shows each ResultGroup as a question row and its IntPair entries as
 * answer rows with check boxes. An answer is checked when the string form of its second value is
 * in answerIDs. Each group header shows how many of its answers match, and it hides that line when
 * none do. Rows are looked up only by group and child position in items.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class SettingsAdapter(
    private val context: Context,
    private val items: List<ResultGroup>,
    private val answerIDs: Set<String>
) : BaseExpandableListAdapter() {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getChild(groupPosition: Int, childPosition: Int): Any = getAnswer(groupPosition, childPosition)

    override fun getChildrenCount(groupPosition: Int): Int = items[groupPosition].items.size

    fun getAnswer(groupPosition: Int, childPosition: Int): IntPair =
        items[groupPosition].items[childPosition]

    override fun getGroupId(groupPosition: Int): Long {
        return items[groupPosition].getTotalCount().toLong()
    }

    override fun getGroup(groupPosition: Int): Any = getQuestion(groupPosition)

    fun getQuestion(groupPosition: Int): ResultGroup = items[groupPosition]

    override fun getGroupCount(): Int = items.size

    /**
     * Group ids come from getTotalCount and child ids from the answer's second value, not from
     * positions, and this reports them as stable.
     */
    override fun hasStableIds(): Boolean = true

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Reuses convertView when the list passes one. Text, checkbox and selection are all set
        // again below, so a recycled row keeps nothing from its earlier answer.
        val view = convertView ?: inflater.inflate(R.layout.answer_list_answer, parent, false)

        // The first value of the IntPair is used as a string resource id for the answer label.
        view.findViewById<TextView>(ViewIds.text).text =
            context.resources.getString(getAnswer(groupPosition, childPosition).first)

        // The second value is an Int id that is compared as a decimal string, so 12 matches "12"
        // in answerIDs. The checkbox and the text selection are then set from the same result.
        val checked = answerIDs.contains(getAnswer(groupPosition, childPosition).second.toString())
        view.findViewById<AppCompatCheckBox>(ViewIds.checkbox).isChecked = checked
        view.findViewById<TextView>(ViewIds.text).isSelected = checked

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return getAnswer(groupPosition, childPosition).second.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = convertView ?: inflater.inflate(R.layout.answer_list_question, parent, false)

        // The group's getItemId result is used as a string resource id for the title.
        view.findViewById<TextView>(ViewIds.title).text =
            context.resources.getString(getQuestion(groupPosition).getItemId())

        // The getPageSize result is passed on as an image resource id.
        view.findViewById<AppCompatImageView>(ViewIds.icon).setImageResource(
            getQuestion(groupPosition).getPageSize()
        )

        // Matches against the same answerIDs as the child rows. For example, a count of 3 fills
        // set_count with 3, while a count of 0 hides the subtitle.
        val count = getQuestion(groupPosition).countMatching(answerIDs)

        view.findViewById<TextView>(ViewIds.subtitle).text = String.format(
            context.getString(R.string.set_count),
            count
        )

        view.findViewById<TextView>(ViewIds.subtitle).visibility =
            if (count > 0) View.VISIBLE else View.GONE

        return view
    }
}
