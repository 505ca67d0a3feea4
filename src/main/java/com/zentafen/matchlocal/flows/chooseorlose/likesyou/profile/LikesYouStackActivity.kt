/*
 * Shows liked-you profiles as a one-way stack of pages, starting at the profile whose id comes in
 * the intent and ending when the user moves past the last card. onCreate reads the likes from the
 * database on a background thread, builds the card list, and posts adapter setup back to the main
 * thread through a Handler. Pages report user actions through the listener methods. Like and
 * mutual write the changed item back in the background. Like and skip call advance, which either
 * steps the pager forward or closes the activity.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.profile

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.runInBackground
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesDao
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesDatabase
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.LikesYouItemType
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.activity_likes_you_stack.*

class LikesYouStackActivity : AppCompatActivity(), LikesYouStackListener {
    private lateinit var likesReceivedDao: LikesDao
    // Created during activity construction on the main thread, so blocks posted to it run where
    // the pager can be touched.
    private val mainHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_likes_you_stack)

        val selectedProfileId = intent.getStringExtra(KEY_SELECTED_PROFILE_ID)
        // Without an id there is no starting card, so the activity closes before touching the
        // database.
        if (selectedProfileId == null) {
            finish()
            return
        }

        likesReceivedDao = LikesDatabase.getDatabase(application).likesDao

        runInBackground {
            val allItems = likesReceivedDao.getAll()
            val profileCards: MutableList<LikesReceivedItem> = ArrayList()
            // Cards before the selected id are skipped, and from it onward mutual likes and hidden
            // profiles are dropped. For visible items A, B (selected), C (mutual), D, the stack is
            // B, D. If the id is not found, the list is empty.
            var isAfterSelectedProfile = false
            for (item in allItems) {
                if (!isAfterSelectedProfile && item.userId == selectedProfileId) {
                    isAfterSelectedProfile = true
                }

                if (isAfterSelectedProfile && !item.isMutual && item.isUserProfileVisible) {
                    profileCards.add(item)
                }
            }

            // Adapter setup runs on the main thread. Until it does, the adapter is null, and
            // advance would finish the activity.
            mainHandler.post {
                val pagerAdapter = LikesYouPagerAdapter(supportFragmentManager, profileCards)
                likesYouStackViewPager.adapter = pagerAdapter
            }
        }
    }

    override fun onProfileClicked(likesReceivedItem: LikesReceivedItem) {
        if (CurrentUserHelper.isUserVerified()) {
            MessagesActivity.start(this, ConversationItem.fromUserId(likesReceivedItem.userId))
        } else {
            startActivity(Intent(this, SubscriptionActivity::class.java))
        }
    }

    override fun onLikeClicked(likesReceivedItem: LikesReceivedItem) {
        // The write runs in the background while advance moves on at once, without waiting for it.
        runInBackground {
            likesReceivedItem.removed = true
            likesReceivedDao.insert(likesReceivedItem)
        }

        advance()
    }

    // Unlike like and skip, this only updates the stored item and leaves the current page showing.
    override fun onMutualClicked(likesReceivedItem: LikesReceivedItem) {
        runInBackground {
            likesReceivedItem.isMutual = true
            likesReceivedItem.viewType = LikesYouItemType.PROFILE_CARD_MUTUAL.typeId
            likesReceivedDao.insert(likesReceivedItem)
        }
    }

    // Skipping stores nothing, so the item stays as it is in the database.
    override fun onSkipped(likesReceivedItem: LikesReceivedItem) {
        advance()
    }

    override fun advance() {
        val pagerAdapter = likesYouStackViewPager.adapter

        // Moves only while a later page exists. With 3 pages and current item 2, 2 < 2 fails and
        // the activity finishes. It also finishes when there is no adapter or there are zero
        // pages.
        if (pagerAdapter != null && likesYouStackViewPager.currentItem < pagerAdapter.count - 1) {
            likesYouStackViewPager.currentItem = likesYouStackViewPager.currentItem + 1
        } else {
            finish()
        }
    }

    companion object {
        const val KEY_SELECTED_PROFILE_ID = "KEY_SELECTED_PROFILE_ID"
    }
}
