/*
 * Shows the user's profile as rows of answers and opens an editor for each row. Two view models
 * scoped to the host activity feed it: ProfileG4ViewModel supplies the profile, and
 * EditProfileViewModel supplies a user message, a save flag and a section response. The profile
 * fields are filled only after both the profile and the user message have arrived, in either
 * order, and click listeners are bound on the first such fill. A successful save or an OK result
 * from the photo screen reloads the profile, which runs the fill again, while each section
 * response becomes banner text on the hosting EditProfileActivity. Setup follows the fragment
 * lifecycle: injection in onAttach, argument and view models in onCreate, observers in
 * onActivityCreated.
 */
package com.zentafen.matchlocal.flows.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.AndroidSupportInjection
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.model.SessionUser
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.matchlocal.flows.profile.ProfileUtils
import com.zentafen.android.networklib.util.ResponseEntry
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.StringUtils
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosActivity
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * Needs the ENCRYPTED_USER argument that newInstance sets and an EditProfileActivity as host,
 * since onCreate and the section observer depend on both.
 */
class ProfileEditFragment : BaseFragment() {

    /**
     * Set by AndroidSupportInjection in onAttach and first read in onCreate, so it must be
     * injected before onCreate runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read once from the arguments; the same id goes to every profile load and to every editor
     * screen launched from a row.
     */
    private lateinit var encryptedUserId: String
    /**
     * Lives on the fragment, not the view, and is set once the listeners are bound so that later
     * fills skip binding.
     */
    private var initialLoadDone = false

    /**
     * Both view models come from the activity's store, so any other code in the same activity
     * asking for these classes gets the same instances.
     */
    private lateinit var profileViewModel: ProfileG4ViewModel
    private lateinit var editProfileViewModel: EditProfileViewModel
    private val tag = ProfileEditFragment::class.java.simpleName
    /**
     * Assigned only by the messageState observer; its isInitialized state is one of the two gates
     * that let fillProfileViews run.
     */
    private lateinit var currentUser: SessionUser
    /**
     * Replaced on every profile delivery; the summary and all field rows are drawn from the latest
     * value.
     */
    private lateinit var profile: UserDetails
    /**
     * Holds the last section response, the same object that is turned into the banner summary.
     */
    private lateinit var editProfileResult: EditProfileSectionsResponse

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws a NullPointerException when the arguments or the key are missing, so the
        // fragment must be created through newInstance.
        encryptedUserId = arguments?.getString("ENCRYPTED_USER")!!

        profileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileG4ViewModel::class.java)
        editProfileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EditProfileViewModel::class.java)
        // Started once per fragment instance; the observers that show the results are attached
        // later, in onActivityCreated.
        editProfileViewModel.loadProfileById(encryptedUserId)
    }

    /**
     * Sets only the summary row, so it can run as soon as a profile arrives, before the full fill
     * is allowed. Pending essays are tried first and approved essays only as a fallback.
     */
    private fun updateSummaryText() {
        // Resetting first keeps a summary from an earlier profile from staying on screen when the
        // new one has none.
        requireView().findViewById<TextView>(ViewIds.summaryText).text = getString(R.string.profile_edit_no_answer)
        // attribute type 38 holds the summary essay
        profile.fullProfile.selfPendingEssays.forEach { selfEssay ->
            if (selfEssay.attributeType == 38) {
                selfEssay.text?.let {
                    // With several pending type-38 entries the last one whose text is non-null
                    // wins. An empty text puts the no-answer string back, and that lets the
                    // fallback below run.
                    requireView().findViewById<TextView>(ViewIds.summaryText).text = if (it.isNotEmpty()) it else getString(R.string.profile_edit_no_answer)
                }
            }
        }
        // The shown text is compared with the no-answer string. For example, pending "" and
        // approved "Hi" show "Hi", while pending "Hey" keeps "Hey" and the approved essays are
        // skipped.
        if (requireView().findViewById<TextView>(ViewIds.summaryText).text == getString(R.string.profile_edit_no_answer)) {
            profile.fullProfile.selfEssays.forEach { selfEssay ->
                if (selfEssay.attributeType == 38) {
                    selfEssay.text?.let {
                        // In this fallback the last approved type-38 entry with non-null text
                        // wins, since nothing stops the loop after a match.
                        requireView().findViewById<TextView>(ViewIds.summaryText).text = if (it.isNotEmpty()) it else getString(R.string.profile_edit_no_answer)
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tracked each time onActivityCreated runs; onDestroy makes the matching removal call.
        PageViewTracker.trackPageView("_MyProfile_ProfileEdit_Viewed")

        // Each profile delivery, including the reload after a successful save or a photo change,
        // refreshes the summary and, once a message has arrived, the profile fields, clears the
        // pending save, then asks for the section results that drive the banners.
        profileViewModel.getProfileData().observe(viewLifecycleOwner, Observer { profileG4 ->
            profile = profileG4
            // Runs before the user check, so the summary shows even while messageState has not
            // arrived and the full fill is skipped.
            updateSummaryText()
            // currentUser is lateinit, so reading it before messageState delivers would throw; the
            // check defers the fill to the messageState observer.
            if (this::currentUser.isInitialized) {
                fillProfileViews()
            }
            // Asking for the current user again on every profile delivery can deliver messageState
            // again, which then calls fillProfileViews a second time for the same profile.
            editProfileViewModel.loadCurrentUser()
            editProfileViewModel.profileResult
        })

        // The counterpart of the profile observer: whichever of the two arrives second triggers
        // the fill.
        editProfileViewModel.messageState.observe(viewLifecycleOwner, Observer { dataEntry ->
            currentUser = dataEntry
            AppLogger.logDebug(tag, "getCurrentUser data received")
            // profile is lateinit as well, so this check avoids a read before the profile observer
            // has run.
            if (this::profile.isInitialized) {
                fillProfileViews()
            }
        })

        // A false value is ignored; only a successful save reloads the profile, whose observer
        // then redraws the rows.
        editProfileViewModel.savingState.observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                profileViewModel.loadProfile(encryptedUserId)
            }
        })
        editProfileViewModel.profileData.observe(viewLifecycleOwner, Observer { editProfile ->
            editProfileResult = editProfile
            // The cast assumes the host is EditProfileActivity; any other host makes it throw
            // ClassCastException when a section response arrives.
            val summary = EditEssayStatus.buildApprovalSummary(requireContext(), editProfile)
            (activity as EditProfileActivity).updateBanners(summary)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the request code used when opening ManagePhotosActivity
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // The reload makes the profile observer redraw the rows, which picks up a changed
            // primary photo. Cancelled results and other request codes leave the screen as it is.
            profileViewModel.loadProfile(encryptedUserId)
        }
    }

    /**
     * Fills the profile views from profile and currentUser. Both observers call this, as either
     * can arrive last; the click listeners are bound only on the first fill so that each view
     * keeps a single listener.
     */
    private fun fillProfileViews() {
        // The entry list is rebuilt from the current profile on every fill, and
        // populateProfileViews reads it by fixed positions.
        populateProfileViews(profile, ProfileUtils.getAllAbout(profile, context))
        if (!initialLoadDone) {
            bindClickListeners()
            initialLoadDone = true
        }
    }

    private fun bindClickListeners() {
        requireView().findViewById<View>(ViewIds.managePhotosLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // activity?.run skips the launch when the fragment is no longer attached.
                activity?.run {
                    PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_ManagePhotos_Tapped")
                    // Calling the fragment's startActivityForResult, not the activity's, sends the
                    // result back to this fragment's onActivityResult, where code 200 triggers the
                    // reload.
                    this@ProfileEditFragment.startActivityForResult(ManagePhotosActivity.createIntent(this, encryptedUserId), 200)
                }
            }
        })
        requireView().findViewById<View>(ViewIds.nameLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfName_Tapped")
                // The field rows below follow this pattern: track the tap, then open
                // QuestionAnswerActivity with the same user id and that field's code. None of them
                // is started for a result, so onActivityResult does nothing after these edits.
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.FirstName.code)
            }
        })
        requireView().findViewById<View>(ViewIds.summaryLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfSummary_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.SummaryEssay.code)
            }
        })
        requireView().findViewById<View>(ViewIds.hometownLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfHometown_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.HomeTown.code)
            }
        })
        requireView().findViewById<View>(ViewIds.educationLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfEdu_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Schools.code)
            }
        })
        requireView().findViewById<View>(ViewIds.workLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfWork_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Work.code)
            }
        })
        requireView().findViewById<View>(ViewIds.interestsLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfInterests_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Interests.code)
            }
        })
        requireView().findViewById<View>(ViewIds.topicsLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfMiniEssays_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.MiniEssay.code)
            }
        })
        requireView().findViewById<View>(ViewIds.basicsLayout1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfGender_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Gender.code)
            }
        })
        requireView().findViewById<View>(ViewIds.basicsLayout2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.GenderSeek.code)
            }
        })
        requireView().findViewById<View>(ViewIds.basicsLayout3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfLocation_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Zipcode.code)
            }
        })
        requireView().findViewById<View>(ViewIds.basicsLayout4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfHeight_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Height.code)
            }
        })
        requireView().findViewById<View>(ViewIds.basicsLayout5).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfBodyType_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.BodyType.code)
            }
        })
        requireView().findViewById<View>(ViewIds.basicsLayout6).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfMarital_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.MaritalStatus.code)
            }
        })
        requireView().findViewById<View>(ViewIds.bgLayout1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfEthnic_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Ethnicity.code)
            }
        })
        requireView().findViewById<View>(ViewIds.bgLayout2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfLanguages_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Languages.code)
            }
        })
        requireView().findViewById<View>(ViewIds.bgLayout3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfFaith_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Religion.code)
            }
        })
        requireView().findViewById<View>(ViewIds.bgLayout4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfEduLevel_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.EducationLevel.code)
            }
        })
        requireView().findViewById<View>(ViewIds.lifestyleLayout1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfSmoking_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Smoking.code)
            }
        })
        requireView().findViewById<View>(ViewIds.lifestyleLayout2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfDrinking_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Drinking.code)
            }
        })
        requireView().findViewById<View>(ViewIds.lifestyleLayout3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfExercise_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Exercise.code)
            }
        })
        requireView().findViewById<View>(ViewIds.lifestyleLayout4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfHasKids_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.HasKids.code)
            }
        })
        requireView().findViewById<View>(ViewIds.lifestyleLayout5).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfWantKids_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.WantsKids.code)
            }
        })
        requireView().findViewById<View>(ViewIds.lifestyleLayout6).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfPets_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.Pets.code)
            }
        })
        requireView().findViewById<View>(ViewIds.lifestyleLayout7).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfPolitic_Tapped")
                QuestionAnswerActivity.start(context, encryptedUserId, EditProfileField.PoliticalView.code)
            }
        })
        requireView().findViewById<View>(ViewIds.aboutMyDateLayout1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_AboutMyDate_Tapped")
                activity?.run {
                    // Also started without a result, so returning from it does not reload the
                    // profile through onActivityResult.
                    EditSeekingProfileActivity.launch(this, encryptedUserId)
                }
            }
        })
    }

    /**
     * Most rows are reset to the no-answer string or overwritten on each call, so a cleared answer
     * does not leave stale text. The name and the photo are set only when data is present.
     */
    private fun populateProfileViews(profile: UserDetails, responseEntries: ArrayList<ResponseEntry>) {
        // A null gender becomes "0" and falls to the no-answer branch. For example, gender 2 gives
        // "2" and the female string, while 7 gives no answer.
        val genderCode = if (profile.fullProfile?.selfProfile?.gender != null) profile.fullProfile?.selfProfile?.gender.toString() else "0"
        val genderResId = when (genderCode) {
            "1" -> context?.getString(R.string.edit_profile_gender_male)
            "2" -> context?.getString(R.string.edit_profile_gender_female)
            else -> getString(R.string.profile_edit_no_answer)
        }
        requireView().findViewById<TextView>(ViewIds.genderAnswer).setText(genderResId)

        // Same mapping for the seeking profile: "1" and "2" map to the two gender strings, and
        // anything else, null included, shows no answer.
        val gender2Code = if (profile.fullProfile?.seekProfile?.gender != null) profile.fullProfile?.seekProfile?.gender.toString() else "0"
        val genderSeekResId = when (gender2Code) {
            "1" -> context?.getString(R.string.edit_profile_gender_male)
            "2" -> context?.getString(R.string.edit_profile_gender_female)
            else -> getString(R.string.profile_edit_no_answer)
        }
        requireView().findViewById<TextView>(ViewIds.genderSeekingAnswer).setText(genderSeekResId)

        // The name comes from stored preferences, not from the profile argument; when nothing is
        // stored, the name view keeps its previous text.
        val curUser = AppPreferences.getCurrentUserProfile()
        if (curUser != null) {
            requireView().findViewById<TextView>(ViewIds.name).text = curUser.handle
        }

        // Each row reads a fixed position of responseEntries. The highest is 17, so a list shorter
        // than 18 entries throws IndexOutOfBoundsException, and positions 3, 11 and 16 are not
        // read. Empty text shows no answer; other text goes through truncateWithEllipsis with a
        // limit of 30.
        requireView().findViewById<TextView>(ViewIds.bodyAnswer).text = if (responseEntries[1].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[1].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.ethnicityAnswer).text = if (responseEntries[7].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[7].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.heightAnswer).text = if (responseEntries[0].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[0].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.languageAnswer).text = if (responseEntries[12].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[12].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.faithAnswer).text = if (responseEntries[4].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[4].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.educationLevelAnswer).text = if (responseEntries[2].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[2].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.smokingAnswer).text = if (responseEntries[5].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[5].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.drinkingAnswer).text = if (responseEntries[6].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[6].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.exerciseAnswer).text = if (responseEntries[13].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[13].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.haveKidsAnswer).text = if (responseEntries[9].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[9].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.wantKidsAnswer).text = if (responseEntries[10].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[10].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.statusAnswer).text = if (responseEntries[8].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[8].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.zipcodeAnswer).text = if (responseEntries[17].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[17].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.politicsAnswer).text = if (responseEntries[14].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[14].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        requireView().findViewById<TextView>(ViewIds.petsAnswer).text = if (responseEntries[15].text.toString().isNotEmpty()) StringUtils.truncateWithEllipsis(responseEntries[15].text.toString(), 30) else getString(R.string.profile_edit_no_answer)

        // Only the first photo is shown. With no photos the image view is left untouched, so an
        // image from an earlier fill stays.
        if (profile.photos.isNotEmpty()) {
            val primaryPhoto = requireView().findViewById<ImageView>(ViewIds.primaryPhoto)
            Picasso.get().load(profile.photos[0].uri).into(primaryPhoto)
        }

        val schools = profile.schools
        // Both school rows are reset before the loop, so a removed school shows no answer instead
        // of the old name.
        requireView().findViewById<TextView>(ViewIds.undergraduateText).text = getString(R.string.profile_edit_no_answer)
        requireView().findViewById<TextView>(ViewIds.graduateText).text = getString(R.string.profile_edit_no_answer)
        // A later school with a matching level overwrites an earlier one. Levels other than
        // queryTypeTwo and queryTypeThree are ignored, and a matching school with a null or empty
        // name resets its row.
        schools.forEach { school ->
            when (school.educationLevel) {
                EditProfileViewModel.queryTypeTwo -> requireView().findViewById<TextView>(ViewIds.undergraduateText).text = if (!school.schoolName.isNullOrEmpty()) school.schoolName else getString(R.string.profile_edit_no_answer)
                EditProfileViewModel.queryTypeThree -> requireView().findViewById<TextView>(ViewIds.graduateText).text = if (!school.schoolName.isNullOrEmpty()) school.schoolName else getString(R.string.profile_edit_no_answer)
            }
        }

        val hometownLocation = profile.hometownLocation
        // A null or empty hometown shows the no-answer string.
        requireView().findViewById<TextView>(ViewIds.homeTownText).text = if (hometownLocation.isNullOrEmpty()) getString(R.string.profile_edit_no_answer) else hometownLocation

        // attribute type 38 holds the summary essay, pending essays take precedence
        requireView().findViewById<TextView>(ViewIds.summaryText).text = getString(R.string.profile_edit_no_answer)
        // The same lookup as updateSummaryText, repeated so that each full fill leaves the summary
        // in step with the profile it was given.
        profile.fullProfile.selfPendingEssays.forEach { selfEssay ->
            if (selfEssay.attributeType == 38) {
                selfEssay.text?.let {
                    requireView().findViewById<TextView>(ViewIds.summaryText).text = if (it.isNotEmpty()) it else getString(R.string.profile_edit_no_answer)
                }
            }
        }
        if (requireView().findViewById<TextView>(ViewIds.summaryText).text == getString(R.string.profile_edit_no_answer)) {
            profile.fullProfile.selfEssays.forEach { selfEssay ->
                if (selfEssay.attributeType == 38) {
                    selfEssay.text?.let {
                        requireView().findViewById<TextView>(ViewIds.summaryText).text = if (it.isNotEmpty()) it else getString(R.string.profile_edit_no_answer)
                    }
                }
            }
        }

        // attribute type 204 holds the job title, 157 the company
        requireView().findViewById<TextView>(ViewIds.jobTitleText).text = getString(R.string.profile_edit_no_answer)
        requireView().findViewById<TextView>(ViewIds.companyText).text = getString(R.string.profile_edit_no_answer)
        // Only non-empty pending text overwrites, so the last non-empty pending entry of each type
        // wins, and an empty one leaves the no-answer string.
        profile.fullProfile.selfPendingEssays.forEach { selfEssay ->
            if (selfEssay.attributeType == 204) {
                selfEssay.text?.let { if (it.isNotEmpty()) requireView().findViewById<TextView>(ViewIds.jobTitleText).text = it }
            }
            if (selfEssay.attributeType == 157) {
                selfEssay.text?.let { if (it.isNotEmpty()) requireView().findViewById<TextView>(ViewIds.companyText).text = it }
            }
        }
        // Each approved essay checks whether its row still shows no answer, so the first non-empty
        // approved entry wins and pending values are never replaced. For example, pending 204
        // "Chef" with approved 204 "Cook" shows "Chef".
        profile.fullProfile.selfEssays.forEach { selfEssay ->
            if (requireView().findViewById<TextView>(ViewIds.jobTitleText).text == getString(R.string.profile_edit_no_answer)) {
                if (selfEssay.attributeType == 204) {
                    selfEssay.text?.let { if (it.isNotEmpty()) requireView().findViewById<TextView>(ViewIds.jobTitleText).text = it }
                }
            }
            if (requireView().findViewById<TextView>(ViewIds.companyText).text == getString(R.string.profile_edit_no_answer)) {
                if (selfEssay.attributeType == 157) {
                    selfEssay.text?.let { if (it.isNotEmpty()) requireView().findViewById<TextView>(ViewIds.companyText).text = it }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so that viewModelFactory is set by the time
        // onCreate asks for the view models.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        // Runs once per fragment instance and matches the page view tracked in onActivityCreated.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Puts the id under "ENCRYPTED_USER", the key onCreate reads with !!, so creating the
         * fragment without this factory makes onCreate throw.
         */
        fun newInstance(encryptedUserId: String): ProfileEditFragment {
            val fragment = ProfileEditFragment()
            val bundle = Bundle()
            bundle.putString("ENCRYPTED_USER", encryptedUserId)

            fragment.arguments = bundle
            return fragment
        }
    }
}
