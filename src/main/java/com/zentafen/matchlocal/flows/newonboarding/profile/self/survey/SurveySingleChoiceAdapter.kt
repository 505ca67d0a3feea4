/*
 * Shows survey answers as single-choice radio rows and reports the picked row, using the
 * onboarding_radio_button_item layout. A selected index, starting at -1 for none, decides which
 * radio is checked when rows bind. A click on a row goes through its view holder, which notifies
 * the old row, stores the new index, notifies the new row, and then calls the listener. The index
 * can also be read or set from outside.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.survey

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.zentafen.android.networklib.model.Answer
import com.matchlatam.ourtimeapp.R

class SurveySingleChoiceAdapter(context: Context, items: List<Answer>) : RecyclerView.Adapter<SurveySingleChoiceAdapter.ViewHolder>() {

    private var selectedPosition = -1
    /**
     * This listener is lateinit and selectItem reads it on every click, so it must be assigned
     * before the first click or Kotlin throws.
     */
    lateinit var onItemSelectedListener: OnItemSelectedListener
    private val inflater: LayoutInflater
    private val answers: MutableList<Answer>

    init {
        answers = items as MutableList<Answer>
        inflater = LayoutInflater.from(context)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * This only changes the stored index; no rows are notified, so check marks update on the next
     * bind.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        bindItem(viewHolder, i)
    }

    fun bindItem(viewHolder: ViewHolder, i: Int) {
        // Both true and false are written because recycled views would otherwise keep a stale
        // check mark.
        viewHolder.getRadioButton().isChecked = i == selectedPosition
        viewHolder.getTextView().text = answers[i].answerText
    }

    override fun getItemCount(): Int {
        return answers.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return inflateViewHolder(viewGroup, i)
    }

    fun inflateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val itemView = inflater.inflate(R.layout.onboarding_radio_button_item, viewGroup, false)
        return ViewHolder(itemView)
    }


    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.radioButton)
        lateinit var mRadio: RadioButton
        @BindView(R.id.text)
        lateinit var mText: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun getRadioButton(): RadioButton {
            return mRadio
        }

        fun getTextView(): TextView {
            return mText
        }


        @OnClick(R.id.list_item)
        fun onItemClick() {
            selectItem(adapterPosition)
        }

        private fun selectItem(position: Int) {
            // The old index is notified before setSelectedPosition replaces it. For example, going
            // from row 1 to row 5 rebinds row 1 unchecked and row 5 checked.
            notifyItemChanged(selectedPosition)
            setSelectedPosition(position)
            notifyItemChanged(selectedPosition)
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(selectedPosition)
            }

        }
    }
}
