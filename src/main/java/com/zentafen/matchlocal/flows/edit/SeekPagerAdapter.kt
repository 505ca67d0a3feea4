/*
 * Supplies a two-page pager for seek preferences. Page 0 holds the fragment from
 * AnswerViewModel.newInstance and page 1 holds an EditAdvancedSeekFragment, both built with the
 * same encrypted user id and titled from the seeking_basic and seeking_advance strings.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.matchlatam.ourtimeapp.R

/**
 * fm must not be null, because the non-null assertion throws before the base adapter is built.
 */
class SeekPagerAdapter(private val context: Context, private val encryptedUserId: String, fm: FragmentManager?) : androidx.fragment.app.FragmentPagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AnswerViewModel.newInstance(encryptedUserId)
            1 -> EditAdvancedSeekFragment.newInstance(encryptedUserId)
            else -> EditAdvancedSeekFragment.newInstance(encryptedUserId)
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getResources().getString(R.string.seeking_basic)
            1 -> context.getResources().getString(R.string.seeking_advance)
            else -> context.getResources().getString(R.string.seeking_advance)
        }
    }

}
