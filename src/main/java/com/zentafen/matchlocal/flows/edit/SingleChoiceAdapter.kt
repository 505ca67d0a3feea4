/*
 * Shows a single-choice list of answers with an extra "no answer" entry on top, and tracks which
 * one is selected. The constructor puts that entry before the given answers. Binding colors the
 * selected row and shows its check mark. A row click, wired through ButterKnife, marks only that
 * row selected, redraws every row and reports the answer to listener. Selection lives in each
 * Answer's isSelected flag, and the list holds the caller's Answer objects, so those are changed
 * in place.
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
import com.zentafen.android.networklib.model.Answer
import com.matchlatam.ourtimeapp.R

class SingleChoiceAdapter(context: Context, answers: List<Answer>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When input is non-empty, index 0 is the "no answer" entry and the given answers follow,
     * shifted by one.
     */
    val answers: MutableList<Answer> = ArrayList()

    private val inflater: LayoutInflater

    var listener: AnswerSelectedListener? = null

    init {
        // Null input leaves the list empty, and empty input adds no "no answer" entry either.
        if (answers != null) {
            if (answers.isNotEmpty()) {

                val noAnswer = context.getString(R.string.profile_edit_no_answer)

                // Borrows the first answer's questionId and attributeId so the extra entry belongs
                // to the same question.
                this.answers.add(0, Answer(answers[0].questionId, answers[0].attributeId, noAnswer))

                // Pre-select the "no answer" entry when none of the given answers is selected
                if(!answers.any { it.isSelected}){
                    this.answers[0].isSelected = true
                }


            }

            this.answers.addAll(answers)
        }

        inflater = LayoutInflater.from(context)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = inflater.inflate(R.layout.editprofile_single_choice_item, parent, false)
        return ItemViewHolder(view)
    }

    fun bindItemViewHolder(holder: ItemViewHolder, position: Int) {
        val answer = this.answers[position]
        holder.answerText.text = answer.answerText

        if(answer.isSelected){
            holder.checkedImage.visibility = View.VISIBLE
            holder.checkedImage.setColorFilter(ContextCompat.getColor(holder.checkedImage.context, R.color.style_guide_blue),
                    PorterDuff.Mode.SRC_IN)
            holder.answerText.setTextColor(ContextCompat.getColor(holder.answerText.context, R.color.style_guide_blue))
        }else if(!answer.isSelected){
            // INVISIBLE keeps the check mark's space, so the text does not shift between states.
            holder.checkedImage.visibility = View.INVISIBLE
            holder.answerText.setTextColor(ContextCompat.getColor(holder.answerText.context, R.color.style_guide_almost_black_70_percent))
        }

    }

    override fun getItemCount(): Int {
        return this.answers.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(viewGroup, i)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as ItemViewHolder, position)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.answerText)
        lateinit var answerText: TextView

        @BindView(R.id.checkedImage)
        lateinit var checkedImage: AppCompatImageView

        init {
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.list_item)
        fun onItemClick() {
            val position = adapterPosition
            // adapterPosition can be -1 while the layout is changing; the bounds check ignores
            // such clicks.
            if (position >= 0 && position < answers.size) {
                // Only the clicked answer stays selected
                answers.forEachIndexed { index, item -> item.isSelected = index == position }
                val answer = answers[position]
                // Rebinds every row so the previously selected one loses its highlight.
                notifyDataSetChanged()
                listener?.onAnswerSelected(answer)
            }
        }
    }


    interface AnswerSelectedListener {
        fun onAnswerSelected(answer: Answer)
    }

}
