/*
 * Shows a bottom-sheet dialog that offers to message a profile, with the profile's handle, photo
 * and a message box. NudgeFragmentFactory packs the profile and three flags into arguments.
 * onCreate reads them back and picks a NudgeScreenActions receiver. The view then wires the send
 * and skip controls to that receiver. Sending reports onMessageSent, skipping reports onSkipped
 * and cancelling reports onCancelled; skipping and cancelling also raise the skip count in
 * NudgeTooltipHelper, which decides whether the tooltip appears.
 */
package com.zentafen.matchlocal.flows.nudge

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.PhotoLoader
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.fragment_post_like_nudge.*
import org.jetbrains.anko.textResource

/**
 * This fragment is to handle post like nudging
 */
class NudgeFragment : BottomSheetDialogFragment() {
    /**
     * Stays null when neither the target fragment (the caller that set itself as target) nor the activity implements NudgeScreenActions, and every callback is
     * then skipped.
     */
    private var actions: NudgeScreenActions? = null
    private lateinit var profileInfo: NudgeProfileInfo
    /**
     * When false, back press and outside touch can't close the sheet; on Latin America sites it is
     * ignored and the sheet is never cancelable.
     */
    private var canDismiss = true
    /**
     * True shows the next-profile label on the skip control instead of the just-like label.
     */
    private var fromStack = false
    /**
     * When true, or when the user is verified, sending plays the animation before closing.
     */
    private var canSendMessage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must come from NudgeFragmentFactory.newInstance: with no arguments Bundle each
        // !! throws, and a missing boolean key reads as false.
        profileInfo = arguments?.getParcelable<NudgeProfileInfo>(KEY_PROFILE_INFO)!!
        canDismiss = arguments?.getBoolean(KEY_CAN_DISMISS)!!
        fromStack = arguments?.getBoolean(KEY_FROM_STACK)!!
        canSendMessage = arguments?.getBoolean(KEY_CAN_SEND_MESSAGE)!!
        // A target fragment takes priority over the activity as the callback receiver.
        if (targetFragment is NudgeScreenActions)
            this.actions = targetFragment as NudgeScreenActions
        else if (activity is NudgeScreenActions)
            this.actions = activity as NudgeScreenActions
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog already exists when onCreateView runs, so it is configured here before the
        // layout is inflated.
        setupDialog()
        return inflater.inflate(R.layout.fragment_post_like_nudge, container, false)
    }

    private fun setupDialog() {
        // Resizing the window for the keyboard keeps the message box and send button above it.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // Runs each time the dialog is shown, when the sheet view exists and its behavior can be
        // looked up.
        dialog?.setOnShowListener {
            val d = dialog as? BottomSheetDialog
            val bottomSheet = d?.findViewById(R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = 3
                // Bottom sheet callback, hides the keyboard whenever the sheet's state changes
                val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                    @SuppressLint("ServiceCast")
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                            ?.let {
                                // push keyboard down
                                (it as? InputMethodManager)?.hideSoftInputFromWindow(
                                    bottomSheet.windowToken,
                                    0
                                )
                            }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                }
                BottomSheetBehavior.from(it)
                    .addBottomSheetCallback(bottomSheetCallback)
            }
        }

        if (SiteUtils.isLatinAmerica()) {
            isCancelable = false
        } else {
            isCancelable = canDismiss
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Send stays disabled until the text watcher sees non-blank text.
        sendButton.isEnabled = false
        sendButton.isClickable = false
        skipCtaTextView.textResource =
            if (fromStack) R.string.discover_nudge_next_profile else R.string.discover_nudge_just_like
        sendButton.setOnClickListener(View.OnClickListener {
            val smsText = messageBox?.text?.toString() ?: ""
            // Both branches report onMessageSent. Verified users, or callers that passed
            // canSendMessage, see the 1500 ms animation first; everyone else sees the sheet close
            // at once.
            if (CurrentUserHelper.isUserVerified() || canSendMessage) {
                everythingGroup.visibility = View.INVISIBLE
                sendMessageAnimation.visibility =
                    View.VISIBLE
                sendMessageAnimation.playAnimation()
                // The posted block isn't tied to the view's lifecycle, so it checks the fragment's
                // state before dismissing.
                Handler().postDelayed({
                    actions?.onMessageSent(profileInfo.userID, smsText)
                    // The dialog closes only when the fragment is neither detached nor being removed after the
                    // delay, even if the app has gone to the background meanwhile.
                    if (!(isDetached || isRemoving)) {
                        dismissAllowingStateLoss()
                    }
                }, 1500)
            } else {
                actions?.onMessageSent(profileInfo.userID, smsText)
                dismiss()
            }
        })
        // Check for showing tooltip
        if (NudgeTooltipHelper.shouldShowTooltip(context)) {
            toolTipGroup.visibility = View.VISIBLE
            NudgeTooltipHelper.recordTooltipShown(context)
            // Track tooltip showing
            PageViewTracker.track("_Android_Display_PostLikeNudgeToolTipDisplayed")
        }
        // skip button click listener
        skipCtaTextView?.run {
            // The skip is counted before dismiss() and onSkipped. It isn't counted when context is null.
            setOnClickListener(View.OnClickListener {
                context?.let {
                    NudgeTooltipHelper.incrementSkippedCount(it)
                }
                dismiss()
                actions?.onSkipped()
            })
        }
        // Fills the profile's handle into the discover_nudge_text1_v2 text.
        view.findViewById<TextView>(R.id.nudgeText1)?.let {
            it.text = String.format(
                getString(R.string.discover_nudge_text1_v2),
                profileInfo.handle
            )
        }
        PhotoLoader.loadAvatar(
            profileInfo.photoUrl,
            profileImageView
        )
        // Clears any restored text and installs NudgeFragmentCharFilter, which drops < > [ ] { }
        // from every insertion, typed or pasted.
        messageBox.setText("")
        messageBox.filters = arrayOf(charFilter)
        messageBox
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Whitespace alone counts as empty: "  " trims to length 0, so send stays
                    // disabled.
                    if (editable.toString().trim().length < 1) {
                        sendButton.isEnabled = false
                        sendButton.isClickable = false
                    } else {
                        // Any real text hides the tooltip, and send is enabled only if it was off.
                        toolTipGroup.visibility = View.GONE
                        if (!sendButton.isEnabled) {
                            sendButton.isEnabled =
                                true
                            sendButton.isClickable =
                                true
                        }
                    }
                }
            })
        // A drag inside the box stays with the box rather than being taken by an ancestor such as
        // the bottom sheet.
        messageBox.setOnTouchListener(
            NudgeTouchInterceptListener
        )
    }

    /**
     * Runs only when the dialog is cancelled by back press or outside touch, which isCancelable
     * must allow; dismiss() calls from send or skip don't reach it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancelled nudge counts as skipped.
        context?.let {
            NudgeTooltipHelper.incrementSkippedCount(it)
        }
        actions?.onCancelled()
    }

    /**
     * Only place the argument keys are written, so fragments must be built here for onCreate to
     * find them.
     */
    object NudgeFragmentFactory {
        fun newInstance(
            profileInfo: NudgeProfileInfo,
            canDismiss: Boolean,
            fromStack: Boolean,
            canSendMessage: Boolean
        ): NudgeFragment {
            val fragment = NudgeFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_PROFILE_INFO, profileInfo)
            bundle.putBoolean(KEY_CAN_DISMISS, canDismiss)
            bundle.putBoolean(KEY_FROM_STACK, fromStack)
            bundle.putBoolean(KEY_CAN_SEND_MESSAGE, canSendMessage)
            fragment.arguments = bundle
            return fragment
        }
    }

    companion object {
        private const val KEY_PROFILE_INFO = "KEY_PROFILE_INFO"
        private const val KEY_CAN_DISMISS = "KEY_CAN_DISMISS"
        private const val KEY_FROM_STACK = "KEY_FROM_STACK"
        private const val KEY_CAN_SEND_MESSAGE = "KEY_CAN_SEND_MESSAGE"
        private val charFilter: InputFilter = NudgeFragmentCharFilter
    }
}
