/*
 * Shows one essay under a title chosen by profile type, with the text collapsed to six lines in an
 * ExpandableTextView.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.util.isFlagged
import com.zentafen.matchlocal.widget.ExpandableTextView
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.view_full_essay.view.*

class FullEssayView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_full_essay, this, true)
    }

    fun setEssay(
        profileG4: UserDetails,
        profileType: BaseProfileView.ProfileType,
        content: String
    ) {
        // The cast throws if the layout's view is not an ExpandableTextView.
        tv_full_essay_title.text = getEssayTitle(profileG4, profileType)
        (tv_full_essay_content_expandable as ExpandableTextView).apply {
            setText(content)
            // setMaxLines(6) runs after setText here, the reverse of the order MiniEssayView uses.
            setMaxLines(6)
        }
    }

    private fun getEssayTitle(person: UserDetails, profileType: BaseProfileView.ProfileType): String {
        // Your own profile always gets the same title. For any other profile, isFlagged picks
        // between the two other titles.
        val titleResId = when (profileType) {
            BaseProfileView.ProfileType.MY_PROFILE -> R.string.in_my_own_words
            else -> if (person.isFlagged) R.string.in_his_own_words else R.string.in_her_own_words
        }

        return context.getString(titleResId)
    }
}
