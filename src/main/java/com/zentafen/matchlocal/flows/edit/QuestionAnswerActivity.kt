/*
 * Hosts a single profile-edit form, chosen by an integer question code that arrives in the launch
 * intent together with a profile id. onCreate reads both extras, builds the layout and toolbar,
 * then asks an activity-scoped ProfileG4ViewModel to load the profile and observes its LiveData.
 * Each emission stores the profile in a field and runs a when over the code. That when sets the
 * header text and places the matching form fragment in R.id.edit_form_fragment, keeping any
 * fragment already there. Back presses go to that fragment first, toolbar home taps log an
 * analytics event keyed by the same code, and the companion start function builds the launch
 * intent.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.flows.edit.EditProfileField as QuestionType
import com.zentafen.matchlocal.flows.edit.essay.EditEssaysFragment
import com.zentafen.matchlocal.flows.edit.seek.EditProfileQuestionParcelable
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.matchlatam.ourtimeapp.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_question_answer.*

/**
 * Default activity that will hold onto the profile and show the appropriate
 * question fragment.
 */
class QuestionAnswerActivity : BaseActivity(), HasSupportFragmentInjector {
    // Supplied by Dagger in onCreate and used to build the ProfileG4ViewModel, so that the view
    // model outlives configuration changes of this activity.
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    // Returned from supportFragmentInjector so that fragments hosted here can be injected through
    // this activity.
    @Inject lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var profileViewModel: ProfileG4ViewModel
    // Null until the first profile emission; every later emission overwrites it, a null emission
    // included.
    private var profile: UserDetails? = null
    fun setProfile(details: UserDetails?) {
        profile = details
    }

    // Returns whatever the last emission stored, so a caller sees null before the profile has
    // loaded.
    fun getProfile(): UserDetails? {
        return profile
    }

    // Written only by replaceFragment and read by onBackPressed. It stays null until the first
    // emission places or finds a form, so a back press before then goes straight to the default
    // handling.
    private var currentFragment: BaseFragment? = null
    // Must be set in onCreate before the observer is registered, because showProfileHeader reads
    // it and passes it to each form.
    private lateinit var profileId: String
    // Holds the intent's question code, which getIntExtra turns into 0 when the extra is absent.
    // Both when blocks compare it against EditProfileField codes, so a value with no branch shows
    // no form and logs no back tap.
    private var questionType: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that the injected fields exist before the view
        // model is built, and before fragments restored during super.onCreate ask this activity
        // for their injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // This id is the only profile identifier used here: it goes to loadProfile and to every
        // form fragment.
        profileId = intent.getStringExtra("ENCRYPTED_PROFILE_ID")
        questionType = intent.getIntExtra("QTYPE", 0)

        // Must come before the toolbar setup and any use of answerHeaderText, since the synthetic
        // view properties resolve against this content view.
        setContentView(R.layout.activity_question_answer)

        // Setup Toolbar
        setSupportActionBar(answerToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Scoped to this activity, so after a rotation the same view model instance and the data
        // it already holds are returned.
        profileViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileG4ViewModel::class.java)
        // Called on each onCreate, recreation included, before the observer below is attached.
        profileViewModel.loadProfile(profileId)
        // This runs on every emission, including the latest value redelivered to the new observer
        // after recreation. A form fragment already in the container is kept rather than replaced.
        profileViewModel.getProfileData().observe(this, Observer<UserDetails> {
            showProfileHeader(it)
        })

    }

    // Stores the profile first, then picks the form. Example: when questionType equals
    // QuestionType.Schools.code, the header becomes the education title and an
    // EducationEditFragment for profileId is requested. Gender, GenderSeek, Height, the single-
    // and multiple-choice questions and MiniEssay set no header text, so the header keeps what it
    // already shows.
    private fun showProfileHeader(details: UserDetails?) {
        setProfile(details)
        when (questionType) {
            QuestionType.HomeTown.code -> {
                answerHeaderText.text = getString(R.string.edit_profile_region_title)
                replaceFragment(HometownEditFragment.newInstance(profileId) as BaseFragment)
            }
            QuestionType.Schools.code -> {
                answerHeaderText.text = getString(R.string.edit_profile_education_title)
                replaceFragment(EducationEditFragment.newInstance(profileId) as BaseFragment)
            }
            QuestionType.FirstName.code -> {
                answerHeaderText.text = getString(R.string.name)
                replaceFragment(EditFirstNameFragment.newInstance(profileId) as BaseFragment)
            }
            QuestionType.SummaryEssay.code -> {
                answerHeaderText.text = getString(R.string.header_summary)
                replaceFragment(SelfSummaryFragment.newInstance(profileId) as BaseFragment)
            }
            QuestionType.Work.code -> {
                answerHeaderText.text = getString(R.string.header_work)
                replaceFragment(WorkQuestionEditFragment.newInstance(profileId) as BaseFragment)
            }
            QuestionType.Gender.code -> {
                replaceFragment(GenderFragment.newInstance(profileId) as BaseFragment)
            }
            QuestionType.GenderSeek.code -> {
                replaceFragment(SeekGenderFragment.newInstance(profileId) as BaseFragment)
            }
            QuestionType.Zipcode.code -> {
                answerHeaderText.text = getString(R.string.edit_profile_live_near)
                replaceFragment(EditZipcodeFragment.newInstance(profileId) as BaseFragment)
            }
            QuestionType.Height.code -> {
                replaceFragment(SelfHeightFragment.newInstance(profileId) as BaseFragment)
            }
            QuestionType.BodyType.code -> {
                // BodyType and the other single-choice questions share
                // SingleChoiceQuestionEditFragment and differ only in the integer arguments passed
                // to newInstance. Ethnicity and Languages do the same with MultipleChoiceFragment.
                replaceFragment(SingleChoiceQuestionEditFragment.newInstance(profileId, 0, 1, 1) as BaseFragment)
            }
            QuestionType.MaritalStatus.code -> {
                replaceFragment(SingleChoiceQuestionEditFragment.newInstance(profileId, 0, 1, 2) as BaseFragment)
            }
            QuestionType.Ethnicity.code -> {
                replaceFragment(MultipleChoiceFragment.newInstance(profileId, 0, 2, 0) as BaseFragment)
            }
            QuestionType.Languages.code -> {
                replaceFragment(MultipleChoiceFragment.newInstance(profileId, 0, 2, 1) as BaseFragment)
            }
            QuestionType.Religion.code -> {
                replaceFragment(SingleChoiceQuestionEditFragment.newInstance(profileId, 0, 2, 2) as BaseFragment)
            }
            QuestionType.EducationLevel.code -> {
                replaceFragment(SingleChoiceQuestionEditFragment.newInstance(profileId, 0, 2, 3) as BaseFragment)
            }
            QuestionType.Smoking.code -> {
                replaceFragment(SingleChoiceQuestionEditFragment.newInstance(profileId, 0, 3, 2) as BaseFragment)
            }
            QuestionType.Drinking.code -> {
                replaceFragment(SingleChoiceQuestionEditFragment.newInstance(profileId, 0, 3, 3) as BaseFragment)
            }
            QuestionType.Exercise.code -> {
                replaceFragment(SingleChoiceQuestionEditFragment.newInstance(profileId, 0, 3, 4) as BaseFragment)
            }
            QuestionType.HasKids.code -> {
                replaceFragment(SingleChoiceQuestionEditFragment.newInstance(profileId, 0, 3, 0) as BaseFragment)
            }
            QuestionType.WantsKids.code -> {
                replaceFragment(SingleChoiceQuestionEditFragment.newInstance(profileId, 0, 3, 1) as BaseFragment)
            }
            QuestionType.Pets.code -> {
                val questionTitle = getString(R.string.edit_profile_pets_question)
                // Pets and Interests set the title through setHeaderText, which writes the same
                // view that the other branches assign directly.
                setHeaderText(questionTitle)
                // Unlike the other forms, Pets receives a parcelable that holds the profile id
                // plus three fixed strings, rather than the bare id.
                replaceFragment(PetsEditFragment.newInstance(
                    EditProfileQuestionParcelable(
                        profileId,
                        "Self",
                        "Lifestyle",
                        "HavePet"
                )) as BaseFragment)
            }
            QuestionType.PoliticalView.code -> {
                replaceFragment(SingleChoiceQuestionEditFragment.newInstance(profileId, 0, 3, 5) as BaseFragment)
            }
            QuestionType.Interests.code -> {
                this.setHeaderText(getString(R.string.header_interests))
                replaceFragment(EditInterestsFragment.newInstance(profileId) as BaseFragment)
            }
            QuestionType.MiniEssay.code -> {
                replaceFragment(EditEssaysFragment.newInstance(profileId) as BaseFragment)
            }
        }
    }

    // A commit happens only when the container is empty. Once a fragment is there, whether placed
    // by an earlier emission or restored by the FragmentManager after recreation, it becomes
    // currentFragment and frag is discarded. Later emissions therefore leave a form in progress
    // untouched.
    private fun replaceFragment(frag: BaseFragment) {
        val existing = supportFragmentManager.findFragmentById(R.id.edit_form_fragment)
        if (existing != null) {
            currentFragment = existing as BaseFragment
            return
        }
        currentFragment = frag
        // commit() is asynchronous, so the new fragment attaches on a later main-thread pass
        // rather than by the time this method returns. No back stack entry is added.
        supportFragmentManager.beginTransaction()
            .replace(R.id.edit_form_fragment, frag as Fragment)
            .commit()
    }

    // Public so that code outside this class can change the title. Within this file, only the Pets
    // and Interests branches call it.
    fun setHeaderText(input: String) {
        answerHeaderText.text = input
    }

    override fun onBackPressed() {
        // Let the current fragment consume the back press first
        val fragment = currentFragment
        // Every fragment placed here must implement the back handler, or this cast throws. They all
        // implement AvailabilityCheck, whose handleBackPressed() saves or asks to discard the edit.
        // Returning true means the fragment handled the press and the activity stays open.
        if (fragment != null && (fragment as AvailabilityCheck).handleBackPressed()) {
            return
        }
        // Reached when no form is attached yet or the form returns false. Because replaceFragment
        // adds no back stack entries, the default handling then closes the activity.
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home item is tracked. The return value always comes from super, so
        // tracking never consumes the event.
        if (item.itemId == android.R.id.home) {
            trackBackTap()
        }

        return super.onOptionsItemSelected(item)
    }

    // Logs one user-action event per question code. Gender, GenderSeek and Zipcode have no branch,
    // so back taps on those forms are not logged.
    private fun trackBackTap() {
        when (questionType) {
            QuestionType.SummaryEssay.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfSummary_BackBtnTapped")
            QuestionType.FirstName.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfName_BackBtnTapped")
            QuestionType.Interests.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfInterests_BackBtnTapped")
            QuestionType.HomeTown.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfHometown_BackBtnTapped")
            QuestionType.Schools.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfEdu_BackBtnTapped")
            QuestionType.Work.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfWork_BackBtnTapped")
            QuestionType.Height.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfHeight_BackBtnTapped")
            QuestionType.BodyType.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfBodyType_BackBtnTapped")
            QuestionType.Ethnicity.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfEthnic_BackBtnTapped")
            QuestionType.Languages.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfLanguages_BackBtnTapped")
            QuestionType.Religion.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfFaith_BackBtnTapped")
            QuestionType.EducationLevel.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfEduLevel_BackBtnTapped")
            QuestionType.Smoking.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfSmoke_BackBtnTapped")
            QuestionType.Drinking.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfDrink_BackBtnTapped")
            QuestionType.Exercise.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfExercise_BackBtnTapped")
            QuestionType.MaritalStatus.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfMarital_BackBtnTapped")
            QuestionType.HasKids.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfHaveKids_BackBtnTapped")
            QuestionType.WantsKids.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfWantKids_BackBtnTapped")
            QuestionType.Pets.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfPets_BackBtnTapped")
            QuestionType.PoliticalView.code ->
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfPolitic_BackBtnTapped")
            QuestionType.MiniEssay.code ->
                PageViewTracker.trackUserAction("_profileedit_miniessays_promptpage_backbtntapped")
        }
    }

    // Required by HasSupportFragmentInjector; fragments attached here obtain their injector
    // through this method.
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    companion object {
        /**
         * A null context starts nothing, since the function returns before building the intent.
         * The extra keys must match the ones read in onCreate.
         */
        fun start(context: Context?, userId: String, questionType: Int) {
            if (context == null) return
            // The extras are built in a Bundle and copied onto the intent with putExtras, which
            // gives the same result as putting them on the intent directly.
            val extras = Bundle().apply {
                putString("ENCRYPTED_PROFILE_ID", userId)
                putInt("QTYPE", questionType)
            }
            val intent = Intent(context, QuestionAnswerActivity::class.java).apply {
                putExtras(extras)
            }
            // Launched with startActivity rather than for a result, so the caller receives nothing
            // back when the form closes.
            context.startActivity(intent)
        }
    }
}
