/*
 * Fills a bar that sums up the connection with another user: a status icon and summary, whose turn
 * it is, the last message with an optional photo, and a label driven by isRff. setProfile first
 * checks that the profile and its connection status, date and type are all present, then runs the
 * three bind steps and makes the whole bar open the message thread. Apart from the Rff label, the
 * bind steps only ever make views visible. A view whose field is missing keeps the visibility the
 * layout gave it.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.model.adapter.ConnectionHistoryType
import com.zentafen.android.networklib.model.adapter.ConnectionsHistoryStatus
import com.zentafen.matchlocal.analytics.PhotoLoader
import com.zentafen.matchlocal.analytics.toDp
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.view_communication_bar.view.*

class CommunicationBarView : ConstraintLayout {

    companion object {
        private val TAG = CommunicationBarView::class.java.simpleName
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing true attaches the inflated views to this view, which is where the synthetic
        // properties such as commBarRootLayout find them.
        LayoutInflater.from(context).inflate(R.layout.view_communication_bar, this, true)
    }

    // Each missing piece logs and returns before any view is changed, so content from an earlier
    // call stays on screen.
    fun setProfile(profile: UserDetails?) {
        if (profile == null) {
            AppLogger.logDebug(TAG, "setProfile --> No profile")
            return
        }

        val connectionStatus = profile.connectionsHistoryStatus

        if (connectionStatus == null) {
            // These checks log under ConnectionCelebrationView's tag, not this view's TAG.
            AppLogger.logDebug(
                ConnectionCelebrationView.getLogTag(),
                "setProfile ---> No connectionsHistoryStatus"
            )
            return
        }

        // None of the bind steps use connectionDate. Here it only acts as a gate.
        if (connectionStatus.connectionDate == null) {
            AppLogger.logDebug(
                ConnectionCelebrationView.getLogTag(),
                "setProfile ---> No connectionDate"
            )
            return
        }

        if (connectionStatus.connectionHistoryStatus == null) {
            AppLogger.logDebug(
                ConnectionCelebrationView.getLogTag(),
                "setProfile ---> No connectionHistoryStatus"
            )
            return
        }

        bindStatus(connectionStatus)
        bindMessage(connectionStatus)
        bindRffVisibility(connectionStatus)

        // The click captures this profile. A later call replaces the listener.
        commBarRootLayout.setOnClickListener { MessagesActivity.start(context, ConversationItem.fromSearchResult(profile)) }
    }

    // Only LikeReceived and MutualMatch set an icon. Any other type keeps the layout's image but
    // still gets the magenta tint and the summary. The yourTurn text goes to
    // waitingForResponseTextView when a message exists and to yourTurnTextView when it does not.
    private fun bindStatus(connectionStatus: ConnectionsHistoryStatus) {
        val connectionSummary = connectionStatus.connectionSummaryText
        if (connectionSummary != null) {
            when (connectionStatus.connectionHistoryStatus) {
                ConnectionHistoryType.LikeReceived -> interactionIconImageView.setImageResource(
                    R.drawable.ic_like_f
                )
                ConnectionHistoryType.MutualMatch -> interactionIconImageView.setImageResource(
                    R.drawable.ic_matches
                )
                else -> Unit
            }
            interactionIconImageView.imageTintList =
                ContextCompat.getColorStateList(context, R.color.style_guide_magenta)
            connectionSummaryTextView.text = connectionSummary
            commBarStatusContainer.visibility = View.VISIBLE
        }

        val yourTurn = connectionStatus.yourTurnText
        if (yourTurn != null) {
            val message = connectionStatus.messageText
            if (message != null) {
                waitingForResponseTextView.text = yourTurn
                waitingForResponseTextView.visibility = View.VISIBLE
            } else {
                yourTurnTextView.text = yourTurn
                yourTurnTextView.visibility = View.VISIBLE
            }
        }
    }

    private fun bindMessage(connectionStatus: ConnectionsHistoryStatus) {
        val message = connectionStatus.messageText
        if (message != null) {
            commBarMessageTextView.text = message
            commBarMessageContainer.visibility = View.VISIBLE
        }

        // The image view is made visible before the load starts, so it shows even while the photo
        // is still loading.
        val externalPhotoUrl = connectionStatus.externalPhotoUrl
        if (externalPhotoUrl != null) {
            commBarMessageImageView.visibility = View.VISIBLE
            PhotoLoader.loadWithHeight(
                externalPhotoUrl,
                commBarMessageImageView,
                8.toDp()
            )
        }
    }

    private fun bindRffVisibility(connectionStatus: ConnectionsHistoryStatus) {
        val isRff = connectionStatus.isRff
        // A null isRff leaves the label exactly as it was.
        if (isRff != null) commBarRffTextView.visibility = if (isRff) View.VISIBLE else View.GONE
    }
}
