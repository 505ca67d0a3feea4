/*
 * Binds a list of coach profiles to rows whose layout the caller chooses, showing each coach's
 * avatar, handle and bio. Each holder looks up its three views once when it is created, and
 * binding only fills them in.
 */
package com.zentafen.matchlocal.flows.coaching.bio

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsMatchCoach
import com.zentafen.matchlocal.analytics.PhotoLoader
import com.zentafen.matchlocal.helpers.inflate
import com.matchlatam.ourtimeapp.R

/**
 * The list is read by position and is neither copied nor changed here. This class does not tell
 * RecyclerView about changes made to the list elsewhere.
 */
class CoachBioAdapter(private val coaches: ArrayList<MatchCoachConversationsMatchCoach>, private val layoutId: Int) : RecyclerView.Adapter<CoachBioAdapter.CoachBioViewHolder>() {

    override fun getItemCount(): Int {
        return coaches.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoachBioViewHolder {
        val view = parent.inflate(layoutId)

        return CoachBioViewHolder(view)
    }

    override fun onBindViewHolder(holder: CoachBioViewHolder, position: Int) {
        val coach = coaches[position]

        PhotoLoader.loadAvatar(coach.primaryPhotoUri, holder.avatarImageView)
        holder.nameTextView.text = coach.handle
        holder.summaryTextView.text = coach.bio
    }

    /**
     * Whatever layoutId the adapter gets must contain views with these three ids, because the
     * lookups run for every holder created.
     */
    class CoachBioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarImageView: ImageView
        val nameTextView: TextView
        val summaryTextView: TextView

        init {
            avatarImageView = itemView.findViewById(R.id.middleAvatarImageView)
            nameTextView = itemView.findViewById(R.id.middleNameTextView)
            summaryTextView = itemView.findViewById(R.id.summaryTextView)
        }
    }
}
