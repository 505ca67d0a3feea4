/*
 * Lets the user type one essay answer, shows a live character counter, and submits the answer over
 * EventBus. Each edit runs through textWatcher, which sanitizes the input, recolors the counter
 * past 150 characters, shows or hides the save action and counter, switches the font, and
 * re-checks whether saving is allowed against pattern. Saving trims the text into
 * essayItem.draftText, shows the progress bar, and posts an EditSelfEssaysRequestEvent one second
 * later. The EditSelfEssaysResponseEvent handler either records the submission, notifies listener
 * and closes, or restores the save button so the user can retry.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.OnClick

import com.zentafen.android.networklib.util.AppPreferences
import com.zentafen.matchlocal.analytics.InputSanitizer
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseDialogFragment
import com.zentafen.matchlocal.events.EditSelfEssaysRequestEvent
import com.zentafen.matchlocal.events.EditSelfEssaysResponseEvent
import com.matchlatam.ourtimeapp.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.regex.Pattern

/**
 * Dialog for editing one essay answer. essayItem must be set before onCreateView runs, and
 * newInstance does this; an instance the system recreates after a rotation or a process restore has
 * none, so it closes in onCreate and the prompt is picked again.
 */
open class EssayInputDialogFragment : BaseDialogFragment() {

    @BindView(R.id.title)
    lateinit var titleView: TextView
    @BindView(R.id.counter)
    lateinit var counterView: TextView
    @BindView(R.id.essayEditText)
    lateinit var essayEditText: EditText
    @BindView(R.id.save)
    lateinit var saveTextView: TextView
    @BindView(R.id.progressBar)
    lateinit var progressBar: View

    /**
     * Obtained in onCreate; used only to set the submitted flag after a successful save.
     */
    lateinit var dataHelper: AppPreferences

    /**
     * Notified only on a successful response, with the same essayItem that holds the trimmed text;
     * when null the dialog still closes.
     */
    var listener: OnEssaySavedListener? = null

    lateinit var essayItem: EssayItem

    private lateinit var viewModel: EssayItemViewModel

    /**
     * Compiled in onCreateView. The save button is enabled only if the whole text contains no
     * braces or angle brackets.
     */
    private lateinit var pattern: Pattern

    interface OnEssaySavedListener {
        fun onEssaySaved(essayItem: EssayItem)
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // setText in onCreateView also fires this, so a restored draft gets the same counter, font
        // and save state as typed text.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            InputSanitizer.sanitize(activity, essayEditText)
            val s = s.toString()
            val visible = s.trim().isNotEmpty()


            val max = 150
            // The length cap never drops below the current length. If 180 characters are pasted,
            // the filter becomes 180, so nothing is cut but the text can only shrink. Deleting to
            // 170 lowers the cap to 170. At 120 characters the cap stays 150.
            val maxValue = if (s.length > max) s.length else max

            essayEditText.filters = arrayOf(InputFilter.LengthFilter(maxValue))

            // Over 150 characters the counter turns red, matching updateSaveEnabled, which
            // disables save above 150.
            if (s.length > max) {
                counterView.setTextColor(
                        ContextCompat.getColor(requireContext(),
                                R.color.design_default_color_error))
            } else {
                counterView.setTextColor(
                        ContextCompat.getColor(requireContext(),
                                R.color.selector_color_black_3))
            }
            counterView.text = String.format(getString(R.string.mini_essay_count), s.length)

            // Blank or whitespace-only text hides both save and counter, even if updateSaveEnabled
            // would enable save.
            val visibility = if (visible) View.VISIBLE else View.GONE
            saveTextView.visibility = visibility
            counterView.visibility = visibility

            updateTypeface(s)
            updateSaveEnabled()
        }
    }


    /**
     * Enabled only for a length of 1 to 150 where every character passes pattern. For example, "hi
     * <3" stays disabled and a 151-character answer is disabled.
     */
    private fun updateSaveEnabled() {
        if (essayEditText.text.length > 0 && essayEditText.text.length <= 150) {
            saveTextView.isEnabled = pattern.matcher(essayEditText.text).matches()
        } else {
            saveTextView.isEnabled = false
        }
    }

    fun updateTypeface(s: CharSequence) {
        // The italic font applies only while the field is empty, so the hint appears italic and
        // typed text does not.
        val fontRid: Int = if (s.isEmpty()) R.font.m45regular_italic else R.font.m45regular
        val font = ResourcesCompat.getFont(requireContext(), fontRid)
        essayEditText.typeface = font
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataHelper = AppPreferences.getInstance(requireContext())
        viewModel = ViewModelProviders.of(requireActivity()).get(EssayItemViewModel::class.java)
        if (!::essayItem.isInitialized) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflateAndBind(inflater, container, R.layout.fragment_newonboarding_prompt_input)
        // Must be compiled before setText below, because setText triggers textWatcher, which reads
        // pattern in updateSaveEnabled.
        pattern = Pattern.compile("[^{<>}]+")
        essayEditText.addTextChangedListener(textWatcher)
        essayEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        essayEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)

        titleView.text = essayItem.answerText
        essayEditText.hint = essayItem.hintText
        essayEditText.setText(essayItem.draftText)
        // Places the cursor after the restored draft instead of at the start.
        if (!essayItem.draftText.isNullOrEmpty()) {
            essayEditText.setSelection(essayItem.draftText!!.length)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OnClick(R.id.cancel)
    fun onCancelled() {
        dismiss()
    }

    @OnClick(R.id.save)
    fun onSaved() {
        hideKeyboard()
        // Trimming happens here, so leading and trailing spaces are never sent or passed to
        // listener.
        essayItem.draftText = essayEditText.text.toString().trim()
        saveEssay(essayItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: EditSelfEssaysResponseEvent) {
        // On success the "hasSubmittedEssay" preference is set before the listener runs. On
        // failure the progress bar is hidden and the save state is recomputed from the current
        // text.
        if (responseEvent.isSuccess) {
            dataHelper.storeBoolean("hasSubmittedEssay", true)
            listener?.onEssaySaved(essayItem)
            dismiss()
        } else {
            progressBar.visibility = View.GONE
            updateSaveEnabled()
        }
    }

    /**
     * Open so subclasses can replace the submission. With an empty draft only the tracking call
     * happens and no request is posted.
     */
    open fun saveEssay(essayItem: EssayItem) {
        PageViewTracker.trackUserAction("_Android_onboarding_miniessays_promptinputpage_saved")
        if (!essayItem.draftText.isNullOrEmpty()) {
            progressBar.visibility = View.VISIBLE
            saveTextView.isEnabled = false
            // Handler() binds to the calling thread's looper, which is the main thread from the
            // click. The progress bar stays visible during the 1000 ms before the request goes
            // out. answerValue must be non-null and numeric.
            Handler().postDelayed({
                EventBus.getDefault().post(EditSelfEssaysRequestEvent(essayItem.answerValue!!.toInt(), essayItem.draftText))
            }, 1000)
        }
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(essayEditText.windowToken, 0)
    }

    companion object {

        val tag = EssayInputDialogFragment::class.java.simpleName

        fun newInstance(essayItem: EssayItem): EssayInputDialogFragment {
            val fragment = EssayInputDialogFragment()
            fragment.essayItem = essayItem
            return fragment
        }
    }
}
