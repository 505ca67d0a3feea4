/*
 * Shows the self essays of the user's profile inside a QuestionAnswerActivity, which must host
 * this fragment because it is cast to that type for the header and the profile. On attach,
 * injection supplies the ViewModel factory. On create, the fragment takes an essay view model and
 * an edit profile view model, both scoped to the activity. Each time the profile data emits, the
 * SELF_BASICS essays are loaded into the essay view model. The header is then set from the
 * answered items, and a new essay list fragment replaces the child container.
 */
package com.zentafen.matchlocal.flows.edit.essay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zentafen.android.networklib.model.EditProfileSection
import com.zentafen.android.networklib.model.Essay
import com.zentafen.android.networklib.model.SubSection
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.edit.EditProfileViewModel
import com.zentafen.matchlocal.flows.edit.QuestionAnswerActivity
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class EditEssaysFragment : BaseFragment(), AvailabilityCheck {

    companion object {
        fun newInstance(encryptedUserID: String): EditEssaysFragment {
            val essayFragment = EditEssaysFragment()
            val args = Bundle()
            args.putString("ENCRYPTED_USER", encryptedUserID)
            essayFragment.arguments = args
            return essayFragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var viewCache: HashMap<*, *>? = null
    private var encryptedUser: String? = null
    private lateinit var essayItemViewModel: EssayItemViewModel
    private lateinit var editProfileViewModel: EditProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave the encrypted user as an empty string.
        encryptedUser = arguments?.getString("ENCRYPTED_USER") ?: ""
        // With the activity as owner, any fragment of the same activity that asks for these
        // classes this way gets the same instances.
        requireActivity().apply {
            essayItemViewModel = ViewModelProviders.of(this, viewModelFactory).get(EssayItemViewModel::class.java)
            editProfileViewModel = ViewModelProviders.of(this, viewModelFactory).get(EditProfileViewModel::class.java)
        }
        editProfileViewModel.profileResult
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateView(inflater, container, R.layout.fragment_newonboarding_prompt_landing)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: updateTitle reads the answered items that populateEssays has just
        // loaded.
        editProfileViewModel.profileData.observe(viewLifecycleOwner, Observer {
            populateEssays(it)
            updateTitle()
        })
    }

    private fun updateTitle() {
        // If any answered item has an answer value, the edit title is used. An empty list makes
        // all() true, so the add title is shown. Both branches replace the child with a new list
        // fragment.
        if (!essayItemViewModel.getAnsweredItems().value!!.all { it.answerValue == null }) {
            (activity as QuestionAnswerActivity).setHeaderText(getString(R.string.title_edit_topics))
            showChildFragment(EditEssayListFragment.newInstance())
        } else {
            (activity as QuestionAnswerActivity).setHeaderText(getString(R.string.title_add_topics))
            showChildFragment(EditEssayListFragment.newInstance())
        }
    }

    private fun populateEssays(profileSectionsResponse: EditProfileSectionsResponse) {
        // Only SELF sections are searched, and within each one the first SELF_BASICS subsection is
        // loaded while break skips the rest. loadEssays clears earlier items, so when several
        // sections match, the last one loaded is what remains.
        profileSectionsResponse.payload?.forEach {
            if (it.getSectionType() == EditProfileSection.SectionType.SELF) {
                it.getSubSections()?.let { subSections ->
                    for (essaySection in subSections) {
                        if (essaySection.getSectionType() == SubSection.SeekSubSectionType.SELF_BASICS) {
                            val fullProfile = (activity as QuestionAnswerActivity).getProfile()?.fullProfile
                            essayItemViewModel.loadEssays(essaySection.getEssayList() as List<Essay>, fullProfile, getString(R.string.undefined_essay))
                            break
                        }
                    }
                }
            }
        }
    }

    private fun showChildFragment(fragment: BaseFragment) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragment)
        // commit() schedules the replace rather than running it at once.
        fragmentTransaction.commit()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is set before onCreate
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun handleBackPressed(): Boolean {
        return false
    }

    fun clearViewCache() {
        viewCache?.clear();
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
