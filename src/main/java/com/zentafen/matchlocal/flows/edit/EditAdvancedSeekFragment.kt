/*
 * Shows the current user's seek-preference questions as a list grouped under section headers, and
 * opens an answer editor when a question is tapped. onCreate reads the encrypted user id from the
 * arguments and gets the edit-profile view model from the host activity. onViewCreated then sets
 * up an EditSeekAdapter and observes profileResult. Each new response is reduced by parseSections
 * and buildItems to a flat list of headers and questions that replaces the adapter's contents.
 * Taps are logged through trackTap before EditSeekAnswersActivity starts, and page-view events
 * follow the fragment's visibility.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.android.networklib.model.EditProfileQuestion
import com.zentafen.android.networklib.model.EditProfileSection
import com.zentafen.android.networklib.model.SubSection
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.StatusCodes
import com.zentafen.matchlocal.appbase.VisibilityAwareFragment
import com.zentafen.matchlocal.flows.edit.seek.EditSeekAnswersActivity
import com.matchlatam.ourtimeapp.R
import io.realm.RealmList
import javax.inject.Inject

class EditAdvancedSeekFragment : VisibilityAwareFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity, so any other fragment of that activity that makes the same
     * ViewModelProviders call with this factory gets this instance; it is set in onCreate, which
     * runs before onViewCreated uses it.
     */
    private lateinit var editProfileViewModel: EditProfileViewModel
    /**
     * Held for the life of the fragment and passed to the answer editor on every question tap.
     */
    private lateinit var encryptedUserID: String
    private lateinit var adapter: EditSeekAdapter

    companion object {
        /**
         * The id is stored under "ENCRYPTED_USER" and read back in onCreate(bundle) with a non-null
         * assertion. The fragment must therefore be created through this method.
         */
        fun newInstance(encryptedUserID: String): EditAdvancedSeekFragment {
            val fragment = EditAdvancedSeekFragment()
            val bundle = Bundle()
            bundle.putString("ENCRYPTED_USER", encryptedUserID)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is already filled when
        // onCreate builds the view model from it.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_advanced_seek_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = EditSeekAdapter(requireContext())
        adapter.listener = object : EditSeekAdapter.OnItemClickListener {
            override fun onItemClick(item: EditQuestionHolder?) {
                // Header rows also forward taps, but their holders have no question, so this block
                // is skipped and nothing is tracked or opened for them.
                item?.question?.let {
                    trackTap(it.formKey ?: "")
                    // The label passed is the sub-section title that buildItems stores on each
                    // question row, not the question's own title; a null formKey becomes an empty
                    // string.
                    EditSeekAnswersActivity.launcher.start(requireContext(), encryptedUserID, item.label ?: "", it.formKey ?: "")
                }
            }

        }

        val seekingGender: String = CurrentUserHelper.getCurrentUser().seekingGender

        // The match ignores case, so "Male" or "MALE" picks the men string, while any other value,
        // including an empty one, picks the women string.
        val genderString: String = when (seekingGender.toLowerCase()) {
            "male" -> getString(R.string.edit_profile_seeking_men)
            else -> getString(R.string.edit_profile_seeking_women)
        }

        view.findViewById<AppCompatTextView>(ViewIds.headline)
                .text = getString(R.string.seeking_advance_title, genderString)

        view.findViewById<RecyclerView>(ViewIds.recyclerView).setHasFixedSize(true)
        view.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(requireContext())

        view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        // Observing with viewLifecycleOwner ties the observer to this view, so it is removed when
        // the view is destroyed and added again when the view is recreated.
        editProfileViewModel.profileResult.observe(viewLifecycleOwner, androidx.lifecycle.Observer { result ->
            val items: MutableList<EditQuestionHolder?> = parseSections(result)
            adapter.setItems(items)
        })
    }


    private fun trackTap(seekKey: String) {
        // Keys are matched exactly, case included; keys with no branch here, such as seekAge or
        // seekPolitic, log nothing.
        when (seekKey) {
            "heightSeek" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekHeight_Tapped")
            "seekEthnicity" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekEthnic_Tapped")
            "seekReligion" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekFaith_Tapped")
            "seekEducation" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekEduLevel_Tapped")
            "seekBodyType" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekBodyType_Tapped")
            "seekDrink" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekDrink_Tapped")
            "seekSmoke" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekSmoke_Tapped")
            "seekMarital" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekMarital_Tapped")
            "seekWantKids" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekWantKids_Tapped")
            "seekHaveKids" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekHaveKids_Tapped")
            "seekLanguage" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekLanguages_Tapped")
            "seekHavePet" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekPets_Tapped")
            "seekExercise" -> PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekExercise_Tapped")
        }
    }

    override fun onResume() {
        super.onResume()
        editProfileViewModel.profileResult
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        encryptedUserID = arguments?.getString("ENCRYPTED_USER")!!
        // activity!! requires the fragment to be attached at this point; the view model it returns
        // is then shared through the activity.
        editProfileViewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(EditProfileViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the first section of type SEEK is used. A null payload or a response with no SEEK
     * section yields an empty list, which clears the adapter when setItems receives it.
     */
    private fun parseSections(networkModel: EditProfileSectionsResponse): MutableList<EditQuestionHolder?> {
        val sections: RealmList<EditProfileSection>? = networkModel.payload
        sections?.let {
            for (editProfileSection in it) {
                if (EditProfileSection.SectionType.SEEK === editProfileSection.getSectionType()) {
                    return buildItems(editProfileSection.getSubSections() as List<SubSection>)
                }
            }
        }
        return mutableListOf()
    }

    private fun buildItems(subSectionList: List<SubSection>): MutableList<EditQuestionHolder?> {
        // For sub-sections [BACKGROUND: q1, q2] and [LIFESTYLE: seekDrink, q3], a run where
        // isCode174() is false gives: Background header, q1, q2, Lifestyle header, q3.
        val questions: MutableList<EditQuestionHolder?> = mutableListOf()
        subSectionList.forEach { subSection: SubSection ->
            val header: EditQuestionHolder = EditQuestionHolder()
            // The three known sub-section types get local strings, and any other type falls back
            // to the title supplied in the response.
            when (subSection.getSectionType()) {
                SubSection.SeekSubSectionType.SEEK_BACKGROUND -> header.label = getString(R.string.search_seek_background)
                SubSection.SeekSubSectionType.SEEK_APPEARANCE -> header.label = getString(R.string.search_seek_appearance)
                SubSection.SeekSubSectionType.SEEK_LIFESTYLE -> header.label = getString(R.string.search_seek_lifestyle)
                else -> header.label = subSection.displayTitle
            }
            questions.add(header)
            subSection.getQuestionList()?.forEach { editProfileQuestion: EditProfileQuestion? ->
                // StatusCodes has no check of its own for this. Which brand hides the drink, smoke and
                // religion questions isn't recorded; the brand this build always has (174) keeps them,
                // so only the other brands' codes hide them.
                if (!StatusCodes.isCode174()) {
                    // return@forEach skips only this question, like continue. A null formKey
                    // becomes an empty string here, so that question is never hidden.
                    if (isHiddenQuestion(editProfileQuestion?.formKey ?: "")) return@forEach
                }
                val question: EditQuestionHolder = EditQuestionHolder()
                // Every question row carries its sub-section title as label, and the click
                // listener hands that label to the answer editor.
                question.label = subSection.displayTitle
                question.question = editProfileQuestion
                questions.add(question)
                // The title is changed after the holder is added, but the holder refers to the
                // same question object, so the adapter still shows the new title.
                if (SiteUtils.isLatinAmerica()) {
                    if (editProfileQuestion?.formKey?.toLowerCase().equals("seekhavepet"))
                        editProfileQuestion?.displayTitle =
                                getString(R.string.edit_profile_pets_question)
                }
            }
        }
        return questions
    }

    /**
     * The key is compared in lower case, so seekDrink, SEEKSMOKE and seekReligion all count as
     * hidden.
     */
    private fun isHiddenQuestion(formKey: String): Boolean {
        return when (formKey.toLowerCase()) {
            "seekdrink",
            "seeksmoke",
            "seekreligion" -> true

            else -> false
        }
    }

    /**
     * Each page view recorded when the fragment becomes visible is paired with a removal when it
     * is hidden.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SeekAdvanced_Viewed")
        } else {
            PageViewTracker.removeCurrentPageViewEvent()
        }
    }
}
