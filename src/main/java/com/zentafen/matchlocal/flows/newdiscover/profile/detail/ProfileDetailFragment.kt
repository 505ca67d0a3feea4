package com.zentafen.matchlocal.flows.newdiscover.profile.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zentafen.matchlocal.R
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.flows.newdiscover.profile.DiscoverProfileFragment
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverProfile
import com.zentafen.matchlocal.flows.newdiscover.state.LoadStatus

class ProfileDetailFragment : DiscoverProfileFragment() {

    companion object Factory {

        fun newInstance(discoverProfile: DiscoverProfile): ProfileDetailFragment {
            val bundle = Bundle()
            bundle.putParcelable("KEY_DISCOVER_PROFILE", discoverProfile)
            return ProfileDetailFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * EditProfileActivity calls this after an edit, when the preview page is shown: the profile is
     * loaded again.
     */
    fun reloadProfile(){
        profileViewModel.loadProfile()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On this detail screen the options icon and the like and dislike buttons are hidden; the
        // rest of the parent fragment's view is unchanged.
        requireView().findViewById<AppCompatImageView>(R.id.moreOptions).visibility = View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.fabDisLike).visibility = View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.fabLike).visibility = View.GONE

        // The observer is tied to this fragment's view lifecycle. After each successful load, the
        // handle shown is replaced with the current user's own handle. The comparison skips
        // rewriting text that already matches.
        profileViewModel.loadStatusLiveData.observe(viewLifecycleOwner) {
            if (it == LoadStatus.SUCCESS) {
                if (requireView().findViewById<TextView>(R.id.tv_handle).text != AppPreferences.getCurrentUserProfile().handle) {
                    requireView().findViewById<TextView>(R.id.tv_handle).text = AppPreferences.getCurrentUserProfile().handle
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
