/*
 * Supplies one DiscoverProfileFragment page for each DiscoverProfile in a fixed list, built for
 * the pager's requested position. The page count is the list size, and saveState returns null, so
 * no page state is handed back for restoration.
 */
package com.zentafen.matchlocal.flows.newdiscover.profile

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverProfile

class ProfilesPagerAdapter(fm: FragmentManager, private val profilesList: List<DiscoverProfile>) :
    FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return DiscoverProfileFragment.newInstance(profilesList[position])
    }

    override fun getCount(): Int {
        return profilesList.size
    }

    override fun saveState(): Parcelable? {
        return null
    }
}
