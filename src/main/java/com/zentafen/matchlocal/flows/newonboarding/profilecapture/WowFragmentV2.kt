/*
 * Onboarding page that requests profiles over the event bus, shows up to nine of them in a
 * two-column grid, and reports which ones were picked. Creating the view posts the request, and
 * the response handler runs on the main thread and rebuilds the adapter. Continue posts the
 * adapter's selected and unselected ids before moving on, while skip moves on without posting.
 * Page views and button actions are logged as they happen.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.zentafen.android.networklib.model.WowProfile
import com.zentafen.android.networklib.model.response.TalkItemsResponse
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.events.WowProfilesRequestEvent
import com.zentafen.matchlocal.events.WowProfilesResponseEvent
import com.zentafen.matchlocal.events.WowUpdateRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingWowAdapter
import com.zentafen.matchlocal.logging.AppLogger

import com.matchlatam.ourtimeapp.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WowFragmentV2 : BaseOnboardingProfileFragment() {

    @BindView(R.id.wow_talk_list)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.save_button)
    lateinit var mSaveButton: Button

    private val wowProfiles = ArrayList<WowProfile>()

    private var adapter: NewOnboardingWowAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflateView(inflater, container, R.layout.fragment_newonboarding_wow_v2)

        // Posted on every view creation, so returning to the page requests the list again.
        EventBus.getDefault().post(WowProfilesRequestEvent(9, 9))

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fixed size lets the list skip re-measuring itself when the adapter contents change.
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: WowProfilesResponseEvent) {
        // The cast throws if the response model is of another type.
        val wr = responseEvent.responseModel as TalkItemsResponse

        AppLogger.logDebug(TAG, "wr.getWowProfiles(): " + wr.items)
        // Clearing first makes each response replace the list rather than append to it.
        wowProfiles.clear()
        wowProfiles.addAll(wr.items)
        // Caps the grid at nine: 12 profiles show the first 9, and 5 profiles show all 5. subList
        // is a view backed by wowProfiles, not a copy.
        if (wowProfiles.size > 9) {
            adapter = NewOnboardingWowAdapter(wowProfiles.subList(0, 9))
        } else {
            adapter = NewOnboardingWowAdapter(wowProfiles)
        }
        // A new adapter for each response drops any selections made in the previous one.
        mRecyclerView.adapter = adapter
    }

    @OnClick(R.id.continue_button)
    fun onContinueButtonClicked() {
        // Before any response arrives the adapter is null and no update is posted, but the page
        // still advances.
        adapter?.let {
            EventBus.getDefault().post(WowUpdateRequestEvent(it.selectedIds, it.unselectedIds))
        }

        PageViewTracker.trackUserAction("_New_Onboarding_Seek_WOW_Continue")
        advanceToNextPage()
    }

    @OnClick(R.id.skip_button)
    fun onSkipClicked() {
        PageViewTracker.trackUserAction("_New_Onboarding_Seek_WOW_Skip")
        advanceToNextPage()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            PageViewTracker.trackPageView("_New_Onboarding_Seek_WOW_Viewed")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int): WowFragmentV2 {
            val fragment = WowFragmentV2()
            fragment.pageNumber = position
            return fragment
        }

        private val TAG = WowFragmentV2::class.java.simpleName
    }
}
