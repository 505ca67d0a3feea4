/*
 * Shows a multiple-choice question as a dialog with a list of answers and sends the picked values
 * on save. onCreateView fills the title and question text, builds a DefaultChoiceAdapter over the
 * question's answers with any preset selection, and records a view event. Saving turns the
 * adapter's selection string into integers and posts a PostSeekAttributesRequestEvent on the
 * EventBus. It then passes the same string to the listener. The three tracking methods map formKey
 * to analytics event names, and a formKey outside their lists records nothing.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.android.networklib.model.Question
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseDialogFragment
import com.zentafen.matchlocal.events.PostSeekAttributesRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.QuestionIndexMap
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.DefaultChoiceAdapter
import com.matchlatam.ourtimeapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Build only through newInstance. question and the listener are lateinit and are read as soon as
 * the view is created; an instance the system recreates after a rotation or a process restore has
 * neither, so it closes in onCreate and the pill opens it again.
 */
open class MultiChoiceDialogFragment : BaseDialogFragment() {

    private lateinit var question: Question

    /**
     * Created in setupRecyclerView during onCreateView. onSaveAndContinue reads it, so saving
     * needs the view to have been built.
     */
    lateinit var adapter : DefaultChoiceAdapter
    /**
     * Preset selection passed to the adapter as it stands; newInstance accepts null here.
     */
    private var selectedValues: String? = null
    private lateinit var answerStateChangedListener: SeekAnswerListener
    @BindView(R.id.recyclerView)
    lateinit var recyclerView : RecyclerView

    @BindView(R.id.questionTitle)
    lateinit var questionTitle: TextView
    @BindView(R.id.questionView)
    lateinit var questionView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::question.isInitialized) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflateAndBind(
            inflater,
            container,
            R.layout.fragment_newonboarding_seek_multi_choice_pill_mode
        )

        questionTitle.text = question.displayTitle

        questionView.text = question.questionText

        setupRecyclerView()
        trackViewed()

        return view
    }

    @OnClick
    fun onSaveAndContinue() {
        trackSaved()
        // Reads the adapter's selection string twice, once for the event and once for the
        // listener. The event is posted before the listener hears of the change, and the dialog
        // closes only after both.
        submitAnswer(question.formKey, adapter.getSelectedValues())
        answerStateChangedListener.onAnswerChanged(
            question.formKey,
            adapter.getSelectedValues()
        )
        dismiss()
    }

    /**
     * Closing records only the formKey's close event; neither the EventBus nor the listener
     * receives anything.
     */
    @OnClick
    fun onDialogDismiss() {
        trackDialogClosed()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Takes the activity's application context for the layout manager, so the fragment must be
     * attached when this runs, as it is inside onCreateView.
     */
    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity!!.applicationContext)
        adapter = DefaultChoiceAdapter(
            this.requireContext(),
            question.answerList,
            selectedValues
        )
        recyclerView.adapter = adapter
    }

    /**
     * Values must be separated by exactly ", ". Blank parts are skipped, and every other part must
     * be an integer, or Integer.valueOf throws NumberFormatException. Example: "2, 5" gives [2, 5]
     * and position 10. An empty string splits into one blank part, leaving the list empty and the
     * position 5. The formKey is turned into the event's question index through QuestionIndexMap.
     */
    fun submitAnswer(formKey: String, values: String) {
        val valueList = ArrayList<Int>()
        for (value in values.split(", ")) {
            if (!value.isBlank()) {
                valueList.add(Integer.valueOf(value))
            }
        }
        val questionIndex = QuestionIndexMap.getIndex(formKey)
        val postSeekAttributesRequestEvent =
            PostSeekAttributesRequestEvent(questionIndex, valueList)
        postSeekAttributesRequestEvent.position = if (valueList.isEmpty()) 5 else 10
        EventBus.getDefault().post(postSeekAttributesRequestEvent)
    }

    /**
     * All three tracking methods cover the same nine formKeys. They differ only in the event
     * suffix, and trackViewed calls trackPageView where the other two call trackUserAction.
     */
    private fun trackDialogClosed(){
        when(question.formKey) {
            "seekHaveKids" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Has_Kids_Closed"
            )
            "seekWantKids" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Want_Kids_Closed"
            )
            "seekMarital" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Martial_Status_Closed"
            )
            "seekBodyType" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Body_Type_Closed"
            )

            "seekDrink" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Drinking_Closed"
            )

            "seekSmoke" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Smoking_Closed"
            )

            "seekEthnicity" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Ethnicity_Closed"
            )

            "seekEducation" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Education_Closed"
            )

            "seekReligion" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Religion_Closed"
            )
        }
    }

    private fun trackSaved(){
        when(question.formKey) {
            "seekHaveKids" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Has_Kids_Saved"
            )
            "seekWantKids" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Want_Kids_Saved"
            )
            "seekMarital" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Martial_Status_Saved"
            )
            "seekBodyType" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Body_Type_Saved"
            )

            "seekDrink" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Drinking_Saved"
            )

            "seekSmoke" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Smoking_Saved"
            )

            "seekEthnicity" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Ethnicity_Saved"
            )

            "seekEducation" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Education_Saved"
            )

            "seekReligion" -> PageViewTracker.trackUserAction(
                "_Android_Pill_Page_Religion_Saved"
            )
        }
    }

    private fun trackViewed(){
        when(question.formKey) {
            "seekHaveKids" -> PageViewTracker.trackPageView(
                "_Android_Pill_Page_Has_Kids_Viewed"
            )
            "seekWantKids" -> PageViewTracker.trackPageView(
                "_Android_Pill_Page_Want_Kids_Viewed"
            )
            "seekMarital" -> PageViewTracker.trackPageView(
                "_Android_Pill_Page_Martial_Status_Viewed"
            )
            "seekBodyType" -> PageViewTracker.trackPageView(
                "_Android_Pill_Page_Body_Type_Viewed"
            )

            "seekDrink" -> PageViewTracker.trackPageView(
                "_Android_Pill_Page_Drinking_Viewed"
            )

            "seekSmoke" -> PageViewTracker.trackPageView(
                "_Android_Pill_Page_Smoking_Viewed"
            )

            "seekEthnicity" -> PageViewTracker.trackPageView(
                "_Android_Pill_Page_Ethnicity_Viewed"
            )

            "seekEducation" -> PageViewTracker.trackPageView(
                "_Android_Pill_Page_Education_Viewed"
            )

            "seekReligion" -> PageViewTracker.trackPageView(
                "_Android_Pill_Page_Religion_Viewed"
            )
        }
    }




    companion object {

        val logTag:String
            get() = TAG

        private val TAG: String = MultiChoiceDialogFragment::class.java.simpleName

        /**
         * answerValues becomes the adapter's preset selection. All three values are set as plain
         * fields on this instance, not as fragment arguments.
         */
        fun newInstance(question: Question, answerValues: String?, answerStateChangedListener: SeekAnswerListener): MultiChoiceDialogFragment {
            val multiChoiceDialogFragment = MultiChoiceDialogFragment()
            multiChoiceDialogFragment.question = question
            multiChoiceDialogFragment.answerStateChangedListener = answerStateChangedListener
            multiChoiceDialogFragment.selectedValues = answerValues
            return multiChoiceDialogFragment
        }
    }
}
