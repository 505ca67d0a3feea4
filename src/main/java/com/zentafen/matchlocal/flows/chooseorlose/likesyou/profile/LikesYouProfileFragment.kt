/*
 * Shows the full profile of a member who liked the current user, inside a pager whose host
 * activity implements LikesYouStackListener. The item arrives in the bundle set by newInstance and
 * is read in readArguments, which also sets the inherited userID. When onProfileLoaded receives
 * the details, the floating buttons are wired. The heart runs the like flow, which may first
 * demand onboarding or unhiding the user's own profile, then opens a nudge dialog targeting this
 * fragment. The nudge reports back through the NudgeScreenActions methods, and all of them ask the
 * host to advance, except when an unverified user is sent to the subscription screen.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.profile

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.ProfileVisibilityRequestEvent
import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackProfileBackArrowTapped
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackProfileCrossFabTapped
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackProfileHeartFabTapped
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackProfileMessageFabTapped
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles
import com.zentafen.matchlocal.flows.nudge.NudgeFragment
import com.zentafen.matchlocal.flows.nudge.NudgeProfileInfo
import com.zentafen.matchlocal.flows.nudge.NudgeScreenActions
import com.zentafen.matchlocal.flows.profile.BaseProfileView
import com.zentafen.matchlocal.flows.profile.stack.StackProfileFragment
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.fragment_likes_you_profile.*
import org.greenrobot.eventbus.EventBus

class LikesYouProfileFragment : StackProfileFragment(), NudgeScreenActions {
    private lateinit var likesReceivedItem: LikesReceivedItem
    private var alertDialog: AlertDialog? = null

    companion object {
        private const val KEY_LIKES_PROFILE = "KEY_LIKES_PROFILE"

        fun newInstance(likesReceivedItem: LikesReceivedItem): StackProfileFragment {

            return LikesYouProfileFragment().apply {

                arguments = Bundle().apply {
                    putParcelable(KEY_LIKES_PROFILE, likesReceivedItem)
                }
            }
        }
    }

    override fun readArguments(bundle: Bundle?) {
        // Throws if the bundle lacks the item, so the fragment must be created through
        // newInstance; the tracking id is cleared for this screen.
        likesReceivedItem = arguments?.getParcelable(KEY_LIKES_PROFILE)!!
        userID = likesReceivedItem.userId
        trackingId = ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_likes_you_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: LikesYouProfileToolbar = profileToolbar

        // Preload data
        toolbar.run {
            // The toolbar gets its handle and photo from the list item at once, before the full
            // profile arrives.
            setProfile(likesReceivedItem.handle, likesReceivedItem.primaryPhotoUri)
        }

        likesNestedScrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                    val scrollBounds = Rect()
                    profilePhotosViewPager.getGlobalVisibleRect(scrollBounds)
                    // True once the photo pager's visible bottom is at or above the toolbar
                    // height, meaning the photos have scrolled under the toolbar. For example,
                    // with a 168 px toolbar a visible bottom of 150 switches to the white toolbar
                    // with handle and avatar, while 400 keeps the light icons on the gradient.
                    val positionStatus = scrollBounds.bottom <= profileToolbar.height

                    if (positionStatus) {
                        profileToolbar.run {
                            setIconsLight(false)
                            useWhiteBackground()
                            showHandle()
                            showAvatar()
                        }
                    } else {
                        profileToolbar.run {
                            setIconsLight(true)
                            useGradientBackground()
                            hideHandle()
                            hideAvatar()
                        }
                    }
                })

        likesProfileOverflowIcon.setOnClickListener { onMoreOptionsClicked(it) }

        likesProfileBackArrow.setOnClickListener {
            trackProfileBackArrowTapped()
            // Going back closes the whole host activity, not just this page.
            activity?.finish()
        }
    }

    override fun onProfileLoaded(profile: UserDetails) {
        // Throws if the fragment has no fragment manager when the profile arrives.
        baseProfileView.bindProfile(BaseProfileView.ProfileType.LIKES, profile, fragmentManager!!, false, listener = this)

        if (likesReceivedItem.isMutual) {
            //Mutual - Animate in the FAB for messaging
            fabEmail.visibility = View.VISIBLE; fabEmail.show()
            fabCross.visibility = View.GONE; fabCross.hide()
        } else {
            //Not Mutual - Hide FAB for messaging
            fabEmail.visibility = View.GONE; fabEmail.hide()
            fabCross.visibility = View.VISIBLE; fabCross.show()
        }

        fabLike.setOnClickListener { onLikeClicked() }

        // The cross button hands the item to the host's onLikeClicked and records the tap; the
        // heart button runs this fragment's own flow instead.
        fabCross.setOnClickListener { (activity as? LikesYouStackListener)?.onLikeClicked(likesReceivedItem); trackProfileCrossFabTapped() }

        fabEmail.setOnClickListener { (activity as? LikesYouStackListener)?.onProfileClicked(likesReceivedItem); trackProfileMessageFabTapped() }
    }

    private fun onLikeClicked() {
        //If Onboarding, there is nothing we can do until "onboarding" is completed
        if (OnboardingProfileFiles.startOnboardingIfNeverSubmitted(context)) {
            return
        }

        //If profile hidden, ask user to unhide
        if (AppPreferences.getUserVisibility() == 0) {
            // The like stops here and resumes only if the user taps unhide, which calls this
            // method again.
            showUnhideDialog()
            return
        }

        NudgeFragment.NudgeFragmentFactory.newInstance(
                NudgeProfileInfo(likesReceivedItem.userId, likesReceivedItem.handle, likesReceivedItem.primaryPhotoUri),
                true, true, true)
                .apply {
                    // The nudge targets this fragment, whose NudgeScreenActions methods below
                    // receive its results.
                    setTargetFragment(this@LikesYouProfileFragment, 0)
                }
                .also { nudge ->
                    fragmentManager?.let {
                        // Without a fragment manager the nudge is skipped, but the icon change,
                        // host callback and tracking below still run.
                        nudge.show(it, "PostLikeNudgeFragment")
                    }
                }

        //Set like icon
        fabLike.apply {
            setImageResource(R.drawable.ic_like_f)
        }

        (activity as? LikesYouStackListener)?.onMutualClicked(likesReceivedItem)

        trackProfileHeartFabTapped()
    }

    private fun showUnhideDialog() {
        // Returns when a dialog is already showing, or when there is no context and no dialog yet;
        // a dismissed dialog is replaced by a new one.
        if ((context == null || alertDialog != null) && (alertDialog == null || alertDialog!!.isShowing))
            return

        val dialogBuilder = AlertDialog.Builder(context!!, R.style.UnhideProfileAlert)

        val clickListener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> PageViewTracker.trackUserAction("_UNHIDE_PROFILE_NOTNOW_TAPPED")

                DialogInterface.BUTTON_POSITIVE -> {
                    PageViewTracker.trackUserAction("_UNHIDE_PROFILE_UNHIDENOW_TAPPED")
                    val currentUserProfile = AppPreferences.getCurrentUserProfile()
                    EventBus.getDefault().post(ProfileVisibilityRequestEvent(currentUserProfile.userId, false, 1))

                    // Visibility 1 is stored locally after the request event, so the retried
                    // onLikeClicked no longer takes the hidden branch.
                    AppPreferences.setUserVisibility(1)
                    onLikeClicked()
                }
            }
        }

        dialogBuilder.run {
            setTitle("")
            setMessage(getString(R.string.unhide_your_profile_message))
            setPositiveButton(getString(R.string.unhide), clickListener)
            setNegativeButton(getString(R.string.not_now), clickListener)
            // Cancelling the dialog records no tracking event, unlike either button.
            setOnCancelListener(DialogInterface.OnCancelListener { _ -> })
        }

        alertDialog = dialogBuilder.create()
        alertDialog?.show()

        PageViewTracker.trackInformation("_UNHIDE_PROFILE_POPUP_VIEWED") //Analytics
    }

    override fun onMessageSent(userID: String, message: String) {
        // Unverified users go to the subscription screen and stay on this profile; verified users'
        // messages are posted as an event.
        if (CurrentUserHelper.isUserVerified()) {
            EventBus.getDefault().post(MessagePostRequestEvent(userID, message))

            // The host advances 150 ms later; if the fragment is detached by then, activity is
            // null and nothing happens.
            Handler().postDelayed({
                (activity as? LikesYouStackListener)?.advance()
            }, 150)
        } else {
            startActivity(Intent(context, SubscriptionActivity::class.java))
        }
    }

    /**
     * Skipping moves the host to the next profile, the same as cancelling.
     */
    override fun onSkipped() {
        (activity as? LikesYouStackListener)?.advance()
    }

    override fun onCancelled() {
        (activity as? LikesYouStackListener)?.advance()
    }
}
