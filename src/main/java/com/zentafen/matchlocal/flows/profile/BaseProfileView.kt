/*
 * Inflates one vertical layout holding a profile's photo, full essay, attributes, interests,
 * what-they-look-for section and mini-essay list, and fills all of them in one bindProfile call.
 * The ProfileType sets a few rules: only MY_PROFILE keeps the photo area visible without a photo,
 * wires it to ProfileViewCallback.onAddPhotoClicked and asks for its own sorted attribute choices.
 * Photo taps go to the TextCallback passed in. Section content comes from EssayProvider and
 * ProfileSummaries.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.matchlatam.ourtimeapp.R
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.util.ProfileSummaries
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverProfile

/**
 * The body of a G4 profile, shared by the member's own profile, daily matches, likes, discover and
 * the profile screen: primary photo, headline essay, attributes, interests, what they look for and
 * the mini essays.
 */
class BaseProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Names the screen hosting the view; bindProfile passes it on to the photo, essay, interests
     * and preferences sections.
     */
    enum class ProfileType {
        MY_PROFILE,
        DAILY_MATCH,
        LIKES,
        DISCOVER,
        PROFILE
    }

    /**
     * Told when the member taps the photo area of their own profile, to add a photo.
     */
    interface ProfileViewCallback {
        fun onAddPhotoClicked()
    }

    /**
     * Set through setProfileViewCallback and may be null, in which case the add-photo tap does
     * nothing.
     */
    private var profileViewCallback: ProfileViewCallback? = null
    private val photoView: ProfileImageView
    private val fullEssayView: FullEssayView
    private val attributesView: ProfileSelfAttributesView
    private val interestsView: ProfileInterestsViewG4
    private val aboutMyDateView: ProfileAboutMyDateView
    private val miniEssaysView: RecyclerView

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the layout's views become children of this view and the lookups
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.view_base_profile, this, true)
        photoView = findViewById(R.id.base_profile_photo)
        fullEssayView = findViewById(R.id.base_profile_full_essay)
        attributesView = findViewById(R.id.base_profile_attributes)
        interestsView = findViewById(R.id.base_profile_interests)
        aboutMyDateView = findViewById(R.id.base_profile_about_my_date)
        miniEssaysView = findViewById(R.id.base_profile_mini_essays)
        // Set once here, so each bindProfile only needs to swap the adapter.
        miniEssaysView.layoutManager = LinearLayoutManager(context)
    }

    fun setProfileViewCallback(callback: ProfileViewCallback?) {
        profileViewCallback = callback
    }

    /**
     * Fills every section from the profile. Photo taps go to textCallback, or else to listener.
     */
    @JvmOverloads
    fun bindProfile(
        profileType: ProfileType,
        profile: UserDetails,
        fragmentManager: FragmentManager,
        isRff: Boolean,
        isNewMatch: Boolean = false,
        isCloseTheLoop: Boolean = false,
        textCallback: TextCallback? = null,
        discoverProfile: DiscoverProfile? = null,
        listener: TextCallback? = null
    ) {
        logViewLayout("bindProfile $profileType new=$isNewMatch closeTheLoop=$isCloseTheLoop discover=${discoverProfile != null}")
        // textCallback wins, and listener is used only when textCallback is null. With both null,
        // bindPhoto gets null.
        val callback = textCallback ?: listener
        val photo = profile.photos?.firstOrNull()
        if (photo != null) {
            photoView.visibility = View.VISIBLE
            photoView.bindPhoto(photo, callback)
        } else {
            // With no photos, the area stays visible only on the member's own profile, where a tap
            // asks to add one.
            photoView.visibility = if (profileType == ProfileType.MY_PROFILE) View.VISIBLE else View.GONE
        }
        if (profileType == ProfileType.MY_PROFILE) {
            photoView.setOnClickListener { profileViewCallback?.onAddPhotoClicked() }
        }

        val essays = EssayProvider(profile, context)
        val header = essays.header()
        if (header != null) {
            fullEssayView.visibility = View.VISIBLE
            fullEssayView.setEssay(profile, profileType, header.content)
        } else {
            fullEssayView.visibility = View.GONE
        }
        // A new adapter on every bind replaces the mini essays of any earlier profile.
        miniEssaysView.adapter = MiniEssayAdapter(essays.miniEssays())

        attributesView.bindAttributes(context, profile, ProfileSummaries.buildMatchItems(profile, context))
        interestsView.setProfile(context, fragmentManager, profile, profileType,
            ProfileSummaries.sortedAttributeChoices(context, profile, profileType == ProfileType.MY_PROFILE))
        interestsView.setIsRff(isRff)
        aboutMyDateView.setProfileWithPreferences(context, profile, profileType, ProfileSummaries.buildSearchSummaryItems(profile, context))
    }
}
