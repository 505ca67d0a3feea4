/*
 * Builds a banner that celebrates a connection with another user: a background, a tinted icon and
 * a message, plus the avatars of both users for a mutual match. setProfile turns the profile's
 * connection status into a StatusBanner, and each bind step reads its resources from that banner.
 * A missing profile, status, date or type stops the work before any view is touched.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.matchlocal.analytics.PictureLoader
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import kotlinx.android.synthetic.main.view_connection_celebration.view.*
import org.jetbrains.anko.textColorResource

class ConnectionCelebrationView : RelativeLayout {

    companion object {
        private val TAG = ConnectionCelebrationView::class.java.simpleName
        /**
         * CommunicationBarView logs under this tag through this accessor.
         */
        fun getLogTag() = TAG
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_connection_celebration, this, true)
    }

    fun setProfile(profile: UserDetails?) {
        // The return inside run exits setProfile itself. After this point profile is known to be
        // non-null, which lets it be passed to bindAvatars.
        val statusBanner = resolveStatusBanner(profile ?: run {
            AppLogger.logDebug(TAG, "setProfile ---> No profile")
            return
        }) ?: return

        bindBackground(statusBanner)
        bindIcon(statusBanner)
        bindMessage(statusBanner)

        // Avatars are only ever shown here, never hidden. A view reused after a mutual match keeps
        // them visible.
        if (statusBanner is MutualMatchStatus) {
            bindAvatars(profile)
        }
    }

    private fun resolveStatusBanner(profile: UserDetails): StatusBanner? {
        val connectionStatus = profile.connectionsHistoryStatus

        if (connectionStatus == null) {
            AppLogger.logDebug(TAG, "setProfile ---> No connectionsHistoryStatus")
            return null
        }

        val date = connectionStatus.connectionDate

        if (date == null) {
            AppLogger.logDebug(TAG, "setProfile ---> No connectionDate")
            return null
        }

        val type = connectionStatus.connectionHistoryStatus

        if (type == null) {
            AppLogger.logDebug(TAG, "setProfile ---> No connectionHistoryStatus")
            return null
        }

        // isFemale is true only when the gender of userSummary.self equals 2.
        return StatusBanner.create(
            status = type,
            connectionDate = date,
            isFemale = profile.userSummary.self.gender == 2
        )
    }

    private fun bindBackground(statusBanner: StatusBanner) {
        iv_background.setImageResource(statusBanner.backgroundRes)
        // The banner's ratio becomes the background's alpha.
        iv_background.alpha = statusBanner.ratio
    }

    private fun bindIcon(statusBanner: StatusBanner) {
        iv_icon.setImageResource(statusBanner.iconRes)
        iv_icon.imageTintList =
            ContextCompat.getColorStateList(context, statusBanner.colorRes)
    }

    private fun bindMessage(statusBanner: StatusBanner) {
        tv_message.text = statusBanner.getMessage(context)
        // The text uses the same colour resource as the icon tint, so the two always match.
        tv_message.textColorResource = statusBanner.colorRes
    }

    /**
     * The first avatar belongs to the profile shown. The second belongs to the current user, read
     * from AppPreferences. A null thumbnail URL skips loading, but the view is still left visible.
     */
    private fun bindAvatars(profile: UserDetails) {
                iv_avatar_first.visibility = View.VISIBLE
                iv_avatar_second.visibility = View.VISIBLE

                val otherUserPhotoUrl =
                    PictureLoader.toSmallThumbnailUrl(
                        profile.userSummary.primaryPhotoUri
                    )

                loadFirstAvatar(otherUserPhotoUrl)

                val currentUser = AppPreferences.getCurrentUserProfile()
                val currentUserPhotoUrl =
            PictureLoader.toSmallThumbnailUrl(
                        currentUser.getPrimaryPhotoUri()
                    )

                loadSecondAvatar(currentUserPhotoUrl)
    }

    private fun loadFirstAvatar(url: String?) {
        if (url != null) {
            createAvatarRequest(url).into(iv_avatar_first)
        }
    }

    private fun loadSecondAvatar(url: String?) {
        if (url != null) {
            createAvatarRequest(url).into(iv_avatar_second)
        }
    }

    /**
     * If loading fails, the round shadow avatar is shown. The request sets no placeholder or
     * resize.
     */
    private fun createAvatarRequest(url: String): RequestCreator {
        return Picasso
            .get()
            .load(url)
            .error(R.drawable.ic_avatar_round_shadow)
    }
}
