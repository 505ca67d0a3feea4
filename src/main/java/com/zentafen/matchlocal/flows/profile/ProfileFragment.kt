/*
 * A message dialog fragment that shows a profile. create stores the profile in the arguments, no
 * tracking name is reported, and the end of the dismiss animation posts a ProfileUtils event on
 * the default EventBus.
 */
package com.zentafen.matchlocal.flows.profile

import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.matchlocal.appbase.MessageDialogFragment
import org.greenrobot.eventbus.EventBus

class ProfileFragment : MessageDialogFragment() {

    companion object {
        fun create(profile: UserDetails): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.arguments = MessageDialogFragment.createArguments(profile)
            return fragment
        }
    }

    override fun getMessageTrackingName(): String? {
        return null
    }

    override fun dismissAfterAnimation() {
        EventBus.getDefault().post(ProfileUtils())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
