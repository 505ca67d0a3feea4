/*
 * Shows a multi-select list of Answer rows with checkboxes. One answer acts as an exclusive
 * option: the one whose text matches the profile_edit_no_preference string, compared without
 * regard to case. The constructor copies the given answers, and create and bind hand off to
 * createItemViewHolder and bindItemViewHolder, which set each checkbox and text color from
 * isSelected. A tap in ItemViewHolder.onItemClick first clears the selections that conflict with
 * the tapped answer. It then toggles the tapped answer, redraws all rows and reports that answer
 * to the AnswerSelectionListener. getAnswers returns the live list these clicks change.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.zentafen.android.networklib.model.Answer
import com.matchlatam.ourtimeapp.R
import java.util.Locale

class MultipleChoiceAdapter(context: Context, list: List<Answer>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled once in init and changed in place by clicks; getAnswers exposes this same list.
     */
    private val answers: MutableList<Answer> = mutableListOf()
    private val inflater: LayoutInflater
    private var selectionListener: AnswerSelectionListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        val viewHolder = holder as ItemViewHolder
        bindItemViewHolder(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun getAnswers(): MutableList<Answer> {
        return answers
    }

    fun getSelectionListener(): AnswerSelectionListener? {
        return selectionListener
    }

    init {
        // A null list leaves answers empty and the adapter shows no rows.
        if (list != null) {
            for (answer in list) {
                // The comparison result is not used; every answer is kept
                answer.answerValue.equals("223")
                answers.add(answer)
            }

        }
        inflater = LayoutInflater.from(context)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.answerText)
        lateinit var answerText: TextView

        @BindView(R.id.checkbox)
        lateinit var checkbox: CheckBox

        init {
            // Sets answerText and checkbox and wires list_item clicks to onItemClick before any
            // bind uses them.
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.list_item)
        fun onItemClick() {
            val adapterPosition = adapterPosition
            // Drops clicks on a holder with no current position (-1) or one past the end of the
            // list.
            if (adapterPosition >= 0 && adapterPosition < answers.size) {
                val selectedAnswer = answers[adapterPosition]

                // The no-preference answer is found by its displayed text, lowercased on both
                // sides. Say answers A and B are selected and the no-preference answer N is
                // tapped: A, B and N are all cleared, and the toggle below then sets N to true.
                // Tapping N again gives the same result, so N stays selected.
                if (selectedAnswer.answerText.lowercase(Locale.getDefault()) == inflater.context.getString(R.string.profile_edit_no_preference).lowercase(Locale.getDefault())) {
                    for (answer in answers) {
                        answer.isSelected = false
                        }
                } else {
                    // Say N is selected and A is tapped: N is cleared here and A flips from false
                    // to true. Tapping A again flips it back, which can leave nothing selected.
                    val noPreferenceAnswer: MutableList<Answer> = mutableListOf()
                    for (answer in answers) {
                        if (answer.answerText.lowercase(Locale.getDefault()) == inflater.context.getString(R.string.profile_edit_no_preference).lowercase(Locale.getDefault())) {
                            noPreferenceAnswer.add(answer)
                        }
                    }
                    for(answer in noPreferenceAnswer){
                        answer.isSelected = false
                    }
                }
                // The toggle runs after the clearing, so the no-preference answer always ends up
                // true when tapped.
                selectedAnswer.isSelected = !selectedAnswer.isSelected
                // All rows are redrawn because the clearing above may have changed rows other than
                // the tapped one.
                notifyDataSetChanged()
                selectionListener?.onAnswerSelected(selectedAnswer)
            }
        }
    }


    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val listItem: View = inflater.inflate(R.layout.editprofile_multiple_choice_item, parent, false)
        return ItemViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return answers.size
    }

    fun bindItemViewHolder(holder: ItemViewHolder, position: Int) {
        val answer = answers[position]
        holder.answerText.text = answer.answerText
        val isSelected = answer.isSelected

        // Both branches set the checkbox and text color because a recycled holder keeps its
        // previous row's state.
        if (isSelected) {
            holder.checkbox.isChecked = true
            holder.answerText.setTextColor(
                    ContextCompat.getColor(
                            holder.answerText.context,
                            R.color.style_guide_blue
                    )
            )
        } else if (!isSelected) {
            holder.checkbox.isChecked = false
            holder.answerText.setTextColor(
                    ContextCompat.getColor(
                            holder.answerText.context,
                            R.color.style_guide_almost_black_70_percent
                    )
            )
        }
    }

    interface AnswerSelectionListener {
        /**
         * Receives the tapped answer after its flag has changed, so isSelected tells whether it
         * was just checked or unchecked.
         */
        fun onAnswerSelected(answer : Answer)
    }
}
