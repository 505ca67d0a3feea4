/*
 * Derives an activity level for profiles, members and conversations from an online flag and a
 * last-active date string, then turns that level into display text. Each extension forwards its
 * own fields to toOnlineStatus, which applies the default day windows. getOnlineText then picks
 * server text, a fixed string, or an hours or days phrase. That phrase is computed again from the
 * date against the current UTC time. toRank and fromRank map levels to 0-3 and back.
 */
@file:JvmName("OnlineStatusKt")

package com.zentafen.matchlocal.flows.onlinestatus

import com.zentafen.android.networklib.model.ResponseItem
import com.zentafen.android.networklib.model.SearchProfile
import com.zentafen.android.networklib.model.MemberSummary
import com.zentafen.android.networklib.model.UserSummary
import com.zentafen.android.networklib.model.email.ConversationsListItem
import com.zentafen.android.networklib.model.viewedme.ViewedMeProfile
import com.zentafen.matchlocal.appbase.MatchApplication
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem
import com.zentafen.matchlocal.flows.messaging.notifications.DateFormatter
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedItem
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus.OFFLINE
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus.ONLINE
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus.RECENTLY_ACTIVE
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus.RECENTLY_ACTIVE_LONG
import com.zentafen.matchlocal.time.DateProvider
import com.zentafen.matchlocal.time.UtcDateProvider
import com.matchlatam.ourtimeapp.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Each extension passes only the flag and the date, so every caller gets the default windows and
 * the UTC provider.
 */
fun UserSummary.toOnlineStatus() = toOnlineStatus(isOnline, lastActiveDate)
fun SearchProfile.toOnlineStatus() = toOnlineStatus(isOnline, lastActiveDate)
fun MemberSummary.toOnlineStatus() = toOnlineStatus(isOnline, lastActiveDate)
fun ConversationsListItem.toOnlineStatus() = toOnlineStatus(isOnline, lastActiveDate)
/**
 * This UserSummary type supplies its flag and date from fields named online and lastOnlineDt.
 */
fun com.zentafen.android.networklib.model.adapter.UserSummary.toOnlineStatus() = toOnlineStatus(online, lastOnlineDt)
fun ViewedMeProfile.toOnlineStatus() = toOnlineStatus(isOnline, lastActiveDate)
fun ConversationItem.toOnlineStatus() = toOnlineStatus(isOnline, lastActiveDate)
fun SearchFeedItem.toOnlineStatus() = toOnlineStatus(isOnline, lastActiveDate)
fun LikesReceivedItem.toOnlineStatus() = toOnlineStatus(isOnline, lastActiveDate)
fun ResponseItem.toOnlineStatus() = toOnlineStatus(isOnline, lastActiveDate)

/**
 * With the defaults, days_for_online of -1 means there is no online window, so only the flag
 * yields ONLINE. After that, under 1 day is RECENTLY_ACTIVE and under 3 days is
 * RECENTLY_ACTIVE_LONG. Example: flag false and last active 30 hours ago gives daysDiff 1, which
 * is not under 1 but is under 3, so RECENTLY_ACTIVE_LONG. Last active 5 hours ago gives 0, so
 * RECENTLY_ACTIVE.
 */
fun toOnlineStatus(isOnline: Boolean = false, lastActiveDate: String? = "", days_for_online: Int = -1,
                   days_for_recently: Int = 1, days_for_recently_longer: Int = 3, dateWrapper: DateProvider = UtcDateProvider()): OnlineStatus {

    // Parsing happens first, but the result is used only after the online check and the empty-date
    // check.
    val date = DateFormatter.parseDate(lastActiveDate)

    // If server says online and no online window in days is given, online.
    if (isOnline && days_for_online == -1) {
        return ONLINE
    }

    // If server doesn't know last active date, offline.
    if (lastActiveDate == null || lastActiveDate.isEmpty()) {
        return OFFLINE
    }

    // Convert last active date into days our window of "online"
    date?.let {
        // A non-empty string that fails to parse skips this block and ends OFFLINE. Days are
        // truncated to whole days, and a future date gives zero or a negative count, which is
        // under days_for_recently.
        val daysDiff = daysBetween(dateWrapper.currentDate(), it)

        // if last active date is only days_for_online from present, show online
        if (days_for_online != -1 && daysDiff <= days_for_online) {
            // Once days_for_online is set, isOnline true no longer returns ONLINE on its own, and
            // the date decides. Example: days_for_online 0 with daysDiff 0 gives ONLINE.
            return ONLINE
        }

        // if last active date is between days_for_online and days_for_recently, show recently active
        if (daysDiff < days_for_recently) {
            return RECENTLY_ACTIVE
        }

        // if last active date is between days_for_recently and days_for_recently_longer, show active recently
        if (daysDiff < days_for_recently_longer) {
            return RECENTLY_ACTIVE_LONG
        }
    }

    // otherwise, offline
    return OFFLINE
}

/**
 * Measures against the current UTC time, because now is passed as null.
 */
private fun daysSinceActive(dateStr: String?): Int = daysBetween(null, DateFormatter.parseDate(dateStr))

/**
 * Truncates toward zero, so 47 hours counts as 1 day. With no then date it returns 400, for which
 * formatDaysAgo gives no text.
 */
private fun daysBetween(nowOpt: Date?, thenOpt: Date?): Int {
    val now = nowOpt ?: Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
    if (thenOpt != null) {
        val diff = now!!.time - thenOpt.time
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
    }
    return 400
}

/**
 * Works like daysBetween but in whole hours. A missing date returns 96, which falls into the else
 * case of formatHoursAgo.
 */
private fun hoursBetween(nowOpt: Date?, thenOpt: Date?): Int {
    val now = nowOpt ?: Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
    if (thenOpt != null) {
        val diff = now!!.time - thenOpt.time
        return TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS).toInt()
    }
    return 96
}

private fun formatHoursAgo(dateStr: String?): String {
    val hoursAgo = hoursBetween(null, DateFormatter.parseDate(dateStr))
    val retString: String
    // Example: 5 hours gives the plural online_n_hours formatted with 5, and 0 gives
    // online_0hours. 24 or more hours, a negative count from a future date, or an unparseable date
    // all give online_24hours.
    when (hoursAgo) {
        0 -> retString = MatchApplication.getContext().getString(R.string.online_0hours)
        in 1..23 -> {
            val timeAgoFormat = MatchApplication.getContext().resources.getQuantityString(R.plurals.online_n_hours, hoursAgo)
            retString = String.format(timeAgoFormat, hoursAgo)
        }
        else -> retString = MatchApplication.getContext().getString(R.string.online_24hours)
    }

    return retString
}

/**
 * Only 1 and 2 days have text. 0 days, or 3 and more, return an empty string.
 */
private fun formatDaysAgo(daysAgo: Int): String {
    return when (daysAgo) {
        1 -> MatchApplication.getContext().getString(R.string.online_yesterday)
        2 -> MatchApplication.getContext().getString(R.string.online_2days)
        else -> ""
    }
}

private fun formatLastActive(dateStr: String?) = formatDaysAgo(daysSinceActive(dateStr))

/**
 * onlineText overrides the computed phrase for ONLINE and RECENTLY_ACTIVE only.
 * RECENTLY_ACTIVE_LONG ignores it, and OFFLINE always returns empty. The hours and days phrases
 * are computed from the date at call time, so they can differ from a status computed earlier.
 */
fun getOnlineText(onlineStatus: OnlineStatus, onlineText: String?, lastActiveDate: String?): String {
    return when (onlineStatus) {
        ONLINE -> if (onlineText.isNullOrEmpty()) MatchApplication.getContext().getString(R.string.online_now) else onlineText
        RECENTLY_ACTIVE -> when {
            !onlineText.isNullOrEmpty() -> onlineText
            lastActiveDate.isNullOrEmpty() -> MatchApplication.getContext().getString(R.string.online_24hours)
            else -> formatHoursAgo(lastActiveDate)
        }
        // Example: a date 2 days old gives online_2days, while a date 0 days old gives an empty
        // string from formatDaysAgo.
        RECENTLY_ACTIVE_LONG -> if (lastActiveDate.isNullOrEmpty()) MatchApplication.getContext().getString(R.string.online_recently) else formatLastActive(lastActiveDate)
        OFFLINE -> ""
    }
}

/**
 * A lower rank means more recently active, so sorting ascending by rank puts online users first.
 */
fun toRank(onlineStatus: OnlineStatus): Int = when (onlineStatus) {
    ONLINE -> 0
    RECENTLY_ACTIVE -> 1
    RECENTLY_ACTIVE_LONG -> 2
    OFFLINE -> 3
}

/**
 * The inverse of toRank. Any value outside 0-2 maps to OFFLINE.
 */
fun Int.fromRank() = when (this) {
    0 -> ONLINE
    1 -> RECENTLY_ACTIVE
    2 -> RECENTLY_ACTIVE_LONG
    else -> OFFLINE
}
