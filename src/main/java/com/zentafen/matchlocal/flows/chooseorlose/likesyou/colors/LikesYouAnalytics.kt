/*
 * Turns interactions and screen states in the likes-you list into named analytics events sent
 * through PageViewTracker. The swipe and tap extensions on LikesReceivedItem build the event name
 * from three of the item's flags: preferred, profile visible and mutual. Swipes and taps go
 * through trackUserAction. The zero-state, peek and max-likes display events go through
 * trackInformation. Nothing is stored between calls, and each call sends at most one event.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors

import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem

/**
 * The preferred flag picks the branch first, and visibility is checked before mutual. An
 * unavailable profile is therefore always reported as Unavailable, even when it is mutual. For
 * example, preferred=true, visible=false, mutual=true sends
 * "_Likes_LikesYou_Preferred_Unavailable_Tile_Swiped_Left".
 */
fun LikesReceivedItem.trackTileSwipedLeft() {
    when {
        isPreferred -> {
            when {
                !isUserProfileVisible -> PageViewTracker.trackUserAction("_Likes_LikesYou_Preferred_Unavailable_Tile_Swiped_Left")
                isMutual -> PageViewTracker.trackUserAction("_Likes_LikesYou_Preferred_Mutual_Tile_Swiped_Left")
                else -> PageViewTracker.trackUserAction("_Likes_LikesYou_Preferred_Tile_Swiped_Left")
            }
        }
        else -> {
            when {
                !isUserProfileVisible -> PageViewTracker.trackUserAction("_Likes_LikesYou_NonPreferred_Unavailable_Tile_Swiped_Left")
                isMutual -> PageViewTracker.trackUserAction("_Likes_LikesYou_NonPreferred_Mutual_Tile_Swiped_Left")
                else -> PageViewTracker.trackUserAction("_Likes_LikesYou_NonPreferred_Tile_Swiped_Left")
            }
        }
    }
}

/**
 * Uses the same decision order as the left swipe, differing only in the _Right suffix. Keep the
 * two functions in step when adding a case.
 */
fun LikesReceivedItem.trackTileSwipedRight() {
    when {
        isPreferred -> {
            when {
                !isUserProfileVisible -> PageViewTracker.trackUserAction("_Likes_LikesYou_Preferred_Unavailable_Tile_Swiped_Right")
                isMutual -> PageViewTracker.trackUserAction("_Likes_LikesYou_Preferred_Mutual_Tile_Swiped_Right")
                else -> PageViewTracker.trackUserAction("_Likes_LikesYou_Preferred_Tile_Swiped_Right")
            }
        }
        else -> {
            when {
                !isUserProfileVisible -> PageViewTracker.trackUserAction("_Likes_LikesYou_NonPreferred_Unavailable_Tile_Swiped_Right")
                isMutual -> PageViewTracker.trackUserAction("_Likes_LikesYou_NonPreferred_Mutual_Tile_Swiped_Right")
                else -> PageViewTracker.trackUserAction("_Likes_LikesYou_NonPreferred_Tile_Swiped_Right")
            }
        }
    }
}

/**
 * Taps are logged only for visible profiles, so a tap on an unavailable tile sends nothing. For
 * example, non-preferred, visible and not mutual sends "_Likes_LikesYou_NonPreferred_Tile_Tapped".
 */
fun LikesReceivedItem.trackTileTapped() {
    if (isUserProfileVisible) {
        when {
            isPreferred -> {
                when {
                    isMutual -> PageViewTracker.trackUserAction("_Likes_LikesYou_Preferred_Mutual_Tile_Tapped")
                    else -> PageViewTracker.trackUserAction("_Likes_LikesYou_Preferred_Tile_Tapped")
                }
            }
            else -> {
                when {
                    isMutual -> PageViewTracker.trackUserAction("_Likes_LikesYou_NonPreferred_Mutual_Tile_Tapped")
                    else -> PageViewTracker.trackUserAction("_Likes_LikesYou_NonPreferred_Tile_Tapped")
                }
            }
        }
    }
}

/**
 * Display events like this one go through trackInformation rather than trackUserAction, because
 * the user did nothing to cause them.
 */
fun trackPeekAnimationDisplayed() =
        PageViewTracker.trackInformation("_Likes_LikesYou_Peek_Animation_Displayed")

fun trackProfileBackArrowTapped() =
        PageViewTracker.trackUserAction("_Likes_LikesYou_Profile_BackArrow_Tapped")

fun trackProfileCrossFabTapped() =
        PageViewTracker.trackUserAction("_Likes_LikesYou_Profile_Cross_FAB_Tapped")

fun trackProfileHeartFabTapped() =
        PageViewTracker.trackUserAction("_Likes_LikesYou_Profile_Heart_FAB_Tapped")

fun trackProfileMessageFabTapped() =
        PageViewTracker.trackUserAction("_Likes_LikesYou_Profile_Message_FAB_Tapped")

fun trackProfileUnavailableNextButtonTapped() =
        PageViewTracker.trackUserAction("_Likes_LikesYou_Profile_Unavailable_Next_Button_Tapped")

fun trackPreferredZeroStateDisplayed() =
        PageViewTracker.trackInformation("_Likes_LikesYou_Preferred_ZeroState_Displayed")

fun trackNonPreferredZeroStateDisplayed() =
        PageViewTracker.trackInformation("_Likes_LikesYou_NonPreferred_ZeroState_Displayed")

fun trackPreferredZeroStateCelebratedDisplayed() =
        PageViewTracker.trackInformation("_Likes_LikesYou_Preferred_ZeroState_Celebrated_Displayed")

fun trackNonPreferredZeroStateCelebratedDisplayed() =
        PageViewTracker.trackInformation("_Likes_LikesYou_NonPreferred_ZeroState_Celebrated_Displayed")

/**
 * This event name has no _LikesYou_ segment, unlike the others in this file.
 */
fun trackMaxLikesDisplayed() =
        PageViewTracker.trackInformation("_Likes_MaxLikes_UI_Displayed")

fun trackZeroStateWorkedDisplayed() =
        PageViewTracker.trackInformation("_Likes_LikesYou_ZeroState_Worked_Displayed")

fun trackZeroStateLoadedDisplayed() =
        PageViewTracker.trackInformation("_Likes_LikesYou_ZeroState_Loaded_Displayed")
