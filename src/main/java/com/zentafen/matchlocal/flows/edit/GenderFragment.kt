/*
 * Lets the user pick their own gender from two single-choice rows, and saves the pick when they
 * leave the screen. Profile data comes from an activity-scoped ProfileG4ViewModel. Each emission
 * sets profile, sets the host activity's header and rebuilds the list through buildQuestionList,
 * which records the stored value in selectedAnswer. On back press or the toolbar home button,
 * saveSelectedAnswer compares the adapter's selected row with selectedAnswer and passes a changed
 * value to the shared EditProfileViewModel.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_edit_profile_single_choice.*

class GenderFragment : BaseFragment(), AvailabilityCheck {
  private lateinit var editProfileViewModel: EditProfileViewModel
  private lateinit var profileViewModel: ProfileG4ViewModel

  private lateinit var encryptedUserID: String
  private lateinit var questionAdapter: GenderAdapter
  private lateinit var profile: UserDetails
  private val className = GenderFragment::class.java.simpleName

  // Holds the stored gender as text and is set in buildQuestionList. A value of "0" means none was
  // found, so neither row starts selected and any later pick counts as a change.
  private var selectedAnswer: String = ""

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  companion object {
    fun newInstance(encryptedUserID: String): GenderFragment {
      return GenderFragment().apply {
        arguments = Bundle().apply {
          // onCreate reads this same key back, and a missing argument leaves the ID empty.
          putString("ENCRYPTED_USER", encryptedUserID)
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    // Injection runs before super so that viewModelFactory is set by the time onCreate builds the
    // view models.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)

    encryptedUserID = arguments?.getString("ENCRYPTED_USER") ?: ""

    // Both view models are scoped to the activity, so every fragment in the same activity shares
    // their instances.
    profileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileG4ViewModel::class.java)
    editProfileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EditProfileViewModel::class.java)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_edit_profile_single_choice, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfGender_Viewed")

    // The observer is tied to the view's lifecycle, so updates stop once the view is destroyed.
    // Each emission builds a new adapter, which resets any unsaved pick to the stored value. The
    // cast requires the host to be a QuestionAnswerActivity.
    profileViewModel.getProfileData().observe(viewLifecycleOwner, Observer { profileG4 ->
      profile = profileG4

      val questionText = context?.getString(R.string.edit_profile_gender_question)
      (activity as QuestionAnswerActivity).setHeaderText(questionText ?: "")

      buildQuestionList()
    })
  }

  override fun onDestroy() {
    PageViewTracker.removeCurrentPageViewEvent()
    super.onDestroy()
  }

  private fun buildQuestionList() {
    questionsRecyclerView.setHasFixedSize(true)
    questionsRecyclerView.layoutManager = LinearLayoutManager(context)

    val genderMale = context?.getString(R.string.edit_profile_gender_male) ?: ""
    val genderFemale = context?.getString(R.string.edit_profile_gender_female) ?: ""

    // For example, a stored gender of 2 gives "2", so the female row (choiceId 2) starts selected.
    // A null fullProfile or selfProfile gives "0".
    selectedAnswer = profile.fullProfile?.selfProfile?.let {
      it.gender.toString()
    } ?: "0"

    questionAdapter = GenderAdapter(requireContext(), listOf(

        GenderAdapter.ChoiceItem(
            choiceId = 1,
            choiceText = genderMale,
            isSelected = selectedAnswer == "1"
        ),

        GenderAdapter.ChoiceItem(
            choiceId = 2,
            choiceText = genderFemale,
            isSelected = selectedAnswer == "2"
        )
    )
    )
    questionsRecyclerView.adapter = questionAdapter
  }

  override fun handleBackPressed(): Boolean {
    saveSelectedAnswer()
    return false
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {

    return when (item.itemId) {
      // Returning false leaves the home event unconsumed, so the activity's own handling still
      // runs after the save.
      android.R.id.home -> {
        saveSelectedAnswer()
        false
      }
      else -> super.onOptionsItemSelected(item)

    }
  }

  private fun saveSelectedAnswer() {
    //save the selected choice if it differs from the current one
    for (answer in questionAdapter.getItems()) {
      // At most one value is saved. For example, if "2" is stored and the user picks male, "1" !=
      // "2", so saveGenderValue gets "1"; picking female again sends nothing. This relies on
      // buildQuestionList having run, since questionAdapter is lateinit.
      if (answer.isSelected && answer.choiceId.toString() != selectedAnswer) {
        editProfileViewModel.saveGenderValue(
            encryptedUserID = encryptedUserID,
            gender = answer.choiceId.toString()
        )
        break
      }
    }
  }


  override fun onDestroyView() {
    super.onDestroyView()
  }
}
