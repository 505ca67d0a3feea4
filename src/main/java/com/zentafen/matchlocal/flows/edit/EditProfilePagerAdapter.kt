/*
 * Provides a pager with two pages for one user's profile. Page 0 edits the profile and page 1
 * shows the profile detail view, and both are built for the same encrypted user id.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zentafen.matchlocal.flows.newdiscover.profile.detail.ProfileDetailFragment
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverProfile
import com.matchlatam.ourtimeapp.R

/**
 * fragmentManager is declared nullable, but the !! throws if a null is passed.
 */
class EditProfilePagerAdapter(private val context: Context,
                              private val encryptedUserId: String,
                              fragmentManager: FragmentManager?) : FragmentPagerAdapter(fragmentManager!!) {
    /**
     * Any position other than 0 returns the detail page. It is built from a DiscoverProfile with
     * only the user id set and blank or zero values in its other fields.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> ProfileEditFragment.newInstance(encryptedUserId)
        else -> ProfileDetailFragment.newInstance(
                DiscoverProfile(encryptedUserId, "", 0, "", ""))
    }

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> context.resources.getString(R.string.profile_settings_tab_edit)
        else -> context.resources.getString(R.string.profile_settings_tab_view)
    }

    /**
     * A count of 2 means getItem and getPageTitle are only asked for positions 0 and 1.
     */
    override fun getCount(): Int {
        return 2
    }
}
