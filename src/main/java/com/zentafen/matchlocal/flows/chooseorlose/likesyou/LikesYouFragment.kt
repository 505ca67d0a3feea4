/*
 * Shows the likes the user has received as a paged two-column grid and turns taps and swipes on
 * those cards into like, dislike, disconnect or messaging actions. A view model built from the
 * local likes DAO and the likes API supplies the paged list; each new page is submitted to the
 * adapter and triggers a background count query that decides whether the empty-state panel shows.
 * Card actions send a request through the API with a callback that ignores the result, then write
 * the changed item back through the DAO off the main thread. The fragment is registered with
 * EventBus from attach to detach, and filter, edit and prompt events all trigger a refresh.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.snackbar.Snackbar
import com.zentafen.android.networklib.api.LikesApi
import com.zentafen.android.networklib.http.MatchClient
import com.zentafen.android.networklib.model.TrackedFeatureRequest
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.ProfileConstants
import com.zentafen.matchlocal.analytics.runInBackground
import com.zentafen.matchlocal.callback.NoOpCallback
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.EditEvent
import com.zentafen.matchlocal.events.ProfileVisibilityRequestEvent
import com.zentafen.matchlocal.events.PromptEvent
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesDao
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesDatabase
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackTileSwipedLeft
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackTileSwipedRight
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackTileTapped
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackZeroStateLoadedDisplayed
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackZeroStateWorkedDisplayed
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.profile.LikesYouStackActivity
import com.zentafen.matchlocal.flows.landing.NavigationEvent
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem
import com.zentafen.matchlocal.flows.messaging.smartfilter.SmartFilterAppliedEvent
import com.zentafen.matchlocal.flows.messaging.smartfilter.SmartFilterSettingsActivity
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity
import com.zentafen.matchlocal.flows.newdiscover.search.feed.SpacingItemDecoration
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.fragment_likes_you2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikesYouFragment : Fragment(), LikesYouZeroStateListener, ProfileCardActionsListener, SettingsIconClickListener {
    private lateinit var likesYouAdapter: ProfileCardAdapter
    private lateinit var likesYouViewModel: LikesYouViewModel
    private lateinit var likesReceivedDao: LikesDao
    private lateinit var chooseOrLoseApi: LikesApi
    private var unhideDialog: AlertDialog? = null
    /**
     * Background blocks post here to get back onto the thread whose looper this handler captured
     * before touching views or the adapter.
     */
    private val handler = Handler()
    private var vibrator: Vibrator? = null
    /**
     * Set from the current user's seeking preference in onViewCreated, then passed to the adapter
     * and used to pick the empty-state button label.
     */
    private var showingWomen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_likes_you2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chooseOrLoseApi = MatchClient.getInstance().likesApi
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        showingWomen = CurrentUserHelper.isSeekingFemale()

        // The fragment is passed as both listener arguments, so card callbacks return to the
        // override methods below.
        likesYouAdapter = ProfileCardAdapter(this, this, showingWomen, context!!)

        val itemMargin = resources.getDimension(R.dimen.standard_half_margin).toInt()
        val itemDecoration = SpacingItemDecoration(Rect(itemMargin, itemMargin, itemMargin, itemMargin))
        // Two spans per row; the lookup gives profile cards one span each, so they sit two to a
        // row.
        val layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = createSpanSizeLookup(likesYouAdapter)
        }

        // apply returns the RecyclerView itself, so the following call chains onto the same view.
        likesYouRecyclerView.apply { setHasFixedSize(false) }
                .addItemDecoration(itemDecoration)
        likesYouRecyclerView.apply { this.setLayoutManager(layoutManager) }
                .setAdapter(likesYouAdapter)

        likesReceivedDao = LikesDatabase.getDatabase(activity!!.application).likesDao
        // The factory hands the DAO and API to the view model, and ViewModelProviders scopes it to
        // this fragment.
        likesYouViewModel = ViewModelProviders.of(this, LikesYouViewModel.LikesYouViewModelFactory(likesReceivedDao, chooseOrLoseApi)).get(LikesYouViewModel::class.java)
        // Observed with the view lifecycle, so updates stop once the view is destroyed while the
        // fragment lives on.
        likesYouViewModel.likesLiveData.observe(viewLifecycleOwner, object : Observer<PagedList<LikesReceivedItem>> {
            override fun onChanged(likes: PagedList<LikesReceivedItem>?) {
                likesYouAdapter.submitList(likes)
                likesYouSwipeRefreshLayout.setRefreshing(false)
                // The zero-state check runs DAO count queries synchronously, so it is kept off the
                // main thread.
                runInBackground {
                    refreshZeroState()
                }
            }
        })
        likesYouViewModel.refresh()

        zeroStateViewProfilesButton.setOnClickListener {
            EventBus.getDefault().post(NavigationEvent("DISCOVER_SEARCH"))
        }

        // Swipe gestures are handled by SwipeActionCallback, which receives this fragment.
        val itemTouchHelper = ItemTouchHelper(SwipeActionCallback(this))
        itemTouchHelper.attachToRecyclerView(likesYouRecyclerView)

        likesYouSwipeRefreshLayout.setOnRefreshListener { likesYouViewModel.refresh() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach and unregistering in onDetach keeps the @Subscribe methods below
        // active for as long as the fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    // Profile cards take a single column; every other row spans the whole grid.
    private fun createSpanSizeLookup(adapter: ProfileCardAdapter): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    // For example, a card at any position returns 1 and shares its row, while any
                    // other view type returns 2 and fills the row alone.
                    LikesYouItemType.PROFILE_CARD.typeId, LikesYouItemType.PROFILE_CARD_MUTUAL.typeId -> 1
                    else -> 2
                }
            }
        }
    }

    /**
     * The item is marked removed before the request goes out; a mutual match has its connection
     * deleted, while any other card gets a dislike.
     */
    override fun onItemActionA(adapterPosition: Int) {
        likesYouAdapter.getItemAt(adapterPosition)?.let { profileCardItem ->
            profileCardItem.trackTileSwipedLeft()
            profileCardItem.removed = true

            if (profileCardItem.isMutual) {
                chooseOrLoseApi.deleteConnection(profileCardItem.userId).enqueue(NoOpCallback())
            } else {
                chooseOrLoseApi.postDislike(TrackedFeatureRequest(profileCardItem.userId, ProfileConstants.ProfileEntryPoint.CHOOSEORLOSE.value, "")).enqueue(NoOpCallback())
            }

            // The item, now flagged as removed, is passed to the DAO's insert off the main thread.
            runInBackground {
                likesReceivedDao.insert(profileCardItem)
            }
        }
    }

    override fun onItemActionB(adapterPosition: Int) {
        // When the onboarding helper returns true, the swipe is dropped without tracking or any
        // request.
        if(OnboardingProfileFiles.startOnboardingIfNeverSubmitted(context)){
            return
        }

        likesYouAdapter.getItemAt(adapterPosition)?.let { profileCardItem ->
            profileCardItem.trackTileSwipedRight()

            if (profileCardItem.isMutual) {
                // Rebinds the swiped card so it is drawn again in place before messages open.
                likesYouAdapter.notifyItemChanged(adapterPosition)
                openMessages(profileCardItem)
            } else {
                // A visibility value of 0 for the current user means the like is held back until
                // the unhide dialog is answered.
                if (AppPreferences.getUserVisibility() == 0) {
                    likesYouAdapter.notifyItemChanged(adapterPosition)
                    showUnhideDialog(adapterPosition)
                } else if (!profileCardItem.isUserProfileVisible) {
                    likesYouAdapter.notifyItemChanged(adapterPosition)
                    Snackbar.make(coordinatorLayout, getString(R.string.profile_unavailable), Snackbar.LENGTH_SHORT).show()
                    vibrate()

                } else {
                    // The card becomes a mutual card locally before the like request is sent; both
                    // card types take one span, so the grid layout does not shift.
                    profileCardItem.isMutual = true
                    profileCardItem.viewType = LikesYouItemType.PROFILE_CARD_MUTUAL.typeId
                    chooseOrLoseApi.postLike(TrackedFeatureRequest(profileCardItem.userId, ProfileConstants.ProfileEntryPoint.CHOOSEORLOSE.value, "")).enqueue(NoOpCallback())

                    runInBackground {
                        likesReceivedDao.insert(profileCardItem)
                        // notifyItemChanged runs only after the insert, posted through the handler
                        // to leave the background block.
                        handler.post {
                            likesYouAdapter.notifyItemChanged(adapterPosition)
                        }
                    }
                }
            }
        }
    }

    private fun showUnhideDialog(index: Int) {
        // Build a new dialog the first time, or reuse the slot once the previous one is no longer showing.
        if (context != null && unhideDialog == null || unhideDialog?.isShowing == false) {
            unhideDialog = AlertDialog.Builder(context!!,
                    R.style.UnhideProfileAlert).apply {
                val listener = DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        PageViewTracker.trackUserAction(
                                "_UNHIDE_PROFILE_NOTNOW_TAPPED")
                    } else if (which == DialogInterface.BUTTON_POSITIVE) {
                        PageViewTracker.trackUserAction(
                                "_UNHIDE_PROFILE_UNHIDENOW_TAPPED")
                        // After the visibility event and preference update to 1, re-running
                        // onItemActionB(index) passes the visibility check. For example,
                        // visibility 0, tap Unhide, value set to 1, and the same card then reaches
                        // the like branch.
                        EventBus.getDefault().post(ProfileVisibilityRequestEvent(AppPreferences.getCurrentUserProfile().userId, false, 1))
                        AppPreferences.setUserVisibility(1)
                        onItemActionB(index)
                    }
                }
                setTitle("")
                setMessage(getString(R.string.unhide_your_profile_message))
                setPositiveButton(getString(R.string.unhide) , listener)
                setNegativeButton(getString(R.string.not_now) , listener)
                setOnCancelListener { }
            }.create()
            unhideDialog?.show()
            PageViewTracker.trackInformation("_UNHIDE_PROFILE_POPUP_VIEWED")
        }
    }

    /**
     * Hidden profiles only vibrate, mutual matches go to messaging, and any other card opens the
     * stack activity at that user's profile.
     */
    override fun onLikeClicked(item: LikesReceivedItem) {
        item.trackTileTapped()

        if (!item.isUserProfileVisible) {
            vibrate()
        } else if (item.isMutual) {
            openMessages(item)
        } else {
            startActivity(Intent(context, LikesYouStackActivity::class.java).apply {
                putExtra(LikesYouStackActivity.KEY_SELECTED_PROFILE_ID, item.userId)
            })
        }
    }

    override fun onPassClicked(item: LikesReceivedItem) {
        openMessages(item)
    }

    private fun openMessages(item: LikesReceivedItem) {
        // Unverified users are sent to the subscription screen instead of the conversation.
        if (CurrentUserHelper.isUserVerified()) {
            MessagesActivity.start(activity, ConversationItem.fromUserId(item.userId), "LIKES_YOU")
        } else {
            startActivity(Intent(activity, SubscriptionActivity::class.java))
        }
    }

    override fun onSettingsIconClicked() {
        // 9009 is the request code; this class refreshes when a SmartFilterAppliedEvent arrives.
        startActivityForResult(Intent(context, SmartFilterSettingsActivity::class.java),
                9009)
    }

    /**
     * Delivered on the main thread because it scrolls the RecyclerView; scrolling to the top first
     * keeps the refreshed list starting at position 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SmartFilterAppliedEvent) {
        likesYouRecyclerView?.scrollToPosition(0)
        likesYouViewModel.refresh()
    }

    /**
     * Background delivery, so the refresh call is made off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMessageEvent(event: EditEvent) {
        likesYouViewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMessageEvent(event: PromptEvent) {
        likesYouViewModel.refresh()
    }

    /**
     * True selects the loaded artwork and copy, false the worked variant; refreshZeroState passes
     * false.
     */
    private fun showZeroState(hasBeenLiked: Boolean) {
        if (hasBeenLiked) {
            trackZeroStateLoadedDisplayed()
            zeroStateImageView.apply {
                setImageResource(R.drawable.ic_col_zerostate_like)
            }
            zeroStateText1.apply {
                setText(R.string.col_zero_state_loaded_title)
            }
            zeroStateText2.apply {
                setText(R.string.col_zero_state_loaded_description)
            }
        } else {
            trackZeroStateWorkedDisplayed()
            zeroStateImageView.apply {
                setImageResource(R.drawable.ic_choose_or_lose_glasses)
            }
            zeroStateText1.apply {
                setText(R.string.col_zero_state_worked_title)
            }
            zeroStateText2.apply {
                setText(R.string.col_zero_state_worked_description)
            }
        }

        zeroStateViewProfilesButton.apply {
            // The button label follows showingWomen, matching the gender the adapter was built
            // for.
            setText(if (showingWomen) R.string.view_women else R.string.view_men)
        }
        likesYouZeroStateLayout.setVisibility(View.VISIBLE)
    }

    private fun hideZeroState() {
        likesYouZeroStateLayout.setVisibility(View.GONE)
    }

    /**
     * The panel shows only when both the total and unseen counts are 0; for example, total 0 with
     * 3 unseen hides it.
     */
    private fun refreshZeroState() {
        val count = likesReceivedDao.getCount()
        val unseenCount = likesReceivedDao.getUnseenCount()
        if (count == 0 && unseenCount == 0) {
            handler.post {
                // The view may be gone by the time the posted block runs, so the synthetic view
                // lookups are guarded by the null check.
                if (view != null) showZeroState(false)
            }
        } else {
            handler.post {
                if (view != null) hideZeroState()
            }
        }
    }

    private fun vibrate() {
        // API 26 and later use a 100 ms one-shot effect at default amplitude; older versions use
        // the plain duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(100)
        }
    }
}
