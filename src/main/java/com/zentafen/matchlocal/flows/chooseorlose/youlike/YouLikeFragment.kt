/*
 * Shows the sent-likes list by placing a new InteractionChildFragment in likesSentContainer, with
 * an interactionType argument of 1.
 */
package com.zentafen.matchlocal.flows.chooseorlose.youlike

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zentafen.matchlocal.flows.likes.InteractionChildFragment
import com.matchlatam.ourtimeapp.R

class YouLikeFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragmet_you_like, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated builds a new child each time the view is created. Because replace removes
        // any fragment already in the container, children do not pile up.
        val interactionChildFragment = InteractionChildFragment()
        val bundle = Bundle()
        bundle.putInt("interactionType", 1)
        // Arguments are attached before the commit, so the child has them from the start of its
        // own lifecycle.
        interactionChildFragment.setArguments(bundle)

        // Each step uses ?., so a null manager skips adding the child with no error.
        val fragmentManager: androidx.fragment.app.FragmentManager? = getChildFragmentManager()
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(R.id.likesSentContainer, interactionChildFragment)
        // commit() only schedules the transaction. The child is added on a later pass of the main
        // thread, not before this method returns.
        transaction?.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
