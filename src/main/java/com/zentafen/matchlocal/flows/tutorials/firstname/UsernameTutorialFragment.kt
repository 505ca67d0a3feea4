/*
 * Hosts a username tutorial as a dialog that back press cannot close and that loads an
 * introduction screen into its own layout. Callers open it through the companion show, which tags
 * it with the class's simple name. onCreateView inflates the layout, then hands the introduction
 * fragment to showDialog, which swaps it into the fragment_container slot through the child
 * fragment manager.
 */
package com.zentafen.matchlocal.flows.tutorials.firstname

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zentafen.matchlocal.appbase.BaseDialogFragment
import com.matchlatam.ourtimeapp.R

class UsernameTutorialFragment : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflateAndBind(inflater, container, R.layout.fragment_username_tutorial)

        // Runs while the layout is still being built; commit is asynchronous, so the child is
        // placed only after this view has been returned and fragment_container exists.
        showDialog(UsernameIntroductionDialogFragment(), UsernameIntroductionDialogFragment.TAG)

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The empty onBackPressed keeps the dialog open on back, so the tutorial has to be closed
        // some other way.
        return object : Dialog(activity!!, theme) {
            override fun onBackPressed() {
                // back press is ignored
            }
        }
    }

    fun showDialog(dialogFragment: BaseDialogFragment, tag: String) {
        var localDialogFragment = dialogFragment

        val ft = childFragmentManager.beginTransaction()

        // replace rather than add keeps a single child in the slot, and the tag lets it be found
        // again later.
        ft.replace(R.id.fragment_container, localDialogFragment, tag)

        ft.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private val TAG = UsernameTutorialFragment::class.java.simpleName

        fun show(fm: FragmentManager) {
            val dialog = UsernameTutorialFragment()
            dialog.show(fm, TAG)
        }
    }
}
