/*
 * Renders a flat list of EditQuestionHolder entries as two kinds of rows. Header rows show only a
 * label, and question rows show a title, a summary of the chosen answers and an icon chosen by
 * form key. The owner passes in a complete list through setItems, which replaces the previous list
 * and redraws every row. getItemViewType chooses the row kind by whether a holder has a question,
 * and row taps go, with the tapped holder, to the listener the owner sets.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import android.util.ArrayMap
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.android.networklib.model.Answer
import com.zentafen.android.networklib.model.EditProfileQuestion
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.HeightConverter
import com.matchlatam.ourtimeapp.R

class EditSeekAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setItems stores the caller's list itself in place of this one.
     */
    private var items: MutableList<EditQuestionHolder?> = mutableListOf()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Keys are exact, case-sensitive form keys; seekReligion and seekMarital use the same
     * drawable.
     */
    private var iconMap: ArrayMap<String?, Int?> = ArrayMap()
    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: EditQuestionHolder?)
    }

    init {
        iconMap["heightSeek"] = R.drawable.ic_height
        iconMap["seekBodyType"] = R.drawable.ic_bodytype
        iconMap["seekAge"] = R.drawable.ic_age
        iconMap["seekEthnicity"] = R.drawable.ic_ethnicity
        iconMap["seekReligion"] = R.drawable.ic_relationships
        iconMap["seekEducation"] = R.drawable.ic_education
        iconMap["seekDrink"] = R.drawable.ic_drink
        iconMap["seekSmoke"] = R.drawable.ic_smoke
        iconMap["seekMarital"] = R.drawable.ic_relationships
        iconMap["seekWantKids"] = R.drawable.ic_wantkids
        iconMap["seekHaveKids"] = R.drawable.ic_havekids
        iconMap["seekLanguage"] = R.drawable.ic_languages
        iconMap["seekPolitic"] = R.drawable.ic_politics
        iconMap["seekHavePet"] = R.drawable.ic_pets
        iconMap["seekExercise"] = R.drawable.ic_exercise
    }

    /**
     * Unknown keys, including the empty string used for a null formKey, fall back to the exercise
     * icon.
     */
    fun getIconRes(formKey: String): Int {
        val resId: Int? = iconMap[formKey]
        return if (resId != null) resId else R.drawable.ic_exercise
    }

    fun setItems(items: MutableList<EditQuestionHolder?>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item: EditQuestionHolder? = items[position]
        // A null entry, or one without a question, is drawn as a header.
        return when {
            item?.question != null -> QUESTION_VIEW_TYPE
            else -> HEADER_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == QUESTION_VIEW_TYPE) {
            val view = inflater.inflate(R.layout.seeking_advance_edit_profile_item, viewGroup, false)
            QuestionViewHolder(view)
        } else {
            val headerView = inflater.inflate(R.layout.seeking_advance_edit_profile_header_item, viewGroup, false)
            HeaderViewHolder(headerView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: EditQuestionHolder? = items[position]
        when {
            holder is QuestionViewHolder -> holder.bind(item)
            holder is HeaderViewHolder -> holder.bind(item)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: EditQuestionHolder?) {
            item?.question?.let { question: EditProfileQuestion? ->
                itemView.findViewById<TextView>(ViewIds.qFormKey).text = question?.displayTitle
                val answerSummary: String = buildSummary(question?.formKey ?: "", question?.answerList as List<Answer>)
                itemView.findViewById<TextView>(ViewIds.qValue).text = answerSummary
                itemView.findViewById<ImageView>(ViewIds.icon).setImageResource(getIconRes(question.formKey
                        ?: ""))
            }
        }

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed, or after the data
                // is reset but before the next layout, so taps in that window are dropped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) listener?.onItemClick(items[position])
            }
        }
    }

    /**
     * For heightSeek, answers[2] and answers[3] give the start and end heights, so that question
     * needs at least four answers whose answerValue parses as an integer. For example, 120 and 215
     * become 132 and 208. On site one both ends are converted to feet and inches; elsewhere they
     * are shown in centimetres.
     */
    private fun buildSummary(formKey: String, answers: List<Answer>): String {
        val value: StringBuilder = StringBuilder()

        if ("heightSeek" == formKey) {
            // Heights are limited to the range 132..208 cm
            val min: Int = if (answers[2].answerValue.toInt() >= 132) answers[2].answerValue.toInt() else 132
            val maxCm: Int = if (answers[3].answerValue.toInt() <= 208) answers[3].answerValue.toInt() else 208
            val height_start_ft_in: Pair<Int, Int> = HeightConverter.cmToFeetInches(min)
            val uHeight: Pair<Int, Int> = HeightConverter.cmToFeetInches(maxCm)
            if (SiteUtils.isSiteOne()) return inflater.context.getString(R.string.text_edit_seek_height, inflater.context.getString(R.string.text_height, height_start_ft_in.first, height_start_ft_in.second), inflater.context.getString(R.string.text_height, uHeight.first, uHeight.second))
            else return inflater.context.getString(R.string.text_edit_seek_height, inflater.context.getString(R.string.text_height_cm, min), inflater.context.getString(R.string.text_height_cm, maxCm))
        }

        // For every other key the selected answers are joined. With A and C selected out of A, B
        // and C, this builds "A, C, " and returns "A, C" once the trailing separator is removed;
        // if nothing is selected it returns the no-preference string.
        answers.forEach { answer: Answer ->
            if (answer.isSelected) {
                value.append(answer.answerText)
                value.append(", ")
            }
        }
        val s: String = value.toString()

        return if (s.isBlank()) inflater.context.getString(R.string.profile_edit_no_preference) else value.toString().removeSuffix(", ");
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: EditQuestionHolder?) {
            itemView.findViewById<TextView>(ViewIds.header).text = item?.label
        }
    }

    companion object {
        /**
         * The two values only need to differ: getItemViewType returns them, and onCreateViewHolder
         * maps each one back to its layout.
         */
        private var HEADER_VIEW_TYPE = 1
        private var QUESTION_VIEW_TYPE = 2
    }
}
