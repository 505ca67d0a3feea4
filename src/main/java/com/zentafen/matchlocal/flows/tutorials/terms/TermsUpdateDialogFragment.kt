/*
 * Shows the terms-of-use update notice as a modal dialog that the user can only leave by agreeing.
 * One button opens the terms screen and logs a VIEW interstitial event. The other logs COMPLETE
 * under the same interstitial name and dismisses. The body text carries a clickable span near its
 * end that opens the contact screen, and getTheme gives the dialog its own style.
 */
package com.zentafen.matchlocal.flows.tutorials.terms

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.api.ApiRequests
import com.zentafen.matchlocal.events.InterstitialRequestEvent
import com.zentafen.matchlocal.flows.settings.MatchContactUsActivity
import com.zentafen.matchlocal.flows.settings.MatchTermsOfUseActivity
import com.matchlatam.ourtimeapp.R

/**
 * Dialog for terms update
 */
class TermsUpdateDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both flags are set, so neither a touch outside nor back press closes the dialog; only
        // btn_agree ends it.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        // Full width and height that wraps the content. The dialog already exists at this point
        // because DialogFragment creates it before onCreateView.
        dialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        return inflater.inflate(R.layout.terms_update_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(ViewIds.btn_read_terms).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PageViewTracker.trackUserAction("_Terms_Update_TermsOfUse_Clicked")
                ApiRequests.trackInterstitial(InterstitialRequestEvent("TermsOfUse_Product-61", InterstitialRequestEvent.InterstitialAction.VIEW))
                // Opening the terms does not dismiss the dialog, so it is still showing when the
                // user returns.
                startActivity(Intent(context, MatchTermsOfUseActivity::class.java))
            }
        })

        requireView().findViewById<View>(ViewIds.btn_agree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PageViewTracker.trackUserAction("_Terms_Update_AcceptClicked")
                ApiRequests.trackInterstitial(InterstitialRequestEvent("TermsOfUse_Product-61", InterstitialRequestEvent.InterstitialAction.COMPLETE))
                // Dismissing is the only exit, and it comes after the acceptance has been logged
                // to both trackers.
                dismiss()
            }
        })

        val termsSpannableBody = SpannableString(getString(R.string.terms_update_desc))
        val clickableSpanContactUs = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(activity, MatchContactUsActivity::class.java))
            }
        }

        // The span starts 27 characters from the end and stops before the last character: with a
        // 100-character string it covers indices 73 to 98. The string needs at least 27
        // characters, or start is negative and setSpan throws. SPAN_EXCLUSIVE_EXCLUSIVE stops the
        // span from growing over text inserted at its edges.
        termsSpannableBody.setSpan(clickableSpanContactUs, termsSpannableBody.length - 27, termsSpannableBody.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val termsUpdateBody: TextView = requireView().findViewById(ViewIds.terms_body)
        termsUpdateBody.text = termsSpannableBody
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan. The
        // transparent highlight hides the colour normally shown while a link is pressed.
        termsUpdateBody.movementMethod = LinkMovementMethod.getInstance()
        termsUpdateBody.highlightColor = Color.TRANSPARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getTheme(): Int {
        return R.style.TermsUpdateDialog
    }

    companion object {
        private val TAG: String = TermsUpdateDialogFragment::class.java.simpleName

        /**
         * Exposes the simple class name, for use as the fragment tag when showing or finding this
         * dialog.
         */
        fun getTag(): String {
            return TAG
        }
    }

}
