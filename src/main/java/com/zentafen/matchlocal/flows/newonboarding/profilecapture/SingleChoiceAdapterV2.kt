/*
 * Lists survey answers as a column of buttons and lets the user pick exactly one. Each tap on a
 * holder's button updates selectedPosition and asks RecyclerView to rebind the old and new rows,
 * so onBindViewHolder repaints their selected state. It then reports the answer to the listener
 * given at construction, and selectedAnswer reads the same index for callers.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.zentafen.android.networklib.model.Answer
import com.matchlatam.ourtimeapp.R

open class SingleChoiceAdapterV2(private val mContext: Context, answerList: List<Answer>, val mOnItemClickListener: OnItemClickListener)
    : RecyclerView.Adapter<SingleChoiceAdapterV2.ButtonViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Holds its own list filled from the one passed in, so later changes to the caller's list do
     * not alter the rows.
     */
    private val answers = ArrayList<Answer>()
    /**
     * -1 means nothing has been picked yet, and selectedAnswer then returns null.
     */
    private var selectedPosition = -1

    val selectedAnswer: Answer?
        get() = if (selectedPosition >= 0 && selectedPosition < answers.size) answers[selectedPosition] else null

    interface OnItemClickListener {
        fun onAnswerSelected(item: Answer)
    }

    init {
        answers.addAll(answerList)
    }


    inner class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.button) lateinit var mButton: Button

        init {
            ButterKnife.bind(this, view)
        }

        @OnClick(R.id.button)
        fun onItemClicked() {
            val position = adapterPosition
            // adapterPosition is NO_POSITION when the holder is not tied to a row, such as during
            // a pending removal, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) return
            selectItem(position)
        }

        private fun selectItem(position: Int) {
            // unselect old answer and select new answer
            notifyItemChanged(selectedPosition)

            selectedPosition = position
            notifyItemChanged(selectedPosition)

            val answer = answers[position]
            // The listener fires on every tap, including a repeat tap on the row that is already
            // selected.
            mOnItemClickListener.onAnswerSelected(answer)
        }
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val answer = answers[position]
        holder.mButton.text = answer.answerText
        holder.mButton.isSelected = position == selectedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val v = inflater.inflate(R.layout.newonboarding_single_choice_item_v2, parent, false)
        return ButtonViewHolder(v)
    }

    override fun getItemCount(): Int {
        return answers.size
    }
}
