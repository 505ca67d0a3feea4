/*
 * Displays one multi-choice question: its text and title go into two text views, and its answers
 * are listed in a RecyclerView backed by a DefaultChoiceAdapter. newInstance must assign mQuestion
 * and pageNumber before onCreateView runs, because the view setup reads them at once. Saving
 * records an analytics event keyed by the question's formKey and then calls completeAndProceed.
 * Skipping records a matching skip event and calls proceed. beforeProceed posts the adapter's
 * selected value under that formKey. Tapping an answer flagged as default does not keep it: the
 * whole selection is cleared after a short delay through a Handler.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek.global

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.android.networklib.model.Answer
import com.zentafen.android.networklib.model.Question
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.DefaultChoiceAdapter
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.MultiChoiceAdapterV2
import com.matchlatam.ourtimeapp.R

class SeekMultiChoiceFragmentV2: BaseOnboardingProfileFragment() {

    @BindView(R.id.questionTitle)
    lateinit var questionTitle: TextView

    @BindView(R.id.questionHeader)
    lateinit var mQuestionView: TextView

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.saveButton)
    lateinit var mSaveButton: Button

    /**
     * Assigned in setupRecyclerView, so beforeProceed and the handler throw
     * UninitializedPropertyAccessException if they run before onCreateView.
     */
    lateinit var mAdapter : DefaultChoiceAdapter
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment, so
     * clearSelection runs on that thread. Every message it receives clears the adapter's whole
     * selection, whatever the message code.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mAdapter.clearSelection()
        }
    }

    companion object {

        /**
         * Used only as the `what` code of the delayed clear message. It lives in the companion
         * object, so all instances share one value, and only this class can change it.
         */
        var requestCode = 101
            private set

        /**
         * Writes the question and page number straight onto the new instance's properties rather
         * than into an arguments Bundle.
         */
        @JvmStatic
        fun newInstance(question: Question, pageNumber: Int): SeekMultiChoiceFragmentV2 {
            val seekMultiChoiceFragment = SeekMultiChoiceFragmentV2()
            seekMultiChoiceFragment.mQuestion = question
            seekMultiChoiceFragment.pageNumber = pageNumber
            return seekMultiChoiceFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The bound views are used right after inflateView returns, so this order only works if
        // the call also binds the @BindView fields.
        val fragmentView = inflateView(inflater, container, R.layout.fragment_newonboarding_seek_multi_choice_v2)
        mQuestionView.text = mQuestion.questionText
        questionTitle.text = mQuestion.displayTitle
        setupRecyclerView()
        return fragmentView
    }

    override fun beforeProceed() {
        // formKey may be null, and it is passed to postAttributes unchanged with the adapter's
        // current selection.
        val attribute: String? = mQuestion.formKey
        postAttributes(attribute, mAdapter.getSelectedValue())
    }

    @OnClick(R.id.saveButton)
    fun onSaveAndContinue() {
        // The event is tracked before completeAndProceed, so it is recorded even if proceeding
        // then does something else.
        trackSaveEvent()
        completeAndProceed()
    }

    @OnClick(R.id.skip)
    fun onSkip() {
        // This path calls proceed directly and never calls beforeProceed itself.
        trackSkipEvent()
        proceed()
    }



    private fun setupRecyclerView() {
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // changes to the answer list do not trigger a re-measure of the list.
        mRecyclerView.setHasFixedSize(true)
        // activity!! requires the fragment to be attached, which is true while onCreateView runs.
        mRecyclerView.layoutManager = LinearLayoutManager(activity!!.applicationContext)

        // Only default answers get special handling in this listener; picking any other answer
        // leaves the adapter's own selection logic in charge.
        mAdapter = DefaultChoiceAdapter(requireContext(), mQuestion.answerList, null)
        mAdapter.setOnAnswerSelectedListener(object :MultiChoiceAdapterV2.OnAnswerSelectedListener{
            override fun onAnswerSelected(item: Answer) {
                item.let {answer ->

                    // selecting the default answer clears the selection after a short delay
                    if (answer.isDefault){
                        // Any pending clear is dropped before a new one is queued, so only the
                        // last tap counts. Taps at 0 ms and 200 ms give a single clear at 500 ms,
                        // not one at 300 ms and another at 500 ms.
                        if (handler.hasMessages(requestCode)){
                            handler.removeMessages(requestCode)
                        }
                        handler.sendEmptyMessageDelayed(requestCode, 300)
                    }


                }
            }
        })
        mRecyclerView.adapter = mAdapter
    }


    private fun trackSaveEvent(){
        // The when has no else branch, so a formKey outside these nine values, or a null one,
        // records no save event. Supporting a new question key means adding it here, in
        // trackSkipEvent and in onVisibilityChanged.
        when (mQuestion.formKey) {
            "seekMarital" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Maritalstatus_Save")
            }

            "seekBodyType" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Bodytype_Save")
            }

            "seekDrink" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Drinking_Save")
            }
            "seekSmoke" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Smoking_Save")
            }

            "seekEthnicity" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Ethnicity_Save")
            }

            "seekEducation" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Education_Save")
            }

            "seekReligion" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Religion_Save")
            }

            "seekHaveKids" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Haskids_Save")
            }

            "seekWantKids" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Wantkids_Save")
            }
        }
    }

    private fun trackSkipEvent() {
        // Uses the same key-to-event mapping as trackSaveEvent, with each name ending in Skip
        // instead of Save.
        when (mQuestion.formKey) {
            "seekMarital" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Maritalstatus_Skip")
            }

            "seekBodyType" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Bodytype_Skip")
            }

            "seekDrink" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Drinking_Skip")
            }
            "seekSmoke" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Smoking_Skip")
            }

            "seekEthnicity" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Ethnicity_Skip")
            }

            "seekEducation" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Education_Skip")
            }

            "seekReligion" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Religion_Skip")
            }

            "seekHaveKids" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Haskids_Skip")
            }

            "seekWantKids" -> {
                PageViewTracker.trackUserAction("_New_Onboarding_V2_Seek_Wantkids_Skip")
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Only the change to visible is tracked; becoming hidden records nothing. An unlisted
        // formKey records no page view.
        if (isVisible) {
            when (mQuestion.formKey) {
                "seekMarital" -> {
                    PageViewTracker.trackPageView("_New_Onboarding_V2_Seek_Maritalstatus_Viewed")
                }

                "seekBodyType" -> {
                    PageViewTracker.trackPageView("_New_Onboarding_V2_Seek_Bodytype_Viewed")
                }

                "seekDrink" -> {
                    PageViewTracker.trackPageView("_New_Onboarding_V2_Seek_Drinking_Viewed")
                }
                "seekSmoke" -> {
                    PageViewTracker.trackPageView("_New_Onboarding_V2_Seek_Smoking_Viewed")
                }

                "seekEthnicity" -> {
                    PageViewTracker.trackPageView("_New_Onboarding_V2_Seek_Ethnicity_Viewed")
                }

                "seekEducation" -> {
                    PageViewTracker.trackPageView("_New_Onboarding_V2_Seek_Education_Viewed")
                }

                "seekReligion" -> {
                    PageViewTracker.trackPageView("_New_Onboarding_V2_Seek_Religion_Viewed")
                }

                "seekHaveKids" -> {
                    PageViewTracker.trackPageView("_New_Onboarding_V2_Seek_Haskids_Viewed")
                }

                "seekWantKids" -> {
                    PageViewTracker.trackPageView("_New_Onboarding_V2_Seek_Wantkids_Viewed")
                }
            }

        }
    }


    /**
     * Adds nothing to the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
