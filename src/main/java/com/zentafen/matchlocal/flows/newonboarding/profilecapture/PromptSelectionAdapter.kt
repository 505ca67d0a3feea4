/*
 * Shows essay prompts as rows, at most five while collapsed. setShowAll(true) shows every item and
 * refreshes the list. A tap on a row passes that row's EssayItem to itemClickListener when one is
 * set.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.matchlatam.ourtimeapp.R

/**
 * List of essay prompts to pick from. Only the first [COLLAPSED_COUNT] prompts show until
 * [setShowAll] opens the whole list; a tap hands the prompt to the click listener.
 */
class PromptSelectionAdapter(context: Context, private val items: List<EssayItem>) :
    RecyclerView.Adapter<PromptSelectionAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(item: EssayItem)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Renames the property's JVM setter so it does not clash with setItemClickListener below,
     * which has the same signature.
     */
    @set:JvmName("assignItemClickListener")
    var itemClickListener: ItemClickListener? = null

    var showAll: Boolean = false
        private set

    fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
        notifyDataSetChanged()
    }

    /**
     * With 8 items, the collapsed count is 5 and the full count is 8; with 3 items, both are 3.
     */
    override fun getItemCount(): Int = if (showAll) items.size else Math.min(items.size, COLLAPSED_COUNT)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.newonboarding_prompt_selection_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The row shows the item's answerText. The listener is read at tap time, so one set after
        // binding still gets the tap.
        holder.promptText.text = item.answerText
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val promptText: TextView = itemView.findViewById(R.id.promptText)
    }

    companion object {
        private const val COLLAPSED_COUNT = 5
    }
}
