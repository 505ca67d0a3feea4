/*
 * Shows an expandable list of bucket-list items grouped by category, lets the user tick items, and
 * sends the chosen ids back over EventBus. onCreate builds a category-to-items map from
 * BucketListDataUtils and gives it, with a list of its keys, to the adapter. It then posts a
 * request for the user's saved answers. The reply reaches onMessageEvent on the main thread and
 * overwrites every item's selected flag. Taps and replies change the shared items in place and
 * then redraw through the adapter, and saving posts the selected ids before calling
 * discardAndFinish.
 */
package com.zentafen.matchlocal.flows.bucketlist

import android.os.Bundle
import android.view.MenuItem
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.android.networklib.model.response.AttributeListResponse as SelfAttributesResult
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.ExpiryEvent
import com.zentafen.matchlocal.events.PostSelfAttributesRequestEvent
import com.zentafen.matchlocal.events.SelfAttributesRequestEvent
import com.zentafen.matchlocal.events.SelfAttributesResponseEvent
import com.matchlatam.ourtimeapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BucketListActivity : BaseActivity() {

    @BindView(R.id.expandableListView)
    lateinit var mExpandableListView: ExpandableListView

    @BindView(R.id.match_toolbar)
    lateinit var mMatchToolbar: Toolbar

    /**
     * Keys in the map's insertion order; the list view's group positions index this list to find
     * the map key.
     */
    private lateinit var mBucketListCategoryTitles: MutableList<String>
    private lateinit var mBucketListHashMap: LinkedHashMap<String, MutableList<BucketListItem>>
    private lateinit var mBucketListExpandableListAdapter: BucketListExpandableListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_bucket_list)
        setupToolbar()
        setSupportActionBar(mMatchToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.title = getString(R.string.title_activity_bucket_list)

        mExpandableListView.addHeaderView(layoutInflater.inflate(R.layout.bucket_list_header, mExpandableListView, false), null, false)
        mBucketListHashMap = BucketListDataUtils.createBucketListData()
        // The copy keeps LinkedHashMap order (Personal goals, Adventure, Sports, Travel), so group
        // 0 is always Personal goals.
        mBucketListCategoryTitles = ArrayList(mBucketListHashMap.keys)
        mBucketListExpandableListAdapter = BucketListExpandableListAdapter(this, mBucketListCategoryTitles, mBucketListHashMap)
        mExpandableListView.setAdapter(mBucketListExpandableListAdapter)
        // Tapping child 1 of group 0 flips the item with id 991 in place. Returning false leaves
        // the click unreported as handled.
        mExpandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val childrenAtGroup = mBucketListHashMap[mBucketListCategoryTitles[groupPosition]]
            val selectedItem = childrenAtGroup?.get(childPosition)
            if (selectedItem != null) {
                selectedItem.selected = !selectedItem.selected
            }
            mBucketListExpandableListAdapter.notifyDataSetChanged()
            return@setOnChildClickListener false
        }

        // The request is posted during creation, so any taps made before the reply arrives are
        // later overwritten by applySelectedAnswers.
        EventBus.getDefault().post(SelfAttributesRequestEvent(CurrentUserHelper.getEncryptedUserId(), BucketListDataUtils.questionId))
        PageViewTracker.trackPageView("_BLFfeaturepage_Viewed")
    }

    /**
     * Sets every item, not just matches, so with ids [990, 1005] only Fall in love and the Napa
     * tour end up selected and all others are cleared.
     */
    private fun applySelectedAnswers(selectedAnswerIds: List<Int>) {
        for (categoryTitle in mBucketListCategoryTitles) {
            val childrenAtGroup = mBucketListHashMap[categoryTitle]
            childrenAtGroup?.forEach { item ->
                item.selected = selectedAnswerIds.contains(item.id)
            }
        }
        mBucketListExpandableListAdapter.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The home button goes through onBackPressed so the back-click event is tracked; super's
        // result is returned in every case.
        if (itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        PageViewTracker.trackUserAction("_BLFfeaturepage_ClickedBack")
        discardAndFinish()
    }

    @OnClick
    fun onSaveClicked() {
        PageViewTracker.trackUserAction("_BLFfeaturepage_ClickedSave")
        // The save event is posted before discardAndFinish runs, so the selection is read while
        // the items still exist.
        saveBucketList()
        discardAndFinish()
    }

    private fun saveBucketList() {
        val selectedAnswers = getSelectedItemIds()
        EventBus.getDefault().post(PostSelfAttributesRequestEvent(BucketListDataUtils.questionId, selectedAnswers))

        // the full dialog is shown on the first save only, later saves just show a short toast
        if (AppPreferences.hasViewedBucketListDoneDialog()) {
            Toast.makeText(this, getString(R.string.blf_done_toast_message), Toast.LENGTH_SHORT).show()
        } else {
            AppPreferences.setBucketListDoneDialogViewed()
            // The flag is stored before the event is posted, so every later save takes the toast
            // branch. A sticky post is kept by EventBus for subscribers that register after this
            // screen is gone.
            EventBus.getDefault().postSticky(ExpiryEvent())
        }
    }

    /**
     * Ids come out in category order and then item order, for example Salsa and Safari selected
     * give [993, 995].
     */
    private fun getSelectedItemIds(): ArrayList<Int> {
        val userSelectedItems = ArrayList<Int>()
        for (categoryTitle in mBucketListCategoryTitles) {
            val childrenAtGroup = mBucketListHashMap[categoryTitle]
            childrenAtGroup
                    ?.filter { it.selected }
                    ?.forEach { userSelectedItems.add(it.id) }
        }
        return userSelectedItems
    }

    /**
     * The model is cast without a check, so a reply of another type throws. If several items carry
     * attribute 155, each call overwrites the last, so the last one wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: SelfAttributesResponseEvent?) {
        if (responseEvent != null) {
            val bucketListResponse = responseEvent.responseModel as SelfAttributesResult
            bucketListResponse.items.filter { it.attributeType == BucketListDataUtils.questionId }
                    .forEach { applySelectedAnswers(it.answerIds) }
        }
    }

    companion object {

        private val TAG = BucketListActivity::class.java.simpleName
    }
}
