/*
 * Shows boost-result profiles in a RecyclerView, one row per item with name, age and location,
 * online status and a small photo. Row views are bound through ButterKnife when each holder is
 * created. Tapping a row logs a profile-view action and opens that user's profile. Binding, item
 * count and taps all read the same list, which setItems replaces.
 */
package com.zentafen.matchlocal.flows.boost

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.zentafen.android.networklib.model.ResponseItem
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.PhotoLoader
import com.zentafen.matchlocal.flows.onlinestatus.toOnlineStatus
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity
import com.matchlatam.ourtimeapp.R

class BoostResultsAdapter(private val mContext: Context, private var mTopSpotImpressionsItemList: List<ResponseItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.boost_results_item, viewGroup, false)
        return BoostResultsHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates BoostResultsHolder, so this cast holds.
        val holder = viewHolder as BoostResultsHolder

        val item = mTopSpotImpressionsItemList[position]
        holder.mBoostItemUserNameTextView.text = item.userName
        // Age and location fill the two placeholders of the shared short-about string.
        holder.mBoostItemAgeAndLocationTextView.text = mContext.getString(R.string.label_short_about_brief2, item.age, item.location)
        val onlineStatus = item.toOnlineStatus()
        holder.mStatusIndicator.setOnlineStatus(onlineStatus)
        PhotoLoader.loadSmall(item.photoUrl, holder.mBoostItemImageView)
    }

    override fun getItemCount() = mTopSpotImpressionsItemList.size

    /**
     * Replaces the list that binding, counting and tap handling all read.
     */
    fun setItems(topSpotImpressionsItemList: List<ResponseItem>) {
        this.mTopSpotImpressionsItemList = topSpotImpressionsItemList
    }

    /**
     * Inner so that taps can read the adapter's current list and context.
     */
    inner class BoostResultsHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        @BindView(R.id.boost_item_username_text_view)
        lateinit var mBoostItemUserNameTextView: TextView
        @BindView(R.id.boost_item_age_and_location_text_view)
        lateinit var mBoostItemAgeAndLocationTextView: TextView
        @BindView(R.id.boost_item_status_image_view)
        lateinit var mStatusIndicator: OnlineStatusImageView
        @BindView(R.id.boost_item_image_view)
        lateinit var mBoostItemImageView: ImageView

        init {
            ButterKnife.bind(this, v)
            v.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            openProfile()
        }

        private fun openProfile() {
            val position = adapterPosition
            // adapterPosition is NO_POSITION (-1) while the row is detached or awaiting layout,
            // and setItems may have replaced the list, so out-of-range positions are ignored.
            if (position >= 0 && position < mTopSpotImpressionsItemList.size) {
                val item = mTopSpotImpressionsItemList[position]
                PageViewTracker.trackUserActionLeadingToProfileView("_BOOST_RESULTS_PROFILEVIEWED", item.userId)
                // A missing age is passed as 0.
                ProfileG4Activity.start(mContext, item.userId, false, false, item.userName, item.age ?: 0, item.location, item.toOnlineStatus(), item.profileInfo, item.photoUrl)
            }
        }
    }

}
