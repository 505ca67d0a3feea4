/*
 * Hosts the coaching message thread and connects its toolbar, a bottom-anchored message list and a
 * call-to-action button to CoachingMessagesViewModel. The view model comes from the injected
 * factory. Its conversation LiveData fills the adapter and picks the button text, and its uiEvents
 * LiveData drives navigation, dialing and dialogs. User input goes back only as calls into the
 * view model (button, team layout, up, back), and onDestroy lets it flush tracking. setupViewModel
 * must run before setupClickListeners, because the listeners call into the lateinit viewModel.
 */
package com.zentafen.matchlocal.flows.coaching.messages

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.zentafen.matchlocal.analytics.showDialog
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.flows.coaching.bio.MatchCoachDetailsActivity
import com.zentafen.matchlocal.flows.coaching.price.CoachingPriceActivity
import com.zentafen.matchlocal.flows.landing.LandingActivity
import com.zentafen.matchlocal.helpers.dialNumber
import com.zentafen.matchlocal.widget.SpacingItemDecoration
import com.matchlatam.ourtimeapp.R
import dagger.android.AndroidInjection
import javax.inject.Inject

class CoachingMessagesActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val adapter = CoachingMessagesAdapter()
    private lateinit var viewModel: CoachingMessagesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before super.onCreate and before setupViewModel, since the factory
        // is a lateinit field that setupViewModel reads.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaching_messages_thread)

        // The support action bar is the inner Toolbar nested inside the custom
        // CoachingMessagesToolbar, not the custom view itself.
        setSupportActionBar(findViewById<CoachingMessagesToolbar>(ViewIds.dateCoachingMessagingToolbar)
                .findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        setupViewModel()
        setupRecyclerView()
        setupClickListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up finishes the screen first and then reports the tap, so the view model resets its
            // event and logs which message variant was left.
            android.R.id.home -> {
                finish()
                viewModel.onNavigateUp()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The default handling finishes this activity; the view model is told afterwards so it can
     * reset its event and track the exit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.onBackPressed()
    }

    override fun onDestroy() {
        viewModel.onScreenClosed()
        super.onDestroy()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CoachingMessagesViewModel::class.java)
        viewModel.conversationLiveData.observe(this, Observer {
            // A null conversation, which the repository LiveData allows, leaves the list and the
            // button unchanged.
            it?.let {
                adapter.updateItems(it.items)
                @StringRes
                val textResId = if (it.talkedWithCoach.not()) {
                    findViewById<CoachingMessagesToolbar>(ViewIds.dateCoachingMessagingToolbar).bindCoaches(it.coaches)
                    R.string.coaching_dial_coach_cta_text
                } else {
                    R.string.coaching_learn_more
                }
                findViewById<Button>(ViewIds.ctaButton).text = getString(textResId)
            }
        })

        viewModel.uiEvents.observe(this, Observer { uiEvent ->
            when (uiEvent) {
                is CoachingMessagesViewModel.UiEvent.OpenCoachBio -> MatchCoachDetailsActivity.start(this, uiEvent.coachList)
                is CoachingMessagesViewModel.UiEvent.OpenCoachPrice -> CoachingPriceActivity.start(this, uiEvent.coachList)
                is CoachingMessagesViewModel.UiEvent.DialCoach -> {
                    // LandingActivity is started before the dialer is tried. If dialNumber returns
                    // false, the only extra step is a toast, and the landing screen stays started.
                    LandingActivity.start(this)
                    if (dialNumber(uiEvent.phoneNumber).not()) {
                        Toast.makeText(this, getString(R.string.coaching_open_dialier_error), Toast.LENGTH_LONG).show()
                    }
                }
                is CoachingMessagesViewModel.UiEvent.ShowMessage -> showDialog(uiEvent.message, getString(R.string.okay))
                // Idle does nothing here, but the view model sets it to replace the last stored
                // event, so a new observer does not replay that event.
                CoachingMessagesViewModel.UiEvent.Idle -> {}
            }
        })

        // Tracking runs once per onCreate, and then both repository fetches start; their results
        // arrive through the observers registered above.
        viewModel.trackMessagesViewed()
        viewModel.loadCoaches()
    }

    private fun setupRecyclerView() {
        // With no item animator, DiffUtil updates are applied without animation.
        findViewById<RecyclerView>(ViewIds.messagesThreadListRecyclerView).itemAnimator = null
        val layoutManager = LinearLayoutManager(this)
        // stackFromEnd anchors the thread to the bottom, so a short conversation sits just above
        // the button, like a chat.
        layoutManager.stackFromEnd = true
        findViewById<RecyclerView>(ViewIds.messagesThreadListRecyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.messagesThreadListRecyclerView).adapter = adapter
        val decoration = SpacingItemDecoration(
                DimensionUtils.dpToPx(16),
                DimensionUtils.dpToPx(4),
                DimensionUtils.dpToPx(16)
        )
        findViewById<RecyclerView>(ViewIds.messagesThreadListRecyclerView).addItemDecoration(decoration)
    }

    private fun setupClickListeners() {
        findViewById<CoachingMessagesToolbar>(ViewIds.dateCoachingMessagingToolbar)
                .setTeamLayoutClickListener {
                    viewModel.onMeetOurTeamClicked()
                }

        findViewById<Button>(ViewIds.ctaButton).setOnClickListener {
            viewModel.onTalkToCoachClicked()
        }
    }
}
