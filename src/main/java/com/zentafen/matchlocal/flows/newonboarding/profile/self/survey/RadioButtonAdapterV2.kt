/*
 * Shows answers as single-choice radio rows in a RecyclerView and reports which row was picked.
 * The adapter keeps one selected index, which starts at -1 for none. A click on a row goes through
 * its view holder. The holder moves the index, has the adapter rebind the old and new rows, and
 * then tells the optional listener. Binding reads that index to decide which radio is checked, so
 * the index alone drives the check marks.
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

class RadioButtonAdapterV2(context: Context, items: List<Answer>) : RecyclerView.Adapter<RadioButtonAdapterV2.ViewHolder>() {

    private val inflater: LayoutInflater
    private val answers: MutableList<Answer>
    private var listener: OnItemSelectedListener? = null
    /**
     * -1 means no row is chosen, so bindItem leaves every radio unchecked until the first click.
     */
    private var selectedPosition = -1

    init {
        answers = items as MutableList<Answer>
        inflater = LayoutInflater.from(context)
    }

    fun getListener(): OnItemSelectedListener? {
        return listener
    }

    fun setListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        bindItem(viewHolder, position)
    }

    fun bindItem(viewHolder: ViewHolder, position: Int) {
        // This is set to true or false on every bind because recycled row views would otherwise
        // keep the check mark of the row they showed before.
        viewHolder.getRadioButton().isChecked = position == selectedPosition
        viewHolder.getTextView().text = answers[position].answerText
    }

    override fun getItemCount(): Int {
        return answers.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return inflateViewHolder(viewGroup, i)
    }

    fun inflateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val itemView = inflater.inflate(R.layout.onboarding_radio_button_item_v2, viewGroup, false)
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
            // The old index is notified before it is overwritten, so that row redraws unchecked,
            // and the second call redraws the new row checked. For example, moving from row 2 to
            // row 4 rebinds rows 2 and 4.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)
            // The listener is optional; without one the selection still moves but nobody is told.
            if (listener != null) {
                listener!!.onItemSelected(selectedPosition)
            }
        }
    }
}
