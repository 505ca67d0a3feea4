/*
 * Builds a labelled search field from the match_search_view layout: an autocomplete text field
 * inside a frame, plus a label, an error text, a search icon and a clear icon. Styled XML
 * attributes are read once in init and applied to those children. setupListeners then wires the
 * field's text watcher, its focus listener and the clear icon's click handler. Gaining focus
 * slides the field down and shows the label; losing focus with empty text slides it back and
 * restores the hint. errorState is set by setError and reset by clearError or the clear icon.
 * While it is set, focus gain does not replace the error colours and focus loss does not replace
 * the error background.
 */
package com.zentafen.matchlocal.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.matchlatam.ourtimeapp.R

@Suppress("DEPRECATION")
class MatchSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Read from the field at the end of init, after the_hint is applied. restoreHint puts it back
     * on every focus loss, so a hint set directly on the field later is overwritten then.
     */
    private lateinit var defaultHint: String
    /**
     * True only between setError and the next clearError or clear-icon tap. The focus handler
     * reads it to skip the focused styling and the background reset.
     */
    var errorState: Boolean = false
        private set
    /**
     * A single outside listener, replaced on each setFocusChangeListener call. It is called after
     * this view has restyled itself on every focus change of the field.
     */
    private var focusListener: FocusChangeListener? = null
    /**
     * -1 means no height attribute. getDimensionPixelSize below falls back to NO_ID, which is -1,
     * so an absent attribute keeps this value and onAttachedToWindow leaves the frame height
     * alone.
     */
    private var layoutHeight: Int = -1
    /**
     * When true, the clear icon is made invisible once in init and every later visibility change
     * to it is skipped, so it stays hidden.
     */
    private var hideClearIcon: Boolean = false

    init {
        val mInflater = LayoutInflater.from(context)
        // Attaches the inflated children to this layout, so every findViewById in this class finds
        // them.
        mInflater.inflate(R.layout.match_search_view, this, true)

        // Without XML attributes the children keep the layout's defaults, and only the hint
        // capture and listener setup below run.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.MatchSearchView,
                0,
                0
            )
            // Each optional attribute falls back to NO_ID or 0, and the matching if-block below
            // applies it only when it differs from that fallback.
            val hintRef = ta.getResourceId(R.styleable.MatchSearchView_the_hint, NO_ID)
            val nextFocusDownViewId = ta.getResourceId(
                R.styleable.MatchSearchView_the_nextFocusDownViewId, NO_ID
            )
            val backgroundRef = ta.getResourceId(R.styleable.MatchSearchView_the_background, NO_ID)
            layoutHeight =
                    ta.getDimensionPixelSize(R.styleable.MatchSearchView_the_layout_height, NO_ID)
            val searchLabelSize = ta.getDimensionPixelSize(
                R.styleable.MatchSearchView_the_label_text_size, 0
            )
            val searchLabelRef =
                ta.getResourceId(R.styleable.MatchSearchView_the_label_text, NO_ID)
            val errorLabelRed =
                ta.getResourceId(R.styleable.MatchSearchView_the_error_text, NO_ID)
            val iconRef = ta.getResourceId(R.styleable.MatchSearchView_the_icon, NO_ID)
            val textSize = ta.getDimensionPixelSize(R.styleable.MatchSearchView_the_text_size, 0)
            // A declared max length of -1 reads the same as no attribute and adds no length
            // filter.
            val maxLengthRef =
                ta.getInteger(
                    R.styleable.MatchSearchView_the_max_length, NO_ID
                )
            val inputTypeStr = ta.getString(R.styleable.MatchSearchView_the_input_type)
            val textColorRef =
                ta.getResourceId(R.styleable.MatchSearchView_the_text_color, NO_ID)
            val textColorHintRef =
                ta.getResourceId(R.styleable.MatchSearchView_the_text_color_hint, NO_ID)
            hideClearIcon =
                    ta.getBoolean(R.styleable.MatchSearchView_the_hide_clear_button, false)
            // Every value is read before recycle, because the TypedArray must not be used
            // afterwards.
            ta.recycle()
            if (hintRef != NO_ID) {
                findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).setHint(hintRef)
            }
            if (nextFocusDownViewId != NO_ID) {
                val searchView = findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
                searchView.nextFocusDownId = nextFocusDownViewId
            }
            if (backgroundRef != NO_ID) {
                val searchViewLayout = findViewById<FrameLayout>(ViewIds.searchViewLayout)
                searchViewLayout.background = ContextCompat.getDrawable(context, backgroundRef)
            }
            if (searchLabelSize != 0) {
                val label = findViewById<TextView>(ViewIds.label)
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchLabelSize.toFloat())
            }
            if (searchLabelRef != NO_ID) {
                val label = findViewById<TextView>(ViewIds.label)
                label.setText(searchLabelRef)
            }
            if (errorLabelRed != NO_ID) {
                val errorLabel = findViewById<TextView>(ViewIds.error)
                errorLabel.setText(errorLabelRed)
            }
            // With no icon attribute, 0 is passed, which names no resource, so no image from the
            // attributes is set.
            if (iconRef != NO_ID) {
                val searchIcon = findViewById<ImageView>(ViewIds.searchIcon)
                searchIcon.setImageResource(iconRef)
            } else {
                findViewById<ImageView>(ViewIds.searchIcon).setImageResource(0)
            }
            if (textSize != 0) {
                val searchView = findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
                searchView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }
            if (textColorRef != NO_ID) {
                val searchView = findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
                searchView.setTextColor(
                    ContextCompat.getColor(
                        context, textColorRef
                    )
                )
            }
            if (textColorHintRef != NO_ID) {
                val searchView = findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
                searchView.setHintTextColor(
                    ContextCompat.getColor(
                        context, textColorHintRef
                    )
                )
            }
            if (maxLengthRef != NO_ID) {
                val searchView = findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
                // Replaces the field's input filters with this single length cap.
                searchView.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthRef))
            }
            // Only this one input-type string is recognised; any other value keeps the layout's
            // input type.
            if (inputTypeStr == "textCapWords") {
                val searchView = findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
                searchView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            }
            if (hideClearIcon) {
                val clearIcon = findViewById<ImageView>(ViewIds.clearIcon)
                clearIcon.visibility = INVISIBLE
            }
        }
        defaultHint = findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).hint.toString()
        setupListeners()
    }

    fun setFocusChangeListener(listener: FocusChangeListener)
    {
        this.focusListener = listener
    }

    /**
     * Adds the watcher next to the internal one from setupListeners; it does not replace it.
     */
    fun addTextWatcher(watcher: TextWatcher) {
        findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).addTextChangedListener(watcher)
    }

    /**
     * Restores the non-error look. The label is blue if focused, gray otherwise. errorState is
     * reset.
     */
    fun clearError() {
        errorState = false
        findViewById<TextView>(ViewIds.error).visibility = INVISIBLE
        findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).setTextColor(
            ContextCompat.getColor(
                context, R.color.style_guide_almost_black
            )
        )
        // Unlike the focused style, this uses the plain background even while focused. It leaves
        // the hint, the label position and the icons untouched.
        findViewById<FrameLayout>(ViewIds.searchViewLayout).background =
            ContextCompat.getDrawable(context, R.drawable.search_edit)
        if (hasFocus()) {
            findViewById<TextView>(ViewIds.label).setTextColor(
                ContextCompat.getColor(
                    context, R.color.style_guide_blue
                )
            )
        } else {
            findViewById<TextView>(ViewIds.label).setTextColor(
                ContextCompat.getColor(
                    context, R.color.style_guide_almost_black_70_percent
                )
            )
        }

    }

    /**
     * Applied on focus gain only when errorState is false, so an error look survives refocusing.
     * It also hides the error text.
     */
    private fun applyFocusedStyle() {
        findViewById<TextView>(ViewIds.error).visibility = INVISIBLE
        findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).setTextColor(
            ContextCompat.getColor(
                context, R.color.style_guide_almost_black
            )
        )
        findViewById<FrameLayout>(ViewIds.searchViewLayout).background =
            ContextCompat.getDrawable(context, R.drawable.search_edit_selected)
        findViewById<TextView>(ViewIds.label).setTextColor(
            ContextCompat.getColor(
                context, R.color.style_guide_blue
            )
        )
    }

    /**
     * Turns the field text and label to the error colour, swaps in the error background and shows
     * the error text. The hint, label position and icons are left as they are.
     */
    fun setError() {
        errorState = true
        findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).setTextColor(
            ContextCompat.getColor(
                context, R.color.design_default_color_error
            )
        )
        findViewById<FrameLayout>(ViewIds.searchViewLayout).background =
            ContextCompat.getDrawable(context, R.drawable.search_edit_error)
        findViewById<TextView>(ViewIds.error).visibility = VISIBLE
        findViewById<TextView>(ViewIds.label).setTextColor(
            ContextCompat.getColor(
                context, R.color.design_default_color_error
            )
        )
    }

    private fun setupListeners() {
        // Anchors the suggestion drop-down to the view that carries this layout's own id.
        findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).setDropDownAnchor(id)
        findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).addTextChangedListener(object :
            TextWatcher {
            // Emptying the text hides the clear icon and error text but leaves errorState and the
            // error colours in place. Typing shows the clear icon and hides the search icon, which
            // is shown again only by focus loss or the clear icon.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    if (!hideClearIcon) {
                        findViewById<ImageView>(ViewIds.clearIcon).visibility = INVISIBLE
                    }
                    findViewById<TextView>(ViewIds.error).visibility = INVISIBLE
                } else {
                    if (!hideClearIcon) {
                        findViewById<ImageView>(ViewIds.clearIcon).visibility = VISIBLE
                    }
                    findViewById<ImageView>(ViewIds.searchIcon).visibility = INVISIBLE
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Replaces any focus listener set on the field directly; outside code hooks in through
        // setFocusChangeListener instead.
        findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        // In error state the label is not raised and the hint is not cleared, so
                        // focusing an errored empty field keeps its hint and label position.
                        if (!errorState) {
                            animateLabelUp()
                            clearHint()
                            applyFocusedStyle()
                        }

                        // While focused, the search icon is hidden whether or not there is text;
                        // only the clear icon depends on the text.
                        if (TextUtils.isEmpty(findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).text)) {
                            if (!hideClearIcon) {
                                findViewById<ImageView>(ViewIds.clearIcon).visibility =
                                        INVISIBLE
                            }
                            findViewById<ImageView>(ViewIds.searchIcon).visibility =
                                INVISIBLE
                        } else {
                            if (!hideClearIcon) {
                                findViewById<ImageView>(ViewIds.clearIcon).visibility = VISIBLE
                            }
                            findViewById<ImageView>(ViewIds.searchIcon).visibility =
                                INVISIBLE
                        }
                    } else {
                        restoreHint()
                        // Example: leaving an empty field slides it back to 0 and hides the label,
                        // while leaving "abc" keeps the label up but sets it to the gray colour.
                        if (TextUtils.isEmpty(findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).text)) {
                            animateLabelDown()
                            if (!hideClearIcon) {
                                findViewById<ImageView>(ViewIds.clearIcon).visibility = INVISIBLE
                            }
                            findViewById<ImageView>(ViewIds.searchIcon).visibility = VISIBLE
                        } else {
                            if (!hideClearIcon) {
                                findViewById<ImageView>(ViewIds.clearIcon).visibility = VISIBLE
                            }
                            findViewById<ImageView>(ViewIds.searchIcon).visibility = INVISIBLE
                            // This colour is set in error state too, replacing the label colour
                            // that setError applied.
                            findViewById<TextView>(ViewIds.label).setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.style_guide_almost_black_70_percent
                                )
                            )
                        }
                        // In error state the error background stays after focus is lost.
                        if (!errorState) {
                            findViewById<FrameLayout>(ViewIds.searchViewLayout).background =
                                ContextCompat.getDrawable(context, R.drawable.search_edit)
                        }

                    }
                    // Forwarded after the internal restyling, so the outside listener sees the
                    // updated look.
                    if (focusListener != null) {
                        focusListener!!.onFocusChange(v, hasFocus)
                    }
                }
            }
        findViewById<ImageView>(ViewIds.clearIcon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val et = findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
                // Clearing fires afterTextChanged, which already hides the clear icon and the
                // error text.
                et.text.clear()
                // An unfocused field gets no focus-loss callback from clearFocus, so the idle look
                // is applied here directly.
                if (!et.hasFocus()) {
                    restoreHint()
                    animateLabelDown()
                    if (!hideClearIcon) {
                        findViewById<ImageView>(ViewIds.clearIcon).visibility = INVISIBLE
                    }
                    findViewById<ImageView>(ViewIds.searchIcon).visibility = VISIBLE
                    findViewById<FrameLayout>(ViewIds.searchViewLayout).background =
                        ContextCompat.getDrawable(context, R.drawable.search_edit)
                }
                // Reset before clearFocus so that, for a focused field, the focus-loss handler
                // also restores the plain background. The error text colour on the field is not
                // reset here.
                errorState = false
                et.clearFocus()
            }
        })
    }

    /**
     * Also callable from outside. It shows the label and animates the field's translationY from
     * its current value to 6 dp, converted by DimensionUtils.dpToPx, over 500 ms.
     */
    fun animateLabelUp() {
        findViewById<TextView>(ViewIds.label).visibility = VISIBLE
        val translationYAnim =
            ObjectAnimator.ofFloat(
                findViewById<MatchAutoCompleteTextView>(ViewIds.searchView), "translationY",
                DimensionUtils.dpToPx(6).toFloat()
            )
        translationYAnim.duration = 500
        translationYAnim.start()
    }

    private fun animateLabelDown() {
        // The label hides at once while the field slides back to translationY 0 over 500 ms. Given
        // a single end value, the animator starts from wherever the field currently is.
        findViewById<TextView>(ViewIds.label).visibility = INVISIBLE
        val translationYAnim =
            ObjectAnimator.ofFloat(
                findViewById<MatchAutoCompleteTextView>(ViewIds.searchView), "translationY",
                DimensionUtils.dpToPx(0).toFloat()
            )
        translationYAnim.duration = 500
        translationYAnim.start()
    }

    private fun restoreHint() {
        val searchView = findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
        searchView.setHint(defaultHint)
    }

    private fun clearHint() {
        val searchView = findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
        // Emptied on focus gain so that only the raised label names the field until focus is lost.
        searchView.setHint("")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Applies the_layout_height to the inner frame on each attach.
        if (layoutHeight != -1) {
            val params = findViewById<FrameLayout>(ViewIds.searchViewLayout).layoutParams
            params.height = layoutHeight
            findViewById<FrameLayout>(ViewIds.searchViewLayout).layoutParams = params
        }
        // This view's own size is forced to full width and wrapped height on every attach,
        // overriding the width and height from the parent's XML.
        val paramsForView = layoutParams
        paramsForView.height = LayoutParams.WRAP_CONTENT
        paramsForView.width = LayoutParams.MATCH_PARENT
        layoutParams = paramsForView
    }

    /**
     * Receives the field's focus changes after this view's own handling and is registered through
     * setFocusChangeListener.
     */
    interface FocusChangeListener {
        fun onFocusChange(v: View, hasFocus: Boolean)
    }
}
