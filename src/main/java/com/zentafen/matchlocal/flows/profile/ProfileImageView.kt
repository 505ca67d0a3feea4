/*
 * Displays one profile photo with an optional caption overlay and a pending-approval marker. Every
 * constructor inflates the layout and binds the four lateinit views, so bindPhoto can be called
 * any time after construction. bindPhoto loads the image and wires a click on the photo that hands
 * its URI to a callback or, with no callback, posts an event on the default EventBus. It sets up a
 * caption toggle only when the photo has a caption.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zentafen.android.networklib.model.ProfilePhoto
import com.zentafen.matchlocal.analytics.PhotoLoader
import com.matchlatam.ourtimeapp.R
import org.greenrobot.eventbus.EventBus

class ProfileImageView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    lateinit var profilePhoto: AppCompatImageView
    lateinit var photoCaption: TextView
    lateinit var captionIcon: AppCompatImageView
    lateinit var pendingLayout: ViewStub

    fun initViews(context: Context) {
        // With a root given, the layout is attached to this view and the returned view is this
        // one, so the lookups search the inflated children.
        val inflate = View.inflate(context, R.layout.profile_image_view, this)
        profilePhoto = inflate.findViewById(R.id.profile_image_view)
        photoCaption = inflate.findViewById(R.id.photo_caption)
        captionIcon = inflate.findViewById(R.id.modifyCaptionButton)
        pendingLayout = inflate.findViewById(R.id.profile_photo_item_pending_layout)
    }

    fun bindPhoto(photo: ProfilePhoto, callback: TextCallback?) {
        val uri = photo.uri
        PhotoLoader.loadSized(uri, profilePhoto)
        profilePhoto.setOnClickListener(PhotoClickListener(uri, callback))
        // Caption, icon and tint are reset first so nothing from an earlier bound photo remains
        // when the new one has no caption.
        photoCaption.text = ""
        captionIcon.visibility = GONE
        photoCaption.visibility = GONE
        profilePhoto.clearColorFilter()
        photoCaption.text = ""
        captionIcon.visibility = GONE
        photo.caption?.let {
            photoCaption.text = it
            captionIcon.visibility = VISIBLE
            captionIcon.setOnClickListener(View.OnClickListener {
                // Acts as a toggle: showing the caption also tints the photo with the disabled
                // blue drawn over its pixels (SRC_ATOP), and hiding the caption clears the tint.
                if (photoCaption.getVisibility() == GONE) {
                    photoCaption.setVisibility(VISIBLE)
                    profilePhoto.setColorFilter(ContextCompat.getColor(context, R.color.style_guide_blue_disabled),
                            PorterDuff.Mode.SRC_ATOP)
                } else {
                    photoCaption.setVisibility(GONE)
                    profilePhoto.clearColorFilter()
                }
            })
        }

        // The pending layout is shown for unapproved photos and hidden otherwise. Making a ViewStub
        // visible inflates its layout.
        if (!photo.isApproved) {
            pendingLayout.visibility = VISIBLE
        } else {
            pendingLayout.visibility = GONE
        }
    }

    private class PhotoClickListener internal constructor(private val photoUri: String?, private val textCallback: TextCallback?) : View.OnClickListener {
        override fun onClick(v: View) {
            // A null URI makes the click do nothing; a callback, when one is given, takes priority
            // over the event.
            if (photoUri != null) {
                if (textCallback != null) {
                    textCallback.onText(photoUri)
                } else {
                    EventBus.getDefault().post(PhotoClickEvent(photoUri))
                }
            }
        }
    }
}
