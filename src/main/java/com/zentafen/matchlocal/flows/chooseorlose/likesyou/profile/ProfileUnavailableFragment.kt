/*
 * Stands in for a liker whose profile is not visible, offering only a next button and a back
 * arrow. The item comes from the bundle set by newInstance and is read in onCreate. The next
 * button passes the item to the host's onSkipped and records the tap.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackProfileUnavailableNextButtonTapped
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.fragment_profile_unavailable.*

class ProfileUnavailableFragment : Fragment() {
    companion object {
        private const val KEY_LIKES_PROFILE = "KEY_LIKES_PROFILE"

        fun newInstance(likesReceivedItem: LikesReceivedItem): ProfileUnavailableFragment {

            return ProfileUnavailableFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_LIKES_PROFILE, likesReceivedItem)
                }
            }
        }
    }

    private lateinit var likesReceivedItem: LikesReceivedItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the bundle lacks the item, so only newInstance should create this fragment.
        likesReceivedItem = arguments?.getParcelable<LikesReceivedItem>(KEY_LIKES_PROFILE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile_unavailable, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextProfileButton.setOnClickListener {
            (activity as? LikesYouStackListener)?.onSkipped(likesReceivedItem)
            trackProfileUnavailableNextButtonTapped()
        }

        // The back arrow closes the host activity without a tracking call, unlike the next button.
        likesProfileBackArrow.setOnClickListener { activity?.finish() }
    }
}
