/*
 * Edits one self essay in a dialog built on the onboarding essay input, adding a banner and a bold
 * rejection notice to its view. The companion factories set the essay item and can also put an
 * essay id in the arguments. saveEssay later reads that id to decide whether to post a replace
 * request or an edit request on the default EventBus. A tracking event is sent on save, and the
 * current page view event is removed when the view is destroyed.
 */
package com.zentafen.matchlocal.flows.edit.essay

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.events.EditSelfEssaysRequestEvent
import com.zentafen.matchlocal.events.ReplaceSelfEssaysRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.EssayInputDialogFragment
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.EssayItem
import com.matchlatam.ourtimeapp.R
import org.greenrobot.eventbus.EventBus

class EditEssayInputDialogFragment : EssayInputDialogFragment() {


    companion object {

        private val TAG = EditEssayInputDialogFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * Sets no arguments, so saveEssay reads an id of 0 and posts an edit request, not a
         * replace request.
         */
        fun newInstance(essayItem: EssayItem): EditEssayInputDialogFragment {
            val inputEssayFragment = EditEssayInputDialogFragment()
            inputEssayFragment.essayItem = essayItem
            return inputEssayFragment
        }

        /**
         * The id stored under ESSAY_ID_KEY must be above 0 for saveEssay to post a replace request
         * for that essay.
         */
        fun newInstance(essayItem: EssayItem, essayId: Int): EditEssayInputDialogFragment {
            val bundle = Bundle()
            bundle.putInt("ESSAY_ID_KEY", essayId)
            val inputEssayFragment = EditEssayInputDialogFragment()
            inputEssayFragment.essayItem = essayItem
            inputEssayFragment.arguments = bundle
            return inputEssayFragment
        }

    }

    private var viewCache: HashMap<*, *>? = null
    @BindView(R.id.banner)
    internal lateinit var banner: View
    @BindView(R.id.errorMessage)
    internal lateinit var errorMessage: TextView

    override fun saveEssay(essayItem: EssayItem) {
        PageViewTracker.trackInformation("_profileedit_miniessays_promptinputpage_saved")
        val draftText: String? = essayItem.draftText
        // A null or empty draft saves nothing: no progress is shown and no event is posted.
        if (draftText != null && draftText.isNotEmpty()) {
            progressBar.visibility = View.VISIBLE
            saveTextView.isEnabled = false
            // Handler() binds to the calling thread's looper, so the event is posted one second
            // later on that thread. The id and the type are read only when it runs.
            Handler().postDelayed({
                val essayID: Int = arguments?.getInt("ESSAY_ID_KEY", 0) ?: 0
                // answerValue holds the attribute type as text: "12" gives 12, while null or
                // non-numeric text gives 0.
                val essayType = essayItem.answerValue.toString().toIntOrNull() ?: 0
                if(essayID > 0) {
                    EventBus.getDefault().post(ReplaceSelfEssaysRequestEvent(essayID, essayType, essayItem.draftText.toString()))
                } else {
                    EventBus.getDefault().post(EditSelfEssaysRequestEvent(essayType, essayItem.draftText.toString()))
                }
            }, 1000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        banner.visibility = if (this.essayItem.isSingleSelect()) View.VISIBLE else View.GONE
        errorMessage.text = hideKeyboard()
    }
    private fun hideKeyboard(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Builds the rejected text in bold, then a space, then the resubmit text. The span is
        // exclusive at both ends, so the bold covers only the first part.
        builder.append(getString(R.string.essayRejected), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ").append(getString(R.string.resubmitEssay))
        return builder
    }

    override fun onDestroyView() {
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroyView()
        clearCache()
    }

    fun clearCache() {
        viewCache?.clear()
    }

}
