/*
 * Onboarding page that hosts prompt picking for an essay question. onCreate fetches the
 * activity-scoped EssayItemViewModel and fills it from the page's question. onCreateView inflates
 * the landing layout and puts a fresh PromptSelectionFragment into its child container, and
 * becoming visible logs a page view. newInstance sets the question and page number, which onCreate
 * and the getters read later.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import com.zentafen.android.networklib.model.Question
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment

import com.matchlatam.ourtimeapp.R

class EssayPromptFragment : BaseOnboardingProfileFragment() {

    private lateinit var essayItemViewModel: EssayItemViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the requireActivity() owner, so other users of that owner share the same
        // item list.
        essayItemViewModel = ViewModelProviders.of(requireActivity()).get(EssayItemViewModel::class.java)
        // With no question, the view model is left as it is.
        mQuestion?.let {
            essayItemViewModel.populateFromQuestion(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflateView(inflater, container, R.layout.fragment_newonboarding_prompt_landing)

        // Replaces whatever sits in fragment_container, so each view creation starts a new
        // selection child.
        showFragment(PromptSelectionFragment.newInstance() as BaseFragment, PromptSelectionFragment.getTag())

        return v
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)

        if (visible) {
            PageViewTracker.trackPageView("_Android_onboarding_miniessays_promptpickerpage_viewed")
        }
    }

    fun showFragment(fragment: BaseFragment, tag: String) {
        // commit is asynchronous, so the child is attached on a later pass and not before this
        // returns.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, tag).commit()
    }

    fun getQuestionTitle(): String {
        return mQuestion.displayTitle
    }

    fun getPosition(): Int {
        return pageNumber
    }

    companion object {
        @JvmStatic
        fun newInstance(question: Question, position: Int): EssayPromptFragment {
            val fragment = EssayPromptFragment()
            fragment.mQuestion = question
            // This is the value getPosition reports.
            fragment.pageNumber = position
            return fragment
        }
    }
}
