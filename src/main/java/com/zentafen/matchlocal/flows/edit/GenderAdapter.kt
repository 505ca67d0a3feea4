/*
 * Shows a single-choice list of ChoiceItem rows in a RecyclerView and marks the chosen row with a
 * blue-tinted check image and blue text. The constructor copies the given list into the adapter's
 * own items list. onCreateViewHolder and onBindViewHolder hand off to createItemViewHolder and
 * bindItemViewHolder. A tap reaches ItemViewHolder.onItemClick, which rewrites isSelected on every
 * item so that exactly one is true, redraws the list and then notifies the GenderSelectionListener
 * if one is set.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.matchlatam.ourtimeapp.R

class GenderAdapter(context: Context, list: List<ChoiceItem>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the rows for the adapter's lifetime; it is filled once in init and changed in place by
     * clicks.
     */
    private val items = mutableListOf<ChoiceItem>()
    private val inflater: LayoutInflater
    /**
     * Stays null until setSelectionListener is called; clicks still update the selection without
     * it.
     */
    private var selectionListener: GenderSelectionListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        val viewHolder = holder as ItemViewHolder
        bindItemViewHolder(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    init {
        // A null list leaves items empty, so getItemCount returns 0 and no rows are shown.
        list?.let {
            items.addAll(list)
        }
        inflater = LayoutInflater.from(context)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.answerText)
        lateinit var answerText: TextView

        @BindView(R.id.checkedImage)
        lateinit var checkedImage: AppCompatImageView

        init {
            // Fills the @BindView fields and wires list_item clicks to onItemClick; this must
            // happen before the first bind reads answerText or checkedImage.
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.list_item)
        fun onItemClick() {
            // adapterPosition is -1 when the holder is not tied to a row, so the range check drops
            // such clicks.
            val adapterPosition = adapterPosition
            if (adapterPosition >= 0 && adapterPosition < items.size) {
                // For example, with three items and a tap on position 1, items 0 and 2 become
                // false and item 1 becomes true; a repeat tap keeps it true, so tapping never
                // clears the choice.
                for ((position, choice) in items.withIndex()) {
                    choice.isSelected = position == adapterPosition
                }
                val selectedChoiceItem = items[adapterPosition]
                // Every row is redrawn because the previously selected row may be anywhere in the
                // list.
                notifyDataSetChanged()
                selectionListener?.onGenderSelected(selectedChoiceItem)
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy; edits made through it appear only after a
     * notify call.
     */
    fun getItems(): MutableList<ChoiceItem> {
        return items
    }
    fun getSelectionListener() : GenderSelectionListener? {
        return selectionListener
        }
    fun setSelectionListener(listener: GenderSelectionListener?) {
        selectionListener = listener
    }
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val listItem = inflater.inflate(R.layout.editprofile_single_choice_item, parent, false)
        return ItemViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun bindItemViewHolder(holder: ItemViewHolder, position: Int) {
        val choiceItem = items[position]
        holder.answerText.text = choiceItem.choiceText
        val isSelected = choiceItem.isSelected

        // Both branches set visibility and text color because a recycled holder keeps the look of
        // its previous row.
        if (isSelected) {
            holder.checkedImage.visibility = View.VISIBLE
            holder.checkedImage.setColorFilter(ContextCompat.getColor(holder.checkedImage.context, R.color.style_guide_blue), PorterDuff.Mode.SRC_IN)
            holder.answerText.setTextColor(
                ContextCompat.getColor(
                    holder.answerText.context,
                    R.color.style_guide_blue
                )
            )
        } else if (!isSelected) {
            // INVISIBLE keeps the image's layout space, unlike GONE.
            holder.checkedImage.visibility = View.INVISIBLE
            holder.answerText.setTextColor(
                ContextCompat.getColor(
                    holder.answerText.context,
                    R.color.style_guide_almost_black_70_percent
                )
            )
        }
    }

    interface GenderSelectionListener {
        fun onGenderSelected(choiceItem: ChoiceItem)
    }

    /**
     * isSelected is a var so onItemClick can flip it in place.
     */
    class ChoiceItem(val choiceId: Int, val choiceText: String, var isSelected: Boolean)
}
