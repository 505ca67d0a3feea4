/*
 * Shows the impressions from the user's most recent boost, with a countdown and a button to buy or
 * start another boost. onCreate posts a status request, and the status response sets activationId
 * and the button text. onResume starts two runnables on the shared handler: one polls for
 * impressions every 10 s and the other refreshes the countdown every second. onPause cancels both.
 * Each impressions response is merged into allImpressions, which is de-duplicated by userId and
 * put newest first. That list is copied into displayedImpressions only while the grid's first item
 * is fully visible; otherwise the load-more button appears.
 */
package com.zentafen.matchlocal.flows.boost

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.android.networklib.model.ActivationCredits
import com.zentafen.android.networklib.model.ResponseItem
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.events.TopSpotImpressionsRequestEvent
import com.zentafen.matchlocal.events.TopSpotImpressionsResponseEvent
import com.zentafen.matchlocal.events.TopSpotStartRequestEvent
import com.zentafen.matchlocal.events.TopSpotStartResponseEvent
import com.zentafen.matchlocal.events.TopSpotStatusRequestEvent
import com.zentafen.matchlocal.events.TopSpotStatusResponseEvent
import com.zentafen.matchlocal.flows.landing.LandingActivity
import com.zentafen.matchlocal.flows.topspot.TopSpotPurchaseView
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BoostResultsActivity: BaseActivity() {

    @BindView(R.id.matchToolbar) lateinit var mMatchToolbar: Toolbar
    @BindView(R.id.flash_icon) lateinit var mBoostFlashIcon: ImageView
    @BindView(R.id.boost_remaining_text) lateinit var mBoostRemainingText: TextView
    @BindView(R.id.boost_remaining_text_space) lateinit var mBoostRemainingTextSpace: Space
    @BindView(R.id.boost_remaining_time) lateinit var mBoostRemainingTime: TextView
    @BindView(R.id.boost_views_buy_or_go_again_button) lateinit var mBoostViewsBuyOrGoAgainButton: TextView
    @BindView(R.id.boost_views_buy_or_go_again_space) lateinit var mBoostViewsBuyOrGoAgainSpace: Space
    @BindView(R.id.boost_views_text) lateinit var mBoostViewsText: TextView
    @BindView(R.id.boost_zero_state_space) lateinit var mBoostZeroStateSpace: Space
    @BindView(R.id.load_more_views) lateinit var mBoostLoadMoreViewsButton: TextView
    @BindView(R.id.rvList) lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.boost_views_no_views_layout) lateinit var mBoostViewsNoViewsLayout: LinearLayout

    private var adapter: BoostResultsAdapter? = null

    /**
     * Starts true so the first page of impressions is shown at once; after that it is set from the
     * scroll listener and by the load-more click.
     */
    private var atTop: Boolean = true
    /**
     * nextSinceDate from the last impressions page. While it is null, polls send no key, and each
     * response then replaces allImpressions instead of adding to it.
     */
    private var cursor: String? = null
    /**
     * Holds mostRecentActivation.endDateText, which BoostManager.getTimeRemaining turns into the
     * countdown; null hides the countdown and the buy/go-again button.
     */
    private var activationId: String? = null
    /**
     * Carries both pollers and the delayed load-more action, so removeCallbacksAndMessages(null)
     * cancels all of them together.
     */
    private val handler = Handler()

    /**
     * Every impression received since the last reset, unique by userId and ordered newest first.
     */
    private var allImpressions: MutableList<ResponseItem> = mutableListOf()
    /**
     * The list instance the adapter holds; it is refilled from allImpressions only while at the
     * top, so the grid does not change under a scrolled user.
     */
    private var displayedImpressions: MutableList<ResponseItem> = mutableListOf()
    private var topSpotStatus: ActivationCredits? = null

    companion object {
        private val TAG: String = BoostResultsActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_boost_results)
        setupToolbar()
        setSupportActionBar(mMatchToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.title = getString(R.string.title_activity_boost_results)

        // Analytics
        PageViewTracker.trackPageView("_BOOST_RESULTS_VIEWED")

        val numberOfColumn = resources.getInteger(R.integer.numberOfSearchColumns)
        mRecyclerView.setHasFixedSize(true)
        val mLayoutManager = GridLayoutManager(this, numberOfColumn)
        mRecyclerView.layoutManager = mLayoutManager
        val scrollListener = object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The position is 0 only when the first item is fully shown; any other value,
                // including no fully visible item, counts as scrolled away.
                atTop = mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
                if (atTop) {
                    // Posting defers the adapter refresh until the scroll callback has returned.
                    // It uses a new Handler, so onPause does not cancel it.
                    Handler().post{ applyDisplayedItems() }
                } else {
                    updateLoadMoreVisibility()
                }
            }
        }
        mRecyclerView.addOnScrollListener(scrollListener)
        adapter = BoostResultsAdapter(this, displayedImpressions)
        mRecyclerView.adapter = adapter

        // The progress stays up until the first impressions response hides it.
        setProgressVisible(true)
        EventBus.getDefault().post(TopSpotStatusRequestEvent())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Clears both lists and the cursor and restarts polling, so the next poll fetches the full
        // list again.
        resetBoostResults()
        EventBus.getDefault().post(TopSpotStatusRequestEvent())
    }

    override fun onResume() {
        super.onResume()
        restartPolling()
    }

    override fun onPause() {
        // Stops the impressions poll and the countdown while paused; onResume starts them again.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    /**
     * Restarts polling for impressions and the countdown timer.
     */
    private fun restartPolling() {

        // Clearing first keeps repeated calls from stacking extra copies of each runnable.
        handler.removeCallbacksAndMessages(null)
        handler.post(impressionsPoller)
        handler.post(timerTicker)

    }

    private val impressionsPoller = object : Runnable {
        override fun run() {
            if (cursor != null) {
                // Only request impressions after the cursor.
                EventBus.getDefault().post(TopSpotImpressionsRequestEvent(cursor!!))
            } else {
                EventBus.getDefault().post(TopSpotImpressionsRequestEvent())
            }
            // Reschedules itself, so polling goes on every 10,000 ms until the handler is cleared.
            handler.postDelayed(this, 10000)
        }
    }

    private val timerTicker = object: Runnable {
        override fun run() {
            updateBoostState()
            // Reschedules itself each second to keep the countdown text current.
            handler.postDelayed(this, 1000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(topSpotStatusResponseEvent: TopSpotStatusResponseEvent?) {
        // A null event or a response without model data is ignored, and the previous status is
        // kept.
        topSpotStatusResponseEvent?.hasModelData()?.let { topSpotStatus ->
            this.topSpotStatus = topSpotStatus
            activationId = topSpotStatus.mostRecentActivation.endDateText
            updateBoostState()
            // The button count is purchased plus free credits; for example, 2 + 1 gives the "n
            // left" text with 3.
            updateBuyButtonText(topSpotStatus.remainingPurchased + topSpotStatus.remainingFree)
        }
    }

    private fun updateBuyButtonText(numRemaining: Int) {

        if (numRemaining > 0) {
            // The resource text is used as the format pattern, with numRemaining filled in.
            val text = String.format("${resources.getText(R.string.topspot_buy_more_n_left_v1)}", numRemaining)
            mBoostViewsBuyOrGoAgainButton.text = text
        } else {
            mBoostViewsBuyOrGoAgainButton.text = resources.getText(R.string.topspot_buy_more_zero_left_v2)
        }
    }

    private fun updateBoostState() {

        mBoostZeroStateSpace.visibility = if (allImpressions.size == 0) View.VISIBLE else View.GONE
        mBoostViewsText.visibility = if (allImpressions.size == 0) View.GONE else View.VISIBLE

        val activationId = activationId
        if (activationId != null) {

            // The two parts of the result are zero-padded into the text; for example, (5, 7)
            // becomes "05:07".
            val timeLeft = BoostManager.getTimeRemaining(activationId)
            mBoostRemainingTime.text = String.format("%02d:%02d", timeLeft.first, timeLeft.second)

            // At 00:00 the countdown widgets are hidden and the buy/go-again button is shown in
            // their place.
            val timeExpired: Boolean = timeLeft.first == 0 && timeLeft.second == 0
            mBoostFlashIcon.visibility = if (timeExpired) View.GONE else View.VISIBLE
            mBoostRemainingText.visibility = if (timeExpired) View.GONE else View.VISIBLE
            mBoostRemainingTextSpace.visibility = if (timeExpired) View.GONE else View.VISIBLE
            mBoostRemainingTime.visibility = if (timeExpired) View.GONE else View.VISIBLE
            mBoostViewsBuyOrGoAgainButton.visibility = if (timeExpired) View.VISIBLE else View.GONE
            mBoostViewsBuyOrGoAgainSpace.visibility = if (timeExpired) View.VISIBLE else View.GONE
            mBoostFlashIcon.visibility = if (timeExpired) View.GONE else View.VISIBLE

        } else {
            // Without an activation, the countdown and the button are all hidden.
            mBoostFlashIcon.visibility = View.GONE
            mBoostRemainingText.visibility = View.GONE
            mBoostRemainingTextSpace.visibility = View.GONE
            mBoostRemainingTime.visibility = View.GONE
            mBoostViewsBuyOrGoAgainButton.visibility = View.GONE
            mBoostViewsBuyOrGoAgainSpace.visibility = View.GONE
            mBoostFlashIcon.visibility = View.GONE

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(topSpotImpressionsResponseEvent: TopSpotImpressionsResponseEvent) {

        // The progress is hidden on every response, whether or not it succeeded.
        setProgressVisible(false)
        if (topSpotImpressionsResponseEvent.isSuccessWithoutError) {

            topSpotImpressionsResponseEvent.getImpressionsPage()?.let { data ->

                data.nextSinceDate?.let {
                    // The cursor only moves forward when the page has a nextSinceDate; otherwise
                    // the next poll sends the same cursor again.
                    cursor = it
                }

                (topSpotImpressionsResponseEvent.requestEvent as? TopSpotImpressionsRequestEvent)?.let { requestEvent ->
                    val newItems = data.items
                    // Null items are ignored, but an empty list still goes through and clears the
                    // list when the request had no key.
                    newItems?.let {

                        // A request without a key replaces the whole list.
                        val clearAdapter = requestEvent.impressionsKey == null

                        setImpressions(newItems, clearAdapter)
                    }
                }
            }
        }
    }

    /**
     * Adds or replaces items, removes users seen twice, sorts the list, updates the count and
     * visibility views, and then either shows the list or offers load-more.
     */
    private fun setImpressions(newList: List<ResponseItem>, clearAll: Boolean) {

        setProgressVisible(false)
        if (clearAll) {
            allImpressions.clear()
        }
        allImpressions.addAll(newList)

        // Remove items with duplicate ids.
        val distinctKeys = HashSet<Any?>()
        val dedupedList = mutableListOf<ResponseItem>()
        for (i in allImpressions) {
            if (distinctKeys.add(i.userId)) {
                dedupedList.add(i)
            }
        }
        if (dedupedList.size != allImpressions.size) {
            AppLogger.logInfo(TAG, "updateBoostResultsData - duplicate items removed - ${allImpressions.size} to ${dedupedList.size}")
            allImpressions.clear()
            allImpressions.addAll(dedupedList)
        }

        // sort the list by impression date
        if (allImpressions.size > 1) allImpressions.sortWith(ImpressionComparator())

        // The sort tells us what order we want, but it's upside down for display
        allImpressions.reverse()

        // The plural resource gets the count both to choose the wording and as its format
        // argument.
        mBoostViewsText.text = resources.getQuantityString(R.plurals.views, allImpressions.size, allImpressions.size)
        mBoostViewsNoViewsLayout.visibility = if (allImpressions.size == 0) View.VISIBLE else View.GONE
        mRecyclerView.visibility = if (allImpressions.size == 0) View.GONE else View.VISIBLE

        updateBoostState()

        // At the top the new items are shown at once; while scrolled away only the load-more
        // button is updated.
        if (atTop) {
            applyDisplayedItems()
        } else {
            updateLoadMoreVisibility()
        }

    }

    private fun applyDisplayedItems() {
        // Only the sizes are compared, so a merge that keeps the count the same leaves the shown
        // list as it was.
        if (displayedImpressions.size != allImpressions.size) {
            displayedImpressions.clear()

            displayedImpressions.addAll(allImpressions)
            // The adapter gets the same list instance that it was built with.
            adapter?.setItems(displayedImpressions)
            adapter?.notifyDataSetChanged()
        }
        updateLoadMoreVisibility()
    }

    @OnClick(R.id.boost_no_views_button)
    fun onBoostNoViewsButtonClicked() {
        val intent = Intent()
        intent.setClass(this, LandingActivity::class.java)
        // SINGLE_TOP reuses LandingActivity if it is already at the top of the task instead of
        // creating another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)


        val extras = Bundle()
        extras.putBoolean("LAUNCHED_INTERNALLY", true)
        intent.putExtras(extras)
        startActivity(intent)
    }

    @OnClick(R.id.load_more_views)
    fun onBoostLoadMoreViewsClicked() {
        // After the scroll, atTop is set directly, so the pending items are applied even if the
        // scroll listener has not reported position 0.
        mRecyclerView.scrollToPosition(0)
        // Reapply the items shortly after scrolling back to the top.
        handler.postDelayed({
            atTop = true
            applyDisplayedItems()
        }, 100)
    }

    @OnClick(R.id.boost_views_buy_or_go_again_button)
    fun onBoostViewsBuyOrGoAgainButtonClicked() {
        PageViewTracker.trackUserAction("_BOOST_RESULTSPAGE_BOOSTCTA_CLICKED")
        // Reset the boost status
        activationId = null
        updateBoostState()
        // Purchase more or start a boost.
        topSpotStatus?.let {

            // Any remaining credit, purchased or free, starts a boost. With none, the purchase
            // screen opens, and endingWithinDay is false when there is no recent activation.
            val canStart = it.remainingPurchased + it.remainingFree > 0
            if (canStart) {

                EventBus.getDefault().post(TopSpotStartRequestEvent())

            } else {

                val endingWithinDay = it.mostRecentActivation?.isEndingWithinDay ?: false
                TopSpotPurchaseView.startTopSpotActivity(this, endingWithinDay)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: TopSpotStartResponseEvent) {
        if (responseEvent.isSuccessWithoutError) {

            responseEvent.hasModelData()?.let { data ->

                val activation = data.mostRecentActivation
                // Only a running activation causes a status refresh and a reset; other successful
                // responses change nothing.
                if (activation.isRunning) {

                    // When a boost is started we should reset the boost results view and update the boost view state.
                    EventBus.getDefault().post(TopSpotStatusRequestEvent())
                    resetBoostResults()

                }
            }
        }
    }

    /**
     * Empties both lists, shows the no-views layout and clears the cursor so the next poll fetches
     * the full list. Polling starts again at once.
     */
    private fun resetBoostResults() {

        allImpressions.clear()
        mBoostViewsText.text = resources.getQuantityString(R.plurals.views, allImpressions.size, allImpressions.size)
        mBoostViewsNoViewsLayout.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE

        displayedImpressions.clear()
        displayedImpressions.addAll(allImpressions)
        adapter?.setItems(displayedImpressions)
        adapter?.notifyDataSetChanged()

        updateBoostState()
        mBoostLoadMoreViewsButton.visibility = View.GONE
        cursor = null
        handler.removeCallbacksAndMessages(null)
        restartPolling()

    }


    private fun updateLoadMoreVisibility() {
        // Visible only when the user is scrolled away and the shown list is behind allImpressions.
        mBoostLoadMoreViewsButton.visibility = if (!atTop && (displayedImpressions.size != allImpressions.size)) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, which calls discardAndFinish.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        discardAndFinish()
    }
}
