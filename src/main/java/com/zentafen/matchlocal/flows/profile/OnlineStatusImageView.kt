/*
 * Shows a small status icon for an OnlineStatus: each of the three active states gets its own
 * drawable and makes the view visible, while any other status hides the view.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus
import com.matchlatam.ourtimeapp.R

class OnlineStatusImageView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
             ) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    fun setOnlineStatus(onlineStatus: OnlineStatus) {
        var resId: Int = -1
        visibility = when(onlineStatus) {
            OnlineStatus.ONLINE            -> {
                resId = R.drawable.ic_active
                View.VISIBLE
            }
            OnlineStatus.RECENTLY_ACTIVE   -> {
                resId = R.drawable.ic_recentlyactive
                View.VISIBLE
            }
            OnlineStatus.RECENTLY_ACTIVE_LONG -> {
                resId = R.drawable.ic_recentlyactive_yellow
                View.VISIBLE
            }
            else -> View.GONE
        }
        // For a hidden status the image is left unchanged, so the last drawable stays set but
        // isn't drawn because the view is GONE.
        if (resId == -1) return
        setImageResource(resId)
    }
}
