/*
 * A card view that shows one benefit as a title and a description. It reads both from the
 * CoachingBenefitView XML attributes when created, and its two properties push any later value
 * straight into the matching TextView.
 */
package com.zentafen.matchlocal.flows.coaching.price

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.zentafen.matchlocal.R.styleable as PhotoBannerStyleable
import com.zentafen.matchlocal.R.id as ViewIds
import com.matchlatam.ourtimeapp.R

class CoachingBenefitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    var title: CharSequence? = null
        set(value) {
            field = value
            findViewById<TextView>(ViewIds.titleTextView).text = value
        }

    var description: CharSequence? = null
        set(value) {
            field = value
            findViewById<TextView>(ViewIds.descriptionTextView).text = value
        }

    init {
        // The layout must be inflated before the attributes are read, because assigning title and
        // description below runs setters that look up the inflated TextViews.
        LayoutInflater.from(context).inflate(R.layout.view_coaching_benefit, this, true)
        context.obtainStyledAttributes(attrs, PhotoBannerStyleable.CoachingBenefitView).apply {
            // Styleable indices: 1 = title, 0 = description
            title = getText(1)
            description = getText(0)
            // The TypedArray is recycled once both texts are copied into properties, so it is not
            // read after this.
            recycle()
        }

        findViewById<TextView>(ViewIds.titleTextView).text = title
        findViewById<TextView>(ViewIds.descriptionTextView).text = description
    }
}
