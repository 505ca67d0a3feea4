/*
 * Shows the coaching flow's thank-you screen. On creation it gets CoachingThanksViewModel through
 * the injected factory, has it clear coaching messages, and fills the text from getUserName. The
 * close button and the device back key both go to the view model, which posts Dismissed, and the
 * observer here answers that event by starting LandingActivity.
 */
package com.zentafen.matchlocal.flows.coaching.thanks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.flows.landing.LandingActivity
import com.matchlatam.ourtimeapp.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_coaching_thanks.*

class CoachingThanksActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: CoachingThanksViewModel

    // Same object as viewModel, so reading it before onCreate assigns viewModel throws for an
    // uninitialized lateinit.
    val dialog: CoachingThanksViewModel
        get() = viewModel


    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is already set when the view
        // model is requested below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_coaching_thanks)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CoachingThanksViewModel::class.java)
        viewModel.prepare()

        closeButtonImageView.setOnClickListener {
            dialog.onExit()
        }

        val userName = viewModel.getUserName()
        // A non-null value is formatted into the named string, and null falls back to the plain
        // message.
        val message = if (userName != null) {
            getString(R.string.date_coaching_interest_thanks_name, userName)
        } else {
            getString(R.string.date_coaching_interest_thanks)
        }
        thanksTextView.text = message

        viewModel.events.observe(this, Observer<CoachingThanksViewModel.Event> { event ->
            when (event) {
                CoachingThanksViewModel.Event.Dismissed -> LandingActivity.start(this)
            }
        })
    }

    // Default back handling is not called here; the view model records the tap and posts
    // Dismissed, which the observer in onCreate turns into LandingActivity.start.
    override fun onBackPressed() {
        viewModel.onDeviceBack()
    }

    companion object {

        fun launch(context: Context) {
            val intent = Intent(context, CoachingThanksActivity::class.java)
            context.startActivity(intent)
        }
    }
}
