/*
 * Builds one pager page per received like. Visible profiles get a full profile page and the others
 * an unavailable-profile page, both built from the same list item.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.profile

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem

class LikesYouPagerAdapter(fragmentManager: FragmentManager, private val profilesList: List<LikesReceivedItem>) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Returning null means the adapter saves no page state, so pages are rebuilt from
     * profilesList.
     */
    override fun saveState(): Parcelable? = null

    override fun getItem(position: Int): Fragment {
        val profile = profilesList[position]

        return if (profile.isUserProfileVisible) {
            LikesYouProfileFragment.newInstance(profile)
        } else {
            ProfileUnavailableFragment.newInstance(profile)
        }
    }

    override fun getCount(): Int = profilesList.size
}
