/*
 * Shows a short essay next to a coloured blob, placing the blob on alternating sides and picking
 * its colour by position. setEssay fills the title and the uncapped content. It then rewrites the
 * RelativeLayout rules so the blob sits at one parent edge and the content container sits beside
 * it.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.zentafen.matchlocal.widget.ExpandableTextView
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.view_mini_essay.view.*

class MiniEssayView : RelativeLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_mini_essay, this, true)
    }

    fun setEssay(title: String, content: String, position: Int) {
        tv_mini_essay_title.text = title
        (tv_mini_essay_content_expandable as ExpandableTextView).apply {

            // Int.MAX_VALUE lines means the content is never collapsed.
            setMaxLines(Int.MAX_VALUE)
            setText(content)
        }

        // Odd positions put the blob at the start and the content after it
        if (isOddIndex(position)) {
            // Even positions get the layout's own rules back in the else branch.
            alignBlobLeft()
            // Each branch removes the opposite rule before adding its own. A reused view therefore
            // never holds START_OF and END_OF together from an earlier position.
            val bodyViewLayoutParams = layout_content.layoutParams as LayoutParams
            bodyViewLayoutParams.removeRule(START_OF)
            bodyViewLayoutParams.addRule(END_OF,iv_mini_essay_blob.id)
        } else {
            alignBlobRight()
            val bodyViewLayoutParams = layout_content.layoutParams as LayoutParams
            bodyViewLayoutParams.removeRule(END_OF)
            bodyViewLayoutParams.addRule(START_OF, iv_mini_essay_blob.id)
        }

        iv_mini_essay_blob.setImageResource(getBlobDrawable(position))
    }

    // In Kotlin, -1 % 2 is -1, so a negative odd index counts as even.
    private fun isOddIndex(index: Int): Boolean = index % 2 == 1

    private fun alignBlobLeft() {
        val blobLayoutParams = iv_mini_essay_blob.layoutParams as LayoutParams
        blobLayoutParams.removeRule(ALIGN_PARENT_END)
        blobLayoutParams.addRule(ALIGN_PARENT_START)
    }

    private fun alignBlobRight() {
        val blobLayoutParams = iv_mini_essay_blob.layoutParams as LayoutParams
        blobLayoutParams.removeRule(ALIGN_PARENT_START)
        blobLayoutParams.addRule(ALIGN_PARENT_END)
    }

    // Positions 0 to 4 each get their own colour. Position 7, or any negative position, falls to
    // salmon, and since 7 is odd its blob goes on the left.
    private fun getBlobDrawable(position: Int): Int = when (position) {
        0 -> R.drawable.ic_mini_essay_blob_magenta
        1 -> R.drawable.ic_mini_essay_blob_cyan
        2 -> R.drawable.ic_mini_essay_blob_wine
        3 -> R.drawable.ic_mini_essay_blob_purple
        4 -> R.drawable.ic_mini_essay_blob_blue
        else -> R.drawable.ic_mini_essay_blob_salmon
    }
}
