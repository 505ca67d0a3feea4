/*
 * Shows a fixed list of MiniEssayViewData as RecyclerView rows. Each row inflates
 * profile_mini_essay_item, and bind passes the title, shortened content and blobId to the
 * MiniEssayView inside it. The item count follows the list's size, and nothing here announces
 * changes to the list.
 */
package com.zentafen.matchlocal.flows.profile

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.helpers.inflate
import com.matchlatam.ourtimeapp.R

class MiniEssayAdapter(private val viewModels: List<MiniEssayViewData>) :
        RecyclerView.Adapter<MiniEssayAdapter.MiniEssayViewHolder>() {

    companion object {}

    override fun onBindViewHolder(holder: MiniEssayViewHolder, position: Int) {
        holder.bind(viewModels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniEssayViewHolder {
        val inflated = parent.inflate(
            R.layout.profile_mini_essay_item
        )
        // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
        return MiniEssayViewHolder(inflated as LinearLayout)
    }

    override fun getItemCount(): Int {
        return viewModels.size
    }

    inner class MiniEssayViewHolder(private val layout: LinearLayout) :
            RecyclerView.ViewHolder(layout) {

        fun bind(viewModel: MiniEssayViewData) {
            // Only the content is cut to its first 265 characters; title and blobId are passed on as given.
            val content: String = viewModel.content.take(265)
            // The view is looked up by id on every bind instead of being cached in the holder. The
            // whiteText flag is not passed on.
            layout.findViewById<MiniEssayView>(R.id.mini_essay_view)
                .setEssay(viewModel.title, content, viewModel.blobId)
        }
    }
}
