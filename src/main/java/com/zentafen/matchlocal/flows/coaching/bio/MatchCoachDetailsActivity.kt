/*
 * Shows a full-screen list of coach bios, opened through start(), which packs the coaches into the
 * intent as parcelables. onCreate reads them back into a vertically scrolling RecyclerView and
 * logs a view event. Leaving by the close button or by back logs an exit event, and the tracker is
 * flushed when the activity is destroyed.
 */
package com.zentafen.matchlocal.flows.coaching.bio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.AndroidInjection
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsMatchCoach
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.zentafen.matchlocal.analytics.Tracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.widget.SpacingItemDecoration
import com.matchlatam.ourtimeapp.R
import javax.inject.Inject

class MatchCoachDetailsActivity : BaseActivity() {

    @Inject
    lateinit var trackingUtils: Tracker


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so trackingUtils is set before anything in the
        // lifecycle uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_coaches_details)

        trackingUtils.trackEvent("_Coaching_Conversation_Meetourteam_viewed")

        // Closing this way logs the exit event right away and finishes without going through
        // onBackPressed, so the exit event is logged once.
        findViewById<ImageView>(com.zentafen.matchlocal.R.id.closeButtonImageView).setOnClickListener({ view ->
            trackingUtils.trackEventNow("_Coaching_Conversation_Meetourteam_Exit")
            finish()
        })

        // Reads the list that start() stored under the same key.
        val coaches = intent.getParcelableArrayListExtra<MatchCoachConversationsMatchCoach>(KEY_ARG_COACH_LIST)

        val biosRecyclerView = findViewById<RecyclerView>(com.zentafen.matchlocal.R.id.biosRecyclerView)
        biosRecyclerView.layoutManager = LinearLayoutManager(this)
        biosRecyclerView.adapter = CoachBioAdapter(coaches, R.layout.item_coach_bio)
        // Tells RecyclerView that adapter changes do not affect its own size, so it can skip a
        // full relayout when items change.
        biosRecyclerView.setHasFixedSize(true)

        // The same 40 dp spacing, converted to pixels, is passed as all three arguments.
        val spacing = DimensionUtils.dpToPx(40)
        val itemDecoration = SpacingItemDecoration(spacing, spacing, spacing)
        biosRecyclerView.addItemDecoration(itemDecoration)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        trackingUtils.trackEventNow("_Coaching_Conversation_Meetourteam_Exit")
    }

    override fun onDestroy() {
        trackingUtils.flush()

        super.onDestroy()
    }

    companion object {
        private const val KEY_ARG_COACH_LIST = "KEY_ARG_COACH_LIST"

        fun start(context: Context, coachList: ArrayList<MatchCoachConversationsMatchCoach>) {
            val intent = Intent(context, MatchCoachDetailsActivity::class.java)
            intent.putParcelableArrayListExtra(KEY_ARG_COACH_LIST, coachList)
            context.startActivity(intent)
        }
    }
}
