/*
 * Edits one seek question and is meant to be extended by a subclass per question type. onAttach
 * injects the factory first. onCreate then reads the question argument and obtains two view models
 * scoped to the activity. onActivityCreated attaches two observers. Each sections emission finds
 * the matching question and calls setupViews again, and the profile observer feeds setMustHave.
 * Back press and the toolbar home item both call submitAnswers and then return false.
 */
package com.zentafen.matchlocal.flows.edit.seek

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.AndroidSupportInjection
import com.zentafen.android.networklib.model.EditProfileQuestion
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.edit.EditProfileViewModel
import com.zentafen.matchlocal.flows.newonboarding.QuestionIndexMap
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import kotlin.jvm.internal.Ref
import java.util.HashMap
import javax.inject.Inject

abstract class BaseEditSeekFragment : BaseFragment(), AvailabilityCheck {
    companion object EditSeekArgsFactory {
        /**
         * The "QUESTION" key must match the one onCreate reads with !!, so a fragment built
         * without these args throws when it is created.
         */
        fun createArgs(editProfileQuestion: EditProfileQuestionParcelable): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("QUESTION", editProfileQuestion)
            return bundle
        }
    }

    /**
     * Set by AndroidSupportInjection in onAttach, which runs before onCreate reads it.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var editProfileViewModel: EditProfileViewModel
    /**
     * Replaced on every profileData emission, so subclasses must not read it before the first
     * setupViews call or they get UninitializedPropertyAccessException.
     */
    lateinit var editProfileQuestion: EditProfileQuestion
    private lateinit var editProfileQuestionParcelable: EditProfileQuestionParcelable
    private lateinit var editProfileNbe: EditProfileSectionsResponse
    private lateinit var profileViewModel: ProfileG4ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        editProfileQuestionParcelable = arguments?.getParcelable<EditProfileQuestionParcelable>("QUESTION")!!

        // Scoping to requireActivity() makes these instances shared with any other fragment of the
        // same activity that asks for the same classes.
        profileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileG4ViewModel::class.java)
        editProfileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EditProfileViewModel::class.java)
        editProfileViewModel.profileResult
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flag is created per onActivityCreated call, so the screen view is tracked once per
        // observer registration, including after the view is recreated.
        val firstTimeLoad = Ref.BooleanRef()
        firstTimeLoad.element = true
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // receives the current value again when re-registered.
        editProfileViewModel.profileData.observe(viewLifecycleOwner, object : Observer<EditProfileSectionsResponse> {
            override fun onChanged(editProfileResult: EditProfileSectionsResponse) {
                editProfileNbe = editProfileResult
                // Throws from inside the observer if no question matches.
                editProfileQuestion = findMatchingQuestion()
                if (firstTimeLoad.element) {
                    trackScreenView()
                    firstTimeLoad.element = false
                }
                // A null title is shown as an empty string.
                setHeaderTitle(editProfileQuestion.displayTitle ?: "")
                setupViews()
            }
        })

        // For "HavePet" the profile is never loaded, so setMustHave is never called.
        if (editProfileQuestionParcelable.formKey != "HavePet") {
            observeProfile()
        }
    }

    private fun observeProfile() {
        profileViewModel.loadProfile(editProfileQuestionParcelable.encryptedUserID)
        profileViewModel.getProfileData().observe(viewLifecycleOwner, object : Observer<UserDetails> {
            override fun onChanged(profileG4: UserDetails) {
                // The form key is mapped to the integer attribute type that isMustHaveAttribute
                // compares against.
                val attrType = QuestionIndexMap.getIndex(editProfileQuestionParcelable.formKey)
                val isHighlight = isMustHaveAttribute(attrType, profileG4)
                setMustHave(isHighlight)
            }
        })
    }

    abstract fun trackScreenView()

    open fun setHeaderTitle(headerTitle: String) {
        (activity as EditSeekAnswersActivity).setHeaderText(headerTitle)
    }

    override fun handleBackPressed(): Boolean {
        submitAnswers(editProfileQuestionParcelable.encryptedUserID)
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning false does not consume the event, so normal menu processing still runs
            // after the answers are submitted.
            android.R.id.home -> {
                submitAnswers(editProfileQuestionParcelable.encryptedUserID)
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    abstract fun submitAnswers(encryptedUserID: String)

    abstract fun setupViews()

    abstract fun setMustHave(mustHave: Boolean)

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so viewModelFactory is ready for onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Lazily created map from view id to view; onDestroyView clears it so views from a destroyed
     * hierarchy are not handed out.
     */
    private var viewCache: HashMap<Int, View>? = null

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Cache misses fall back to findViewById on the current view; null results are not cached, so
     * a later call retries, and with no view the result is null.
     */
    open fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also {
            viewCache = it
        }

        return cache[id] ?: run {
            val view = view?.findViewById<View>(id)
            if (view != null) {
                cache[id] = view
            }
            return view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * The first question wins whose subsection display title equals the argument's subsection and
     * whose formKey matches; null lists count as empty, and no match raises a RuntimeException.
     */
    private fun findMatchingQuestion(): EditProfileQuestion {
        for (section in editProfileNbe.payload ?: emptyList()) {
            for (subSection in section.subSections ?: emptyList()) {
                if (subSection.displayTitle == editProfileQuestionParcelable.subsection) {
                    for (question in subSection.questionList ?: emptyList()) {
                        if (question.formKey == editProfileQuestionParcelable.formKey) {
                            return question
                        }
                    }
                }
            }
        }
        throw RuntimeException("Did not find Question for criteria $editProfileQuestionParcelable")
    }

    /**
     * Only the first seek attribute with the matching type decides the result. For example, with
     * entries (7, weight 5) and (7, weight 11), type 7 gives false. No matching entry also gives
     * false.
     */
    private fun isMustHaveAttribute(attributeType: Int, profile: UserDetails): Boolean {
        Log.d("MustHave", "attributeType --> $attributeType")
        for (seekAttribute in profile.fullProfile.seekAttributes) {
            Log.d("MustHave", "seekAttribute > " + seekAttribute.attributeType + " " + seekAttribute.weight)
            if (seekAttribute.attributeType == attributeType) {
                return seekAttribute.weight == 11
            }
        }
        return false
    }
}
