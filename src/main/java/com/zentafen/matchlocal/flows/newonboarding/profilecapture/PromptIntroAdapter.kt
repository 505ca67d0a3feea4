/*
 * Lists EssayItem prompts in a RecyclerView, showing each item with a non-null draftText as a
 * filled row and every other item as an empty placeholder row. Taps go out through
 * ItemActionListener. An empty row asks the listener to add an essay to the first item whose draft
 * is null or empty. A filled row opens a popup menu that offers replace or update for that row's
 * item. updateItem copies another item's fields into an existing entry in place and redraws the
 * whole list, since that can change a row's view type.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.matchlatam.ourtimeapp.R

class PromptIntroAdapter(context: Context, items: List<EssayItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * A cast, not a copy, so the adapter works on the same list object the caller passed in and
     * sees that caller's later changes.
     */
    private val items: MutableList<EssayItem> = items as MutableList<EssayItem>
    var listener: ItemActionListener? = null
    /**
     * Mutates the existing entry rather than swapping it, and notifies a full data change because
     * a new draftText can move the row between the empty and filled layouts.
     */
    fun updateItem(item: EssayItem, essayItem: EssayItem) {
        item.answerValue = essayItem.answerValue
        item.hintText = essayItem.hintText
        item.draftText = essayItem.draftText
        item.answerText = essayItem.answerText
        item.type = essayItem.type
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Any non-null draftText counts as filled, so an item with an empty-string draft still
        // gets the selected layout.
        return if (items[position].draftText != null) TYPE_ITEM_SELECTED else TYPE_ITEM
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type picks both the layout and the holder class: filled rows get ViewHolder
        // with its edit menu, and all others get EmptyHolder.
        when(viewType){
            TYPE_ITEM_SELECTED-> return ViewHolder(
                    inflater.inflate(
                            R.layout.newonboarding_prompt_intro_selected_item,
                            viewGroup,
                            false
                    )
            )
            else ->
                return EmptyHolder(inflater.inflate(R.layout.newonboarding_prompt_intro_item, viewGroup, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Only filled rows have data bound here; EmptyHolder rows show whatever the placeholder
        // layout contains.
        when (holder) {
            is ViewHolder -> {
                val essayItem = items[i]


                holder.headline.text = essayItem.answerText
                holder.essay.text = essayItem.draftText

                // single-select prompts get the red dashed background
                if (essayItem.isSingleSelect()) {
                    holder.rowItemView.setBackgroundResource(R.drawable.mini_essay_red_dashed_rounded_rectangle)
                } else {
                    holder.rowItemView.setBackgroundResource(R.drawable.mini_essay_blue_stroke_rounded_rectangle)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.headline)
        lateinit var headline: TextView

        @BindView(R.id.essay)
        lateinit var essay: TextView

        @BindView(R.id.editEssay)
        lateinit var editEssay: ImageView

        @BindView(R.id.rowItemView)
        lateinit var rowItemView: View

        init {
            ButterKnife.bind(this, itemView)
        }

        @OnClick
        fun onItemClick() {
            showEditMenu(editEssay)
        }

        private fun showEditMenu(view: View) {
            val popup = PopupMenu(view.context, view)
            popup.menuInflater.inflate(R.menu.prompt_intro_edit_menu, popup.menu)
            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {

                    when (item.itemId) {
                        R.id.replace -> {
                            // The item is looked up by the holder's position at click time rather
                            // than at bind time, so it matches the row's current place in the
                            // list.
                            listener?.onReplaceEssay(items[adapterPosition])
                        }
                        R.id.update -> {
                            listener?.onUpdateEssay(items[adapterPosition])
                        }
                    }
                    return true
                }
            })
            popup.show() //showing popup menu
        }


    }

    internal inner class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        init {
            ButterKnife.bind(this, itemView)
        }

        @OnClick
        fun onItemClick() {
            // The target is chosen by scanning the whole list, not by the clicked row. For
            // example, with items [A(draft "x"), B(null), C(null)], tapping either empty row
            // passes B.
            listener?.onAddEssay(
                items.asSequence().filter { it.draftText.isNullOrEmpty() }.first())
        }
    }

    // allows clicks events to be caught
    interface ItemActionListener {
        /**
         * Called with the first item that has no draft text.
         */
        fun onAddEssay(item: EssayItem)
        /**
         * Called with the filled row's item when "update" is picked from its popup menu.
         */
        fun onUpdateEssay(item: EssayItem)
        fun onReplaceEssay(item: EssayItem)
    }

    companion object {
        /**
         * View type values returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val TYPE_ITEM_SELECTED = 1
        private const val TYPE_ITEM = 2
    }
}
