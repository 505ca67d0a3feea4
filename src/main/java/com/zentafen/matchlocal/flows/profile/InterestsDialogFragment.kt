/*
 * Message dialog for the interests prompt on the profile screen. Dismissal after the animation is
 * overridden to do nothing. Build it through newInstance so that the base class stores the profile
 * in the fragment arguments.
 */
package com.zentafen.matchlocal.flows.profile

import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.matchlocal.appbase.MessageDialogFragment

class InterestsDialogFragment : MessageDialogFragment() {

    override fun dismissAfterAnimation() {}

    override fun getMessageTrackingName() = "_ProfileScreen_InterestsDialogSendClicked"

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(profile: UserDetails): InterestsDialogFragment {
            val fragment = InterestsDialogFragment()
            // The profile goes into the fragment's arguments rather than a constructor, so Android
            // can restore the profile when it recreates the fragment.
            fragment.arguments = MessageDialogFragment.createArguments(profile)
            return fragment
        }
    }
}
