/*
 * Runs a three-step satisfaction survey in an activity: a star rating, a yes/no question and an
 * optional comment. It moves between steps by animating one ConstraintLayout to the constraints of
 * other layouts. Answers collect as id/response pairs in answers. They are posted as a UserSurvey
 * on the EventBus once at creation, with id "1", and again when the activity finishes, with an id
 * chosen by currentStep. currentStep moves from 1 to 3 on the first rating and to 4 after Yes or
 * No.
 */
package com.zentafen.matchlocal.flows.npssurvey

import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.zentafen.android.networklib.model.UserSurvey
import com.zentafen.android.networklib.model.UserSurveyResponse
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.events.NpsUserPostSurveyRequestEvent
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.activity_nps_wizard_step1.*
import org.greenrobot.eventbus.EventBus

class NpsWizard : AppCompatActivity() {

  /**
   * Takes only the values 1, 3 and 4, and onPause uses it to choose what to track and send.
   */
  private var currentStep = 1
  private var answers = mutableListOf<UserSurveyResponse>()
  /**
   * showStep3 resets this flag, so a rating change after step 3 returns to the step 2 layout and
   * sets currentStep back to 3.
   */
  private var step2Shown = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_nps_wizard_step1)
    trackViewed(currentStep.toString())

    ratingBar.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
      override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {

        if (!step2Shown) {
          showStep2()
        }


        // A rating of 0 is pushed up to 1, and RatingBar then calls this listener again with 1.
        if (rating <= 0) {
          ratingBar?.rating = 1f
        } else {
          showRatingDescription(rating)
          // Clearing keeps only the latest rating, but it also drops any yes/no answer. For
          // example, rate 4, then Yes, then rate 5 leaves only [1:"5"].
          answers.clear()
          // toInt truncates a rating, so 3.5 is recorded as "3".
          addAnswer("1", if (rating > 0) rating.toInt().toString() else "null")
        }
      }
    }

    // Each tap appends an answer, so tapping Yes and then No leaves both "2" entries in answers.
    buttonYes.setOnClickListener {
      addAnswer("2", "true")
      showStep3()
    }

    buttonNo.setOnClickListener {
      addAnswer("2", "false")
      showStep3()
    }

    // An empty comment adds nothing, and finish leads to onPause, which posts the survey.
    btnSubmit.setOnClickListener {
      val extraComment: String = additionalCommentsBox.text.toString()
      PageViewTracker.trackUserAction("_NPS_SUBMIT_BTN_TAPPED")
      if (extraComment.isNotEmpty()) {
        addAnswer("3", extraComment)
      }
      finish()
    }
  }


  private fun addAnswer(id: String, response: String) {
    val answer = UserSurveyResponse(id, response)
    answers.add(answer)
  }

  private fun trackViewed(id: String) {
    PageViewTracker.trackUserAction("_NPS_VIEWED")
    sendSurvey(id)
  }

  private fun sendSkipped(id: String) {
    sendSurvey(id)
  }

  private fun sendSurvey(id: String) {

    // Every survey carries "1" as its first field, with the step id and the current answers.
    val survey = UserSurvey("1", id, answers)
    EventBus.getDefault().post(NpsUserPostSurveyRequestEvent(survey))
  }

  private fun showStep3() {
    // Step 3 of the UI is recorded as currentStep 4, which onPause sends as id "4".
    currentStep = 4
    val set = ConstraintSet()
    set.clone(this, R.layout.activity_nps_wizard_step3)

    val transition = ChangeBounds()
    transition.setInterpolator(FastOutSlowInInterpolator())
    // This transition lasts 400 ms, while the move to step 2 lasts 700 ms.
    transition.setDuration(400L)

    TransitionManager.beginDelayedTransition(constraint, transition)
    set.applyTo(constraint)
    step2Shown = false
  }

  private fun showStep2() {
    currentStep = 3
    val set = ConstraintSet()
    set.clone(this, R.layout.activity_nps_wizard_step2)

    val transition = ChangeBounds()
    transition.setInterpolator(FastOutSlowInInterpolator())
    transition.setDuration(700L)

    TransitionManager.beginDelayedTransition(constraint, transition)
    set.applyTo(constraint)
    step2Shown = true

  }

  private fun showRatingDescription(rating: Float) {
    ratingDescription.text = ratingLabel(rating.toInt())
  }

  /**
   * Finishing here makes isFinishing true in onPause, so backing out still posts the survey.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    finish()
  }

  /**
   * Posts only when the pause comes from the activity finishing. Step 1 sends id "2", and steps 3 and 4 send
   * "3" and "4".
   */
  override fun onPause() {
    super.onPause()
    if (!isFinishing) return
    when (currentStep) {
      // Step 1 means no rating was ever set, so this counts as a skip.
      1 -> {
        PageViewTracker.trackUserAction("_NPS_SKIPPED")
        sendSkipped("2")
      }
      3 -> {
        PageViewTracker.trackUserAction("_NPS_PARTIALLYCOMPLETED")
        sendSurvey(currentStep.toString())
      }
      4 -> {
        PageViewTracker.trackUserAction("_NPS_SUBMITTED")
        sendSurvey(currentStep.toString())
      }
    }
  }

  /**
   * 0 and 1 share the same label, and any value outside 0 to 5 falls back to "Neutral".
   */
  private fun ratingLabel(rating: Int): String {
    return when (rating) {
      1 -> "Very dissatisfied"
      2 -> "Dissatisfied"
      3 -> "Neutral"
      4 -> "Satisfied"
      5 -> "Very satisfied"
      0 -> "Very dissatisfied"
      else -> "Neutral"
    }
  }

}
