/*
 * A banner with a message and an action button, built by inflating its own layout into itself and
 * reading its first message from XML attributes. Its child views are found by id through a small
 * lazy cache, which the text setter, setState and the button's click handler all use. The click
 * handler calls whatever listener is set at the moment of the click, so the listener can be
 * assigned after inflation.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.R.styleable as PhotoBannerStyleable
import com.matchlatam.ourtimeapp.R

class PhotoBanner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
                                           ) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The setter writes to the inflated TextView, so it must only run once the layout exists,
     * which is why init inflates before reading attributes.
     */
    var text: CharSequence = ""
        set(value) {
            findCachedView<TextView>(ViewIds.instructionsTextView)!!.text = value
            field = value
        }

    var listener: (() -> Unit)? = null

    init {

        LayoutInflater.from(context)
                .inflate(R.layout.view_photo_error_banner, this, true)

        with(
                context.obtainStyledAttributes(
                        attrs,
                        PhotoBannerStyleable.PhotoBanner
                                              )
        ) {
            // Index 0 is the first attribute of the PhotoBanner styleable, and a missing attribute
            // gives an empty message. recycle() hands the TypedArray back for reuse, so it must
            // come after the last read.
            text = getText(0) ?: ""
            recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findCachedView<Button>(ViewIds.actionButton)?.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setState(state: BannerState) {

        // Destructures into text color, button background drawable and banner background color;
        // for RED the text and button outline are wine on a salmon background, for BLACK white on
        // black.
        val (textColor, buttonTextStyle, backgroundColor) =
                when(state) {
                    BannerState.RED   -> Triple(
                            R.color.style_guide_wine,
                            R.drawable.wine_stroke_btn_bg_small,
                            R.color.style_guide_salmon)
                    BannerState.BLACK -> Triple(
                            R.color.style_guide_white,
                            R.drawable.white_stroke_btn_bg_small,
                            R.color.style_guide_black)
                }

        with(findCachedView<RelativeLayout>(ViewIds.containerLayout)!!) {
            setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor))
        }
        with(findCachedView<TextView>(ViewIds.instructionsTextView)!!) {
            setTextColor(ContextCompat.getColor(getContext(), textColor))
        }
        with(findCachedView<Button>(ViewIds.actionButton)!!) {
            setTextColor(ContextCompat.getColor(getContext(), textColor))
        }
        with(findCachedView<Button>(ViewIds.actionButton)!!) {
            setBackgroundResource(buttonTextStyle)
        }
    }

    enum class BannerState {
        RED, BLACK
    }

    /**
     * This initializer runs after the init block, so the entries cached while init set the text
     * are dropped and looked up again on first use.
     */
    private var viewCache: HashMap<Int, View>? = null

    fun <T : View> findCachedView(id: Int): T? {

        // Mirrors Kotlin Android Extensions' caching behavior
        if(viewCache == null) viewCache =
                HashMap()
        // A null lookup result is stored too, but since it reads as missing it is searched for
        // again on the next call.
        if(viewCache!![id] == null) viewCache!![id] =
                findViewById(id)

        return viewCache!![id] as T?
    }
}
