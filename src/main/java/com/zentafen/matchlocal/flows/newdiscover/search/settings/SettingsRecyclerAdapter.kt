/*
 * RecyclerView adapter for a list of settings categories. Each item is a string resource id that
 * serves as the row label and also picks that category's ResultGroup list. Each row's subtitle
 * counts the answers currently selected in the view model that match across all of the category's
 * groups, and it is hidden at zero. A click reports the item's resource id to the listener, not
 * its position.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.zentafen.matchlocal.flows.newdiscover.search.settings.preferences.AppearanceSettingsFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.preferences.BackgroundSettingsFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.preferences.LifestyleSettingsFragment
import com.matchlatam.ourtimeapp.R

class SettingsRecyclerAdapter(
    private val context: Context,
    val items: MutableList<Int>,
    val listener: OnItemClickListener,
    private val viewModel: SearchSettingsViewModel
) : RecyclerView.Adapter<SettingsRecyclerAdapter.SettingsViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val v: View = LayoutInflater.from(context).inflate(R.layout.mainlist_item, parent, false)
        return SettingsViewHolder(v)
    }

    override fun onBindViewHolder(vh: SettingsViewHolder, position: Int) {
        vh.itemView.findViewById<AppCompatTextView>(ViewIds.text).text = context
            .getString(items[position])

        // Only the appearance, background and lifestyle ids map to groups. Any other id gets an
        // empty list, so its count is 0 and its subtitle is hidden.
        val groups: List<ResultGroup> = when (items[position]) {
            R.string.appearance -> AppearanceSettingsFragment.items
            R.string.background -> BackgroundSettingsFragment.getItems()
            R.string.lifestyle -> LifestyleSettingsFragment.getItems()
            else -> listOf()
        }

        // Read when the row is bound, so a row's count changes only when it is bound again.
        val answerIds = viewModel.settingsLiveData.selectedAnswers.value
        // Adds the matches of every group; for example, groups with 2, 0 and 1 matches give 3.
        val count = groups.sumOf { it.countMatching(answerIds) }
        vh.itemView.findViewById<TextView>(ViewIds.subtitle).text =
            String.format(context.getString(R.string.set_count), count)

        vh.itemView.findViewById<TextView>(ViewIds.subtitle).visibility =
            if (count > 0) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = items.size

    inner class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // Sends items[adapterPosition], the string resource id, although the callback
                // parameter is called position.
                listener.onItemClick(items[adapterPosition])
            }
        }
    }
}
