/*
 * Provides a custom toolbar for one liked profile that inflates its own layout into itself and
 * offers setters for the handle, the avatar, the background and the icon tint. The child views are
 * looked up once in onFinishInflate and kept in nullable fields. Every public method reaches them
 * through safe calls, so before that lookup, or if it never runs, those methods leave the child
 * views unchanged. Each method touches only its own views or the background, so callers may apply
 * them in any order.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.profile

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zentafen.matchlocal.analytics.PictureLoader
import com.matchlatam.ourtimeapp.R
import com.squareup.picasso.Picasso

class LikesYouProfileToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var profileImage: ImageView? = null
    private var handleText: TextView? = null
    private var backArrow: AppCompatImageView? = null
    private var overflowIcon: AppCompatImageView? = null

    init {
        // Inflating with this as the root attaches the layout's views directly under the toolbar,
        // which is why onFinishInflate can later find them by id.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.likes_profile_toolbar, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        handleText = findViewById(R.id.profileHandleText)
        profileImage = findViewById(R.id.profileHeaderThumbnail)
        backArrow = findViewById(R.id.likesProfileBackArrow)
        overflowIcon = findViewById(R.id.likesProfileOverflowIcon)
    }

    fun setProfile(handle: String, photoUrl: String?) {
        handleText?.text = handle

        // A null URL shows the round placeholder at once. A non-null URL is loaded asynchronously
        // as the small thumbnail from PictureLoader.toSmallThumbnailUrl, and the same placeholder
        // is used if loading fails.
        if (photoUrl == null) {
            profileImage?.setImageResource(R.drawable.ic_avatar_round_shadow)
        } else {
            Picasso.get().load(PictureLoader.toSmallThumbnailUrl(photoUrl)).error(R.drawable.ic_avatar_round_shadow).into(profileImage)
        }
    }

    fun showHandle() {
        handleText?.let {
            it.isVisible = true
        }
    }

    /**
     * isInvisible keeps the handle's layout space, unlike GONE, so hiding it leaves the other
     * children where they were.
     */
    fun hideHandle() {
        handleText?.let {
            it.isInvisible = true
        }
    }

    fun showAvatar() {
        profileImage?.let {
            it.isVisible = true
        }
    }

    fun hideAvatar() {
        profileImage?.let {
            it.isInvisible = true
        }
    }

    fun useGradientBackground() {
        setBackgroundResource(R.drawable.gradient_toolbar)
    }

    fun useWhiteBackground() {
        setBackgroundResource(R.color.style_guide_white)
    }

    /**
     * Both icons always get the same tint: true makes the back arrow and overflow icon white, and
     * false makes both black.
     */
    fun setIconsLight(light: Boolean) {
        val tint = if (light) Color.WHITE else Color.BLACK
        backArrow?.imageTintList = ColorStateList.valueOf(tint)
        overflowIcon?.imageTintList = ColorStateList.valueOf(tint)
    }
}
