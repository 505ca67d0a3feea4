/*
 * Displays one discover profile inside the stack profile flow and turns taps on its two floating
 * buttons into like or pass calls for whichever parent fragment or host activity implements
 * DiscoverProfileListener. The DiscoverProfile comes in through the arguments bundle built by
 * newInstance and is read back in readArguments, which also fills the inherited user and tracking
 * ids. Once the profile details load, the buttons are wired and the profile view is bound; a load
 * failure shows a retry area instead. A like is held back while the user's own profile is hidden,
 * behind a dialog that unhides it and retries. Like responses arrive through EventBus, so the
 * fragment is registered only between attach and detach.
 */
package com.zentafen.matchlocal.flows.newdiscover.profile

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.model.adapter.ConnectionHistoryType
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.LikeUserRequestEvent
import com.zentafen.matchlocal.events.LikeUserResponseEvent
import com.zentafen.matchlocal.events.ProfileVisibilityRequestEvent
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverProfile
import com.zentafen.matchlocal.flows.newdiscover.state.LoadStatus
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles
import com.zentafen.matchlocal.flows.profile.BaseProfileView
import com.zentafen.matchlocal.flows.profile.stack.StackProfileFragment
import com.zentafen.matchlocal.helpers.setVisible
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.fragment_discover_profile.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows one discover profile with like and dislike buttons.
 */
open class DiscoverProfileFragment : StackProfileFragment() {

    companion object {
        /**
         * The key written here must match the one readArguments reads, and the declared return
         * type is the base class, so callers get a StackProfileFragment.
         */
        fun newInstance(discoverProfile: DiscoverProfile): StackProfileFragment {
            val fragment = DiscoverProfileFragment()
            val args = Bundle()
            args.putParcelable("KEY_DISCOVER_PROFILE", discoverProfile)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Assigned only in readArguments; reading it before then throws because it is lateinit.
     */
    lateinit var discoverProfile: DiscoverProfile
    /**
     * Kept after creation so that the check in showUnhideDialog can stop repeated hidden-profile
     * likes from stacking dialogs.
     */
    private var unhideDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover_profile, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts until onDetach, so events can arrive after the view is destroyed; the
        // register and unregister calls must stay paired because EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    override fun readArguments(args: Bundle?) {
        // Reads from the fragment's own arguments rather than the args parameter; the !! throws
        // when no profile was stored under the key.
        discoverProfile = getArguments()?.getParcelable<DiscoverProfile>("KEY_DISCOVER_PROFILE")!!
        userID = discoverProfile.userID
        trackingId = discoverProfile.trackingID
    }


    override fun onProfileLoaded(profile: UserDetails) {
        // fabLike runs sendLike, which sends the like. fabDisLike runs sendPass, which
        // sends the pass.
        fabLike.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                sendLike()
            }
        })
        fabDisLike.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                sendPass()
            }
        })

        // The fragmentManager!! throws if the fragment is no longer attached when the profile
        // arrives.
        profile_view.bindProfile(BaseProfileView.ProfileType.DISCOVER, profile, fragmentManager!!, false,
                textCallback = this, discoverProfile = discoverProfile)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to the view lifecycle so the observer stops with the view; only FAILURE shows the
        // retry area, and every other status, LOADING included, hides it.
        profileViewModel.loadStatusLiveData.observe(viewLifecycleOwner, Observer<LoadStatus> {
            if (it == LoadStatus.FAILURE) {
                retryContainer.visibility = View.VISIBLE
            } else {
                retryContainer.visibility = View.GONE
            }
        })

        discoverProfileNestedScrollView
                .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                    val actHost = getParentFragment() as? DiscoverProfileListener
                    actHost?.onProfileScrolled()
                })

        retryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reloading through the view model feeds a new status into the observer above,
                // which hides the retry area once the status leaves FAILURE.
                profileViewModel.loadProfile()
            }
        })
    }


    /**
     * Likes the profile. When the current user's own profile is hidden,
     * asks to unhide it first.
     */
    open fun sendLike() {
        // When this call returns true the like stops here and nothing else happens.
        if (OnboardingProfileFiles.startOnboardingIfNeverSubmitted(context)) {
            return
        }

        // 0: the current user's profile is hidden
        if (AppPreferences.getUserVisibility() == 0) {
            // No like is sent here. Choosing unhide in the dialog calls sendLike again.
            showUnhideDialog()
            return
        }

        // Switched to the filled icon right away, before any server response; onMessageEvent sets
        // the same icon again when the response for this user arrives.
        fabLike.setImageResource(R.drawable.ic_like_f)

        // show the like icon on the current item
        likeDisliked.setImageResource(R.drawable.ic_like)
        likeDisliked.setVisible()

        // likeReceived is true only when the history status is exactly LikeReceived, and a missing
        // history gives false for both it and canSendMessage. The parent fragment and the activity
        // are each notified if they implement the listener, so when both do, onLike runs twice.
        val discoverProfileInfo = DiscoverProfileInfo(
                discoverProfile.userID,
                discoverProfile.trackingID,
                profile.connectionsHistoryStatus?.connectionHistoryStatus == ConnectionHistoryType.LikeReceived,
                profile.connectionsHistoryStatus?.canSendMessage ?: false,
                profile.userSummary.handle,
                profile.userSummary.primaryPhotoUri
        )

        (getParentFragment() as? DiscoverProfileListener)?.onLike(discoverProfileInfo)
        (getActivity() as? DiscoverProfileListener)?.onLike(discoverProfileInfo)
    }

    /**
     * Shows the dialog asking the user to unhide their own profile.
     */
    private fun showUnhideDialog() {
        // A new dialog is built when none exists yet and a context is present, or when the earlier
        // one is no longer showing; while one is showing the call does nothing, so a second like
        // tap during the dialog is ignored.
        if ((context != null && unhideDialog == null) || unhideDialog?.isShowing == false) {
            val builder = AlertDialog.Builder(context!!, R.style.UnhideProfileAlert)
            val clickListener = DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    // Not now only records the tap; the dialog closes and no like is sent.
                    DialogInterface.BUTTON_NEGATIVE -> PageViewTracker.trackUserAction("_UNHIDE_PROFILE_NOTNOW_TAPPED")
                    DialogInterface.BUTTON_POSITIVE -> {
                        PageViewTracker.trackUserAction("_UNHIDE_PROFILE_UNHIDENOW_TAPPED")
                        // The request is posted and the local visibility is set to 1 before
                        // sendLike runs again. The retry then passes the visibility check instead
                        // of reopening this dialog.
                        EventBus.getDefault().post(ProfileVisibilityRequestEvent(AppPreferences.getCurrentUserProfile().userId, false, 1))
                        AppPreferences.setUserVisibility(1)
                        sendLike()
                    }
                }
            }

            builder.setTitle("")
            builder.setMessage(getString(R.string.unhide_your_profile_message))
            builder.setPositiveButton(getString(R.string.unhide), clickListener)
            builder.setNegativeButton(getString(R.string.not_now), clickListener)
            builder.setOnCancelListener(UnhideCancelListener)
            unhideDialog = builder.create()
            unhideDialog?.show()

            // Recorded once per dialog built, not for likes ignored while it is showing.
            PageViewTracker.trackInformation("_UNHIDE_PROFILE_POPUP_VIEWED")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeUserResponseEvent) {
        // Responses whose request is not a like, or whose like targeted another user, are dropped;
        // ThreadMode.MAIN delivers on the main thread, so the view may be touched here.
        val requestEvent = event.requestEvent as? LikeUserRequestEvent ?: return
        if (requestEvent.userId == userID) {
            // The ?. skips the update when the view is gone, since registration outlasts the view.
            fabLike?.setImageResource(R.drawable.ic_like_f)
        }
    }

    open fun sendPass() {
        // Disabled so a second tap cannot send another pass for this page; unlike sendLike, no
        // onboarding or visibility check is made, and nothing in this class enables the button
        // again.
        fabDisLike.isEnabled = false

        // show the pass icon on the current item
        likeDisliked.setImageResource(R.drawable.ic_pass)
        likeDisliked.setVisible()

        // Built the same way as in sendLike and passed to onDislike of each host that implements
        // the listener.
        var discoverProfileInfo = DiscoverProfileInfo(
                discoverProfile.userID,
                discoverProfile.trackingID,
                profile.connectionsHistoryStatus?.connectionHistoryStatus == ConnectionHistoryType.LikeReceived,
                profile.connectionsHistoryStatus?.canSendMessage ?: false,
                profile.userSummary.handle,
                profile.userSummary.primaryPhotoUri
        )
        (getParentFragment() as? DiscoverProfileListener)?.onDislike(discoverProfileInfo)
        (getActivity() as? DiscoverProfileListener)?.onDislike(discoverProfileInfo)
    }

    // cancelling the unhide dialog needs no action
    private object UnhideCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface) {}
    }
}
