/*
 * Shows a horizontal list of a profile's interests under a title chosen by whose profile it is.
 * The constructors only inflate and look up the views. setProfile stores the profile and list, and
 * for a non-empty list it sets the title, layout manager and adapter, plus a first-item offset
 * decoration added once per view. When the profile belongs to someone else on the legacy or Latin
 * America site, tapping an interest opens either a message thread or an interests dialog. The
 * choice depends on the current user and on the isRff flag set through setIsRff.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.util.Interest
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.android.networklib.util.isFeatured
import com.zentafen.android.networklib.util.isFlagged
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity
import com.zentafen.matchlocal.flows.profile.addon.FirstItemOffsetDecoration
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

class ProfileInterestsViewG4 : LinearLayout {

    private lateinit var interestsContainer: View
    private lateinit var interestsDescription: TextView
    private lateinit var interestsRecyclerView: RecyclerView
    /**
     * Set by setProfile; the click handler reads it when an interest is tapped, so it uses the
     * most recently bound profile.
     */
    private lateinit var profile: UserDetails

    constructor(context: Context) : super(context) {
        setupLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupLayout(context)
    }

    private lateinit var interestsList: List<Interest>

    private fun setupLayout(context: Context) {
        val view = View.inflate(context, R.layout.profile_interests_view, this)
        interestsContainer = view.findViewById(R.id.interestsContainer)
        interestsDescription = view.findViewById<TextView>(R.id.interestsDescription)
        interestsRecyclerView = view.findViewById<RecyclerView>(R.id.interests_recyclerView)
    }

    private var isRff = false

    fun setProfile(
        context: Context,
        fragmentManager: FragmentManager,
        profile: UserDetails,
        profileType: BaseProfileView.ProfileType,
        interestsList: List<Interest>
    ) {
        this.profile = profile
        val myProfile = profileType == BaseProfileView.ProfileType.MY_PROFILE

        this.interestsList = interestsList

        // With an empty list only a debug line is logged; the title and recycler keep whatever an
        // earlier call gave them.
        if (this.interestsList.isEmpty()) {
            AppLogger.logDebug(TAG, "setProfile ---> No interests")
        } else {
            val description = resolveTitle(this.profile, profileType)

            interestsDescription.text = description

            interestsRecyclerView.let {
                val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                it.setHasFixedSize(false)
                it.layoutManager = linearLayoutManager
                it.itemAnimator = DefaultItemAnimator()

                val interestsAdapter = ProfileInterestsAdapter(context, this.interestsList, false)
                // Clicks are wired only for someone else's profile on the legacy or Latin America
                // site; otherwise the adapter has no listener.
                if ((SiteUtils.isLegacySite() && !myProfile) ||
                    (SiteUtils.isLatinAmerica() && !myProfile)
                ) {
                    interestsAdapter.setListener(object : ProfileInterestsAdapter.OnInterestsItemClickListener {
                        override fun onInterestsItemClicked(interests: Interest) {
                            PageViewTracker.trackUserAction("_ProfileScreen_InterestItemClicked")
                            val metaUser = CurrentUserHelper.getCurrentUser()
                            // && binds tighter than ||, so this is featured && (subscribed ||
                            // isRff). For example, an unsubscribed user with isRff true viewing a
                            // featured profile gets the message thread, while any non-featured
                            // profile gets the dialog.
                            if (metaUser.isSubscribed && this@ProfileInterestsViewG4.profile.isFeatured() ||
                                isRff && this@ProfileInterestsViewG4.profile.isFeatured()) {
                                MessagesActivity.start(
                                        this@ProfileInterestsViewG4.context,
                                    ConversationItem.fromSearchResult(this@ProfileInterestsViewG4.profile)
                                )
                            } else {
                                InterestsDialogFragment.newInstance(this@ProfileInterestsViewG4.profile)
                                        .show(fragmentManager, "InterestsMessageDialogWithFAB")
                            }
                        }
                    })
                }
                it.adapter = interestsAdapter

                // setProfile can run more than once on the same view; the flag keeps the
                // decoration from being added again, which would apply its offset repeatedly.
                if (!decoratorAdded) {
                    decoratorAdded = true

                    val mDivider = context.resources.getDrawable(R.drawable.header_decorator)
                    it.addItemDecoration(FirstItemOffsetDecoration(mDivider))
                }
            }
        }
    }

    /**
     * Only read when an interest is tapped, so it can be set before or after setProfile.
     */
    fun setIsRff(isRff: Boolean) {
        this.isRff = isRff
    }

    private fun resolveTitle(profile: UserDetails, profileType: BaseProfileView.ProfileType): String {
        // MY_PROFILE gives my_interests; otherwise a flagged profile gives his_interests and an
        // unflagged one her_interests.
        val titleResId = if (profileType == BaseProfileView.ProfileType.MY_PROFILE) R.string.my_interests else
            if (profile.isFlagged) R.string.his_interests else R.string.her_interests
        return context.getString(titleResId)
    }

    private var decoratorAdded = false

    companion object {
        private val TAG = ProfileInterestsViewG4::class.java.simpleName
    }


}
