/*
 * Shows a list of subscription items from SubscribeItemsAdapterV2 as a step in the onboarding
 * pager and logs a page view whenever it becomes visible. Its save button logs a join action and
 * ends onboarding by calling onOnboardingComplete(true) on the hosting activity.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity
import com.matchlatam.ourtimeapp.R

class SubscribeFragmentV2 : BaseOnboardingProfileFragment() {
    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateView(inflater, container, R.layout.fragment_newonboarding_subscribe_v2)

        setupRecyclerView()

        return view
    }

    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // The adapter receives only a context, so the rows come from the adapter itself rather
        // than from this fragment.
        recyclerView.adapter = SubscribeItemsAdapterV2(requireContext())
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) PageViewTracker.trackPageView("_New_Onboarding_Seek_Marketing_Viewed")
    }

    @OnClick
    fun onSaveButtonClicked() {
        // The host must be a NewOnboardingActivity. Any other activity makes the cast below throw
        // ClassCastException, after the tap has already been logged.
        PageViewTracker.trackUserAction("_New_Onboarding_Seek_Marketing_Join")
        (activity as NewOnboardingActivity).onOnboardingComplete(true)
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int) = SubscribeFragmentV2().apply { pageNumber = position }
    }
}
