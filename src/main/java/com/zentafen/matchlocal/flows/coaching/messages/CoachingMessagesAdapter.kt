/*
 * Shows coaching messages as rows that use a single incoming-message layout, each with the message
 * text and an avatar. updateItems is the only path that changes the held list. It diffs the new
 * list against the current one, replaces the contents and lets DiffUtil send the matching
 * notifications to the RecyclerView, and binding then reads rows by position from that list.
 */
package com.zentafen.matchlocal.flows.coaching.messages

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsMatchCoachMessage
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PhotoLoader
import com.zentafen.matchlocal.helpers.inflate
import com.matchlatam.ourtimeapp.R

class CoachingMessagesAdapter : RecyclerView.Adapter<CoachingMessagesAdapter.MessageViewHolder>() {

    /**
     * Owned by the adapter and changed only in place by updateItems, which also passes this same
     * list to the diff callback as the old list.
     */
    private val items = arrayListOf<MatchCoachConversationsMatchCoachMessage>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {

        val layoutRes = R.layout.item_incoming_coaching_message
        return parent.inflate(layoutRes)
                .let {
                    MessageViewHolder(it)
                }
    }

    override fun onBindViewHolder(viewHolder: MessageViewHolder, position: Int) {
        bindItem(viewHolder, position)
    }

    override fun getItemCount() = items.size

    fun bindItem(holder: MessageViewHolder, position: Int) {
        val item = getItem(position)
        with(holder) {
            messageText.text = item.content
            // Any URI other than the fixed one compared here is loaded through PhotoLoader and
            // shows the overlay; the fixed URI falls back to the bundled avatar with no overlay.
            // Both branches set visibility because holders are recycled between rows.
            if (item.primaryPhotoUri != "https://images.coaching-app.example/coaching/coaches/64x64/default.png") {
                PhotoLoader.loadAvatar(item.primaryPhotoUri, mainAvatar)
                with(overlayAvatar) {
                    visibility = View.VISIBLE
                }
            } else {
                mainAvatar.setImageResource(R.drawable.ic_coach_avatar)
                with(overlayAvatar) {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun getItem(position: Int): MatchCoachConversationsMatchCoachMessage {
        return items[position]
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val messageText = itemView.findViewById<TextView>(ViewIds.messageText)
        val mainAvatar = itemView.findViewById<ImageView>(ViewIds.mainAvatarImageView)
        val overlayAvatar = itemView.findViewById<ImageView>(ViewIds.overlayAvatarImageView)

    }

    fun updateItems(newItemList: ArrayList<MatchCoachConversationsMatchCoachMessage>) {
        // The diff must be computed before clear, because the callback reads this same items list
        // as its old list; clearing first would make every update look like pure insertions.
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, newItemList))
        items.clear()
        items.addAll(newItemList)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ItemDiffCallback(private val oldItems: ArrayList<MatchCoachConversationsMatchCoachMessage>,
                                 private val newItems: ArrayList<MatchCoachConversationsMatchCoachMessage>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Both checks compare with equals, so an edited message counts as a different item and is
         * dispatched as a removal plus an insertion, not as a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    companion object
}
