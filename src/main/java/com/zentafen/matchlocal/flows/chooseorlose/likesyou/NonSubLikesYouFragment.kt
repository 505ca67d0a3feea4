/*
 * Shows one of two zero-state layouts, chosen from the stored count of received interests.
 * onViewCreated reads the first ConnectionsCountStore from the default Realm and closes the Realm.
 * It then shows the primer layout with a pluralised title when the count is positive, and the
 * plain zero state otherwise. Both layouts' buttons open SubscriptionActivity, so the branch
 * changes only what is shown, not where a tap leads.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zentafen.android.designlib.widget.ZeroStateLayout
import com.zentafen.android.networklib.model.email.ConnectionsCountStore
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity
import com.matchlatam.ourtimeapp.R
import io.realm.Realm

class NonSubLikesYouFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_nonsub_likesyou, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val realm = Realm.getDefaultInstance()
        // try/finally closes the Realm even if the query throws. The count is read into a plain
        // Int before closing, since a managed Realm object cannot be read once its instance is
        // closed.
        val totalInterestsCount = try {
            val connectionsCountStore = realm.where(ConnectionsCountStore::class.java).findFirst()
            // A missing store row or a null count yields 0, which takes the zero-state branch.
            connectionsCountStore?.totalInterestsCount?:0
        } finally {
            realm.close()
        }

        if(totalInterestsCount > 0) {
            requireView().findViewById<ZeroStateLayout>(ViewIds.nonSubPrimerLayout).visibility = View.VISIBLE
            requireView().findViewById<ZeroStateLayout>(ViewIds.nonSubZeroStateLayout).visibility = View.GONE
            // The count is passed twice, once to pick the plural form and once as the format
            // argument. For example, 3 selects the form for 3 and fills in "3".
            requireView().findViewById<ZeroStateLayout>(ViewIds.nonSubPrimerLayout).setTitleText(resources.getQuantityString(R.plurals.likes_you_nonsub_with_interests_header, totalInterestsCount, totalInterestsCount))

        }else {
            requireView().findViewById<ZeroStateLayout>(ViewIds.nonSubPrimerLayout).visibility = View.GONE
            requireView().findViewById<ZeroStateLayout>(ViewIds.nonSubZeroStateLayout).visibility = View.VISIBLE
        }

        // Listeners are set on both layouts whatever the branch chose, so the hidden layout's
        // listener is simply never reached.
        requireView().findViewById<ZeroStateLayout>(ViewIds.nonSubPrimerLayout).setCtaClickListener(object: ZeroStateLayout.CtaClickListener {
            override fun onCtaClicked(view: View) {
                startActivity(Intent(requireActivity(), SubscriptionActivity::class.java))

            }
        })
        requireView().findViewById<ZeroStateLayout>(ViewIds.nonSubZeroStateLayout).setCtaClickListener(object: ZeroStateLayout.CtaClickListener {
            override fun onCtaClicked(view: View) {
                startActivity(Intent(requireActivity(), SubscriptionActivity::class.java))

            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
