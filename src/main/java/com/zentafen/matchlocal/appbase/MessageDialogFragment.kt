/*
 * Shows a floating dialog for writing a message to another user, whose profile arrives in the
 * arguments bundle built by createArguments. onViewCreated fills in a title, an optional
 * horizontal list of the target's interests, a photo thumbnail and a message field whose hint is a
 * communications tip. A TextWatcher re-runs hasValidMessage to enable the send button. Sending
 * posts a MessagePostRequestEvent on the default EventBus and dismisses, or opens subscription
 * when the current user is unverified. Views come from a per-fragment id cache that onDestroyView
 * clears, and the Realm opened in onAttach is closed in onDestroy.
 */
package com.zentafen.matchlocal.appbase

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.android.networklib.model.KeyFlagPair
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.util.ProfileSummaries
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.abtest.provider.IceBreakerStore
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.PictureLoader
import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent
import com.zentafen.matchlocal.flows.profile.ProfileInterestsAdapter
import com.zentafen.matchlocal.widget.CircleImageView
import com.zentafen.matchlocal.widget.CircularRevealDialogFragment
import com.matchlatam.ourtimeapp.R
import io.realm.Realm
import org.greenrobot.eventbus.EventBus

abstract class MessageDialogFragment : CircularRevealDialogFragment() {

    /**
     * Set in onViewCreated from the arguments; reading it earlier, for example through
     * communicationsTip, throws because it is lateinit.
     */
    private lateinit var mTargetProfile: UserDetails

    private var realm: Realm? = null
    private lateinit var iceBreakers: Map<String, KeyFlagPair>
    private lateinit var iceBreakerQuestions: List<KeyFlagPair>

    /**
     * Maps a view id to the view found for it; getCachedView creates it lazily and onDestroyView
     * empties it, so views from a destroyed hierarchy are not reused.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /** Sole purpose is to enable/disable the send button appropriately. */
    private val messageWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            updateSendButton()
        }

        private fun updateSendButton() {
            (getCachedView(ViewIds.messageDialogSendButton) as TextView).isEnabled = hasValidMessage()
        }
    }

    /** Communications tip to display based on the target profile gender */
    private val communicationsTip: String
        get() {
            // hasValidMessage compares the field's hint against this string, so the value chosen
            // here also decides whether an empty message may be sent.
            return if (ProfileSummaries.isVerified(mTargetProfile)) {
                getString(com.matchlatam.ourtimeapp.R.string.communications_tip_male)
            } else {
                getString(com.matchlatam.ourtimeapp.R.string.communications_tip_female)
            }
        }

    /**
     * True when the trimmed text has at least one character, or when it is blank but the hint is
     * non-null and differs from communicationsTip; onViewCreated sets the hint to that tip, so a
     * blank field normally disables sending.
     */
    private fun hasValidMessage(): Boolean {
        var ret = true
        val text = (getCachedView(ViewIds.messageDialogEditText) as EditText).text.toString()

        // trim whitespace at both ends
        var i = 0
        var j = text.length - 1
        var startFound = false
        // Characters at or below the space code count as whitespace; i moves right past leading
        // ones, then j moves left past trailing ones, so "  hi " ends with i=2 and j=3, leaving
        // "hi".
        while (i <= j) {
            val whitespace = text[if (!startFound) i else j] <= ' '
            if (!startFound) {
                if (!whitespace) {
                    startFound = true
                } else {
                    i++
                }
            } else {
                if (!whitespace) {
                    break
                } else {
                    j--
                }
            }
        }

        // For empty or all-whitespace text the loop leaves i one past j, so the subsequence is
        // empty: "" gives i=0, j=-1, and "   " gives i=3, j=2.
        val isBlank = text.subSequence(i, j + 1).toString().length < 1
        if (isBlank) {
            if ((getCachedView(ViewIds.messageDialogEditText) as EditText).hint != null
                && (getCachedView(ViewIds.messageDialogEditText) as EditText).hint != communicationsTip) {
                ret = true
            } else
                ret = false
        }
        return ret
    }

    // ** Various overrides.
    override fun getTheme(): Int {
        return com.matchlatam.ourtimeapp.R.style.FloatingDialogFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)

            val window = dialog.window

            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        // The layout must contain every id read through getCachedView below, because each lookup
        // is cast without a null check.
        return inflater.inflate(com.matchlatam.ourtimeapp.R.layout.message_dialog_with_fab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must come from createArguments; without them the cast to UserDetails throws.
        mTargetProfile = arguments?.getSerializable(targetUserKey) as UserDetails
        iceBreakers = IceBreakerStore.getInterestIceBreakers(realm)
        iceBreakerQuestions = IceBreakerStore.getGenericIceBreakers(realm)

        // A non-empty list shows the interest carousel with an interest title; an empty one shows
        // only a no-interest title.
        val interests = ProfileSummaries.sortedAttributeChoices(context, mTargetProfile, false)

        if (interests.isNotEmpty()) {
            // With a photo URI the title is a format string filled with the handle; without one, a
            // fixed string is chosen by the verified check.
            if (!TextUtils.isEmpty(mTargetProfile.userSummary.primaryPhotoUri)) {
                (getCachedView(ViewIds.messageDialogTitle) as TextView).text =
                    context?.getString(
                        if (ProfileSummaries.isVerified(mTargetProfile)) R.string.handle_his_interest_box_title
                        else R.string.handle_her_interest_box_title,
                        mTargetProfile.userSummary.handle)
            } else {
                (getCachedView(ViewIds.messageDialogTitle) as TextView).setText(
                    if (ProfileSummaries.isVerified(mTargetProfile)) R.string.him_interest_box_title else R.string.her_interest_box_title)
            }

            (getCachedView(ViewIds.messageDialogRecyclerView) as RecyclerView).setHasFixedSize(false)
            (getCachedView(ViewIds.messageDialogRecyclerView) as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (getCachedView(ViewIds.messageDialogRecyclerView) as RecyclerView).itemAnimator = DefaultItemAnimator()
            val adapter = ProfileInterestsAdapter(context, interests, true)
            (getCachedView(ViewIds.messageDialogRecyclerView) as RecyclerView).adapter = adapter
        } else {
            if (!TextUtils.isEmpty(mTargetProfile.userSummary.primaryPhotoUri)) {
                (getCachedView(ViewIds.messageDialogTitle) as TextView).text =
                    context?.getString(R.string.handle_no_interest_box_title, mTargetProfile.userSummary.handle)
            } else {
                (getCachedView(ViewIds.messageDialogTitle) as TextView).setText(
                    if (ProfileSummaries.isVerified(mTargetProfile)) R.string.him_no_interest_box_title else R.string.her_no_interest_box_title)
            }
        }

        (getCachedView(ViewIds.messageDialogEditText) as EditText).hint = communicationsTip

        (getCachedView(ViewIds.messageDialogEditText) as EditText).addTextChangedListener(messageWatcher)

        with(getCachedView(ViewIds.messageDialogSendButton) as TextView) {
            // Set once here, because the watcher fires only on later edits.
            isEnabled = hasValidMessage()
            setOnClickListener {
                // A null name skips tracking; the method is called a second time for the value, so
                // it needs to return the same result both times.
                if (getMessageTrackingName() != null) {
                    PageViewTracker.trackUserAction(getMessageTrackingName())
                }

                // Unverified users are sent to subscription instead; the host activity must be a
                // BaseActivity or the cast throws.
                if (CurrentUserHelper.isUserVerified()) {
                    var body = (getCachedView(ViewIds.messageDialogEditText) as EditText).text.toString()

                    // Only an empty field falls back to the hint, and a blank field enables the
                    // button only when the hint differs from communicationsTip.
                    if (TextUtils.isEmpty(body)) {
                        body = (getCachedView(ViewIds.messageDialogEditText) as EditText).hint.toString()
                    }

                    // Carries the target's user id and the body; what happens next is left to
                    // EventBus subscribers.
                    EventBus.getDefault().post(MessagePostRequestEvent(mTargetProfile.userSummary.userId, body))

                    dismiss()

                    dismissAfterAnimation()
                } else {
                    (activity as BaseActivity).openSubscription()
                }
            }
        }

        if (!TextUtils.isEmpty(mTargetProfile.userSummary.primaryPhotoUri)) {
            PictureLoader.loadThumbnail(
                    mTargetProfile.userSummary.primaryPhotoUri,
                    (getCachedView(ViewIds.messageDialogProfileImage) as CircleImageView),
                context)
        } else {
            (getCachedView(ViewIds.messageDialogProfileImage) as CircleImageView).visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each attach opens a default Realm instance, and onDestroy closes it, keeping the two
        // calls paired over the fragment's life.
        realm = Realm.getDefaultInstance()
    }

    override fun onDestroy() {
        if (realm != null) {
            realm!!.close()
        }

        super.onDestroy()
    }

    abstract fun getMessageTrackingName(): String?

    abstract fun dismissAfterAnimation()

    // ** View cache helpers.
    fun clearViewCache() {
        if (viewCache != null)
            viewCache!!.clear()
    }

    /**
     * Returns the cached view for the id, or finds it in the current view and caches it, and
     * returns null while no view exists. A failed lookup stores null, which the next call treats
     * as absent and searches again. Callers cast the result with as, so they must run only while
     * the view exists.
     */
    fun getCachedView(id: Int): View? {

        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache!![id]
        if (view == null) {
            if (getView() == null)
                return null

            view = getView()!!.findViewById(id)
            viewCache!![id] = view
        }

        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {

        private val targetUserKey = "KEY_TARGET_USER"

        /**
         * UserDetails goes in as a Serializable under targetUserKey, the same key onViewCreated
         * reads it back with.
         */
        fun createArguments(targetUser: UserDetails): Bundle {
            val args = Bundle()
            args.putSerializable(targetUserKey, targetUser)
            return args
        }
    }
}
