/*
 * Base fragment for one profile in a stack: a subclass reads the arguments and binds the profile,
 * while this class gets a ProfileViewModel, loads the profile and reacts to its results. The call
 * order matters. readArguments in onCreate must set userID and trackingId before the view model
 * factory uses them, observers are attached in onActivityCreated, and profile is set only when
 * profileLiveData emits to bindProfile. The overflow menu starts remove or restore, block or
 * unblock, and report actions. Each pending flag gates its status observer, so only a result
 * requested since the menu was last opened updates profile, shows a toast and posts a sticky
 * BooleanStatusEvent.
 */
package com.zentafen.matchlocal.flows.profile.stack

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.DialogHelper
import com.zentafen.matchlocal.events.BooleanStatusEvent
import com.zentafen.matchlocal.flows.newdiscover.state.LoadStatus
import com.zentafen.matchlocal.flows.photogallery.GalleryActivity
import com.zentafen.matchlocal.flows.photogallery.GalleryProfile
import com.zentafen.matchlocal.flows.profile.ReportConcernActivity
import com.zentafen.matchlocal.flows.profile.TextCallback
import com.zentafen.matchlocal.flows.profile.viewmodel.ProfileViewModel
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

import org.greenrobot.eventbus.EventBus

abstract class StackProfileFragment : Fragment(), TextCallback {

    /**
     * Holds the last profile delivered to bindProfile; since it is lateinit, reading it before the
     * first emission throws.
     */
    protected lateinit var profile: UserDetails
        private set
    protected lateinit var profileViewModel: ProfileViewModel
        private set
    /**
     * Must be assigned by readArguments, because onCreate passes userID and trackingId to the view
     * model factory right after that call returns.
     */
    protected lateinit var userID: String
    protected lateinit var trackingId: String
    /**
     * Created lazily by getCachedView and emptied in onDestroyView; it maps a view id to the view
     * found in the current hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Set when the matching action was requested from the menu; results arriving otherwise are ignored.
    private var blockPending: Boolean = false
    private var unblockPending = false
    private var removePending = false
    private var restorePending = false

    /**
     * Receives the same bundle passed to onCreate and runs before the view model is created.
     */
    abstract fun readArguments(bundle: Bundle?)
    /**
     * Called from bindProfile on every profile emission, after profile is assigned and before the
     * more-options listener is attached.
     */
    abstract fun onProfileLoaded(profile: UserDetails)

    companion object {
        private const val TAG = "StackProfileFragment"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        readArguments(bundle)

        val hostActivity = activity!!
        val application = hostActivity.application

        // The provider scopes the model to this fragment, so the same instance and its LiveData
        // survive configuration changes.
        profileViewModel = ViewModelProviders.of(this, ProfileViewModel.Factory(application, userID, trackingId)).get(ProfileViewModel::class.java)

        // When the fragment is not yet attached, loading is deferred by 600 ms on a Handler tied
        // to the current thread's looper.
        if (isAdded) {
            profileViewModel.loadProfile()
        } else {
            Handler().postDelayed({
                profileViewModel.loadProfile()
            }, 600)
        }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        // The fragment is the lifecycle owner, so callbacks stop once it is destroyed; null
        // emissions are skipped.
        profileViewModel.profileLiveData.observe(this, Observer<UserDetails> { resource ->
            if (resource != null) {
                bindProfile(resource)
            }
        })

        // Handles the result of removeFromSearch(), requested only through removeFromSearch while
        // removePending is set.
        profileViewModel.removeFromSearchStatusLiveData.observe(this, Observer<LoadStatus> { resource ->
            if (removePending == false) {
                AppLogger.logInfo(TAG, "Remove from search ignored")
                return@Observer
            }

            // Only FAILURE and SUCCESS clear the flag; any other status leaves it set so that the
            // final result is still handled.
            if (resource === LoadStatus.FAILURE) {
                removePending = false
                AppLogger.logInfo(TAG, "Failed to remove from search")

            } else if (resource === LoadStatus.SUCCESS) {
                removePending = false
                // Updating the local copy makes the menu offer restore on its next opening; the
                // sticky event is kept for subscribers that register later.
                profile.setSearchBlocked(true)
                AppLogger.logDebug(TAG, String.format(getString(R.string.person_removed_from_search), profile.userSummary.name))
                Toast.makeText(context, String.format(getString(R.string.person_removed_from_search), profile.userSummary.name), Toast.LENGTH_SHORT).show()
                EventBus.getDefault().postSticky(BooleanStatusEvent(true))
            }
        })

        // Handles the result of restoreToSearch(). It is paired with restorePending.
        profileViewModel.restoreToSearchStatusLiveData.observe(this, Observer<LoadStatus> { resource ->
            if (restorePending == false) {
                AppLogger.logInfo(TAG, "Restore ignored")
                return@Observer
            }

            if (resource === LoadStatus.FAILURE) {
                restorePending = false
                AppLogger.logInfo(TAG, "Failed to restore to search")

            } else if (resource === LoadStatus.SUCCESS) {
                restorePending = false
                profile.setSearchBlocked(false)
                AppLogger.logDebug(TAG, String.format(getString(R.string.person_restored_to_search), profile.userSummary.name))
                Toast.makeText(context, String.format(getString(R.string.person_restored_to_search), profile.userSummary.name), Toast.LENGTH_SHORT).show()
                EventBus.getDefault().postSticky(BooleanStatusEvent(true))
            }
        })

        // Handles the result of blockContact(). It is paired with blockPending, because it is the
        // confirmed block request.
        profileViewModel.blockStatusLiveData.observe(this, Observer<LoadStatus> { resource ->
            if (blockPending == false) {
                AppLogger.logInfo(TAG, "Block ignored")
                return@Observer
            }

            if (resource === LoadStatus.FAILURE) {
                blockPending = false
                AppLogger.logInfo(TAG, "Failed to block contact")

            } else if (resource === LoadStatus.SUCCESS) {
                blockPending = false
                // Marking the contact blocked makes toggleBlock take the unblock branch next time.
                profile.setContactBlocked(true)
                AppLogger.logDebug(TAG, String.format(getString(R.string.person_blocked_from_contact), profile.userSummary.name))
                Toast.makeText(context, String.format(getString(R.string.person_blocked_from_contact), profile.userSummary.name), Toast.LENGTH_SHORT).show()
                EventBus.getDefault().postSticky(BooleanStatusEvent(true))
            }
        })

        // Handles the result of unblockContact(). It is paired with unblockPending, because it is
        // the unblock request.
        profileViewModel.unblockStatusLiveData.observe(this, Observer<LoadStatus> { resource ->
            if (unblockPending == false) {
                AppLogger.logInfo(TAG, "Unblock ignored")
                return@Observer
            }

            if (resource === LoadStatus.FAILURE) {
                unblockPending = false
                AppLogger.logInfo(TAG, "Failed to unblock contact")

            } else if (resource === LoadStatus.SUCCESS) {
                unblockPending = false
                profile.setContactBlocked(false)
                AppLogger.logDebug(TAG, String.format(getString(R.string.person_unblocked_from_contact), profile.userSummary.name))
                Toast.makeText(context, String.format(getString(R.string.person_unblocked_from_contact), profile.userSummary.name), Toast.LENGTH_SHORT).show()
                EventBus.getDefault().postSticky(BooleanStatusEvent(true))
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun bindProfile(profile: UserDetails) {
        this.profile = profile
        onProfileLoaded(profile)

        // The subclass layout must contain moreOptions, otherwise the !! throws; the listener is
        // set again on every emission.
        getCachedView(ViewIds.moreOptions)!!.setOnClickListener(View.OnClickListener { view -> this.onMoreOptionsClicked(view) })
    }

    override fun onText(url: String) {
        // This is a linear search for the photo whose uri equals url. With uris [a, b, c] and url
        // b, index becomes 1; if nothing matches, index stays -1 and no gallery opens.
        val photos = profile.photos
        var index = -1
        var i = 0
        val limit = photos.size
        while (i < limit) {
            if (photos[i].uri == url) {
                index = i
                break
            }
            ++i
        }

        if (index != -1) {
            val name = profile.userSummary.name
            val id = profile.userSummary.id
            // A missing connections history turns liking off in the gallery.
            val canSendUserLike = if (profile.connectionsHistoryStatus != null) profile.connectionsHistoryStatus.canSendUserLike else false

            // The gallery opens at the tapped photo with like and comment controls hidden.
            val bundle = Bundle()
            bundle.putSerializable("PROFILE", GalleryProfile(name, id, canSendUserLike))
            bundle.putSerializable("PHOTOS", photos)
            bundle.putInt("SELECTED_INDEX", index)
            bundle.putBoolean("HIDE_LIKE_AND_COMMENT", true)

            val galleryIntent = Intent(context, GalleryActivity::class.java)
            galleryIntent.putExtras(bundle)
            startActivity(galleryIntent)
        }
    }

    protected fun onMoreOptionsClicked(view: View) {
        val popup = PopupMenu(context, view)
        popup.menuInflater.inflate(R.menu.menu_profile, popup.menu)

        // Each recognised item starts its action, and every click, recognised or not, is reported
        // as consumed.
        popup.setOnMenuItemClickListener { item ->
            val id = item.itemId
            if (id == R.id.action_remove_from_search) {
                removeFromSearch()
            } else if (id == R.id.action_block) {
                toggleBlock()
            } else if (id == R.id.action_report) {
                reportProfile()
            }
            true
        }
        popup.show()

        // Titles follow the current profile state after show(): a search-blocked profile offers
        // restore, and a blocked contact offers unblock.
        val removeFromSearchItem = popup.menu.findItem(R.id.action_remove_from_search)
        removeFromSearchItem.title = getString(if (profile != null) if (profile.isSearchBlocked) R.string.restore_to_search else R.string.remove_from_search else R.string.remove_from_search)

        val blockItem = popup.menu.findItem(R.id.action_block)
        blockItem.title = getString(if (profile != null) if (profile.isContactBlocked) R.string.unblock else R.string.block else R.string.block)

        // Opening the menu clears all four flags, so a result still in flight from an earlier
        // request is ignored by its observer.
        blockPending = false
        unblockPending = false
        removePending = false
        restorePending = false
    }

    private fun reportProfile() {
        if (profile == null) {
            return
        }

        val index = 0

        ReportConcernActivity.start(activity, userID, profile.userSummary.name, index)
    }

    private fun removeFromSearch() {
        if (profile == null) {
            return
        }

        // Users who are not verified are sent to SubscriptionActivity instead of changing search
        // visibility.
        if (CurrentUserHelper.isUserVerified()) {
            if (profile.isSearchBlocked) {
                // Restoring needs no confirmation, so the flag and the request are issued
                // together.
                restorePending = true
                profileViewModel.restoreToSearch()
            } else {
                // The flag is set before the confirmation dialog, and removeFromSearch() runs only
                // from the dialog's confirm callback.
                removePending = true
                // If the dialog is cancelled, removePending stays true until the next menu opening
                // clears it.
                DialogHelper.showOkCancelDialog(context, String.format(getString(R.string.dlg_msg_confirm_remove_from_search), profile.userSummary.name), null, null) { dialog, which -> profileViewModel.removeFromSearch() }
            }
        } else {
            startActivity(Intent(context, SubscriptionActivity::class.java))
        }
    }

    private fun toggleBlock() {
        if (profile == null) {
            return
        }

        if (profile.isContactBlocked) {
            // Unblocking runs at once without a dialog.
            unblockPending = true
            profileViewModel.unblockContact()
        } else {
            // The flag is set before the confirmation dialog, and blockContact() runs only from
            // the dialog's confirm callback.
            blockPending = true
            // Cancelling leaves blockPending set until the menu is opened again.
            DialogHelper.showOkCancelDialog(context, String.format(getString(R.string.dlg_msg_confirm_block_from_contact), profile.userSummary.name), null, null) { dialog, which -> profileViewModel.blockContact() }
        }
    }

    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // A hit returns directly. On a miss the view is looked up in the current root and stored;
        // a stored null counts as a miss, so the lookup repeats on the next call. Without a root
        // view, before onCreateView or after destruction, it returns null and caches nothing.
        var view: View? = viewCache!!.get(id)
        if (view == null) {
            val rootView = getView()
            if (rootView == null) {
                return null

            } else {
                view = rootView.findViewById(id)
                viewCache!!.put(id, view)
            }
        }

        return view
    }

    fun clearViewCache() {
        if (viewCache == null) {
            return
        }

        viewCache!!.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping views from the destroyed hierarchy makes a recreated view get looked up afresh
        // instead of reusing old references.
        clearViewCache()
    }
}
