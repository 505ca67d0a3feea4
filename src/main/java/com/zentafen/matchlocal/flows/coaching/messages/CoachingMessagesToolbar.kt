/*
 * Custom toolbar view that inflates its own layout and fills up to three coach avatar slots inside
 * a team layout. The activity calls bindCoaches from its conversation observer and sets the team
 * click handler once during setup. Because of that, the handler is already attached whenever
 * bindCoaches makes the team layout visible.
 */
package com.zentafen.matchlocal.flows.coaching.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsMatchCoach
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PhotoLoader
import com.matchlatam.ourtimeapp.R

class CoachingMessagesToolbar @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.toolbar_date_coaching_messages, this, true)
    }

    fun bindCoaches(coachList: List<MatchCoachConversationsMatchCoach>) {
        // An empty list returns before the team layout is made visible, so the layout keeps the
        // visibility set in the inflated XML.
        if (coachList.isEmpty()) return
        val teamLayout = findViewById<RelativeLayout>(ViewIds.teamRelativeLayout)
        teamLayout.visibility = View.VISIBLE
        // Indexes 0 and 1 get the start and middle slots, and every later index writes to the end
        // slot, so with four coaches the fourth is the one shown there.
        coachList.forEachIndexed { index, coach ->
            val coachAvatarRelativeLayout = when(index) {
                0 -> findViewById<View>(ViewIds.startAvatarRelativeLayout)
                1 -> findViewById<View>(ViewIds.middleAvatarRelativeLayout)
                else -> findViewById<View>(ViewIds.endAvatarRelativeLayout)
            }
            PhotoLoader.loadAvatar(coach.primaryPhotoUri, coachAvatarRelativeLayout.findViewById(ViewIds.middleAvatarImageView))
            coachAvatarRelativeLayout.findViewById<TextView>(ViewIds.middleNameTextView).text = coach.handle
            coachAvatarRelativeLayout.visibility = View.VISIBLE
        }
    }

    fun setTeamLayoutClickListener(onBioClicked: () -> Unit) {
        val teamLayout = findViewById<RelativeLayout>(ViewIds.teamRelativeLayout)
        teamLayout.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                onBioClicked()
            }
        })
    }
}
