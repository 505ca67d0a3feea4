/*
 * Placeholder Recommended tab with a static layout and no logic, used as the first page of
 * DiscoverTabsAdapter.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zentafen.matchlocal.flows.newdiscover.DiscoverTab
import com.matchlatam.ourtimeapp.R

class FakeRecommendFragment : Fragment(), DiscoverTab {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fake_recommend, container, false)
    }

    /**
     * Read by DiscoverTabsAdapter.getPageTitle to label this tab.
     */
    override val titleResId: Int get() {
        return R.string.discover_recommended_tab_title
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
