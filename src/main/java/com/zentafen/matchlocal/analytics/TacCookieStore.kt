/*
 * Keeps a timestamp and an expired flag in a SharedPreferences file named by the prefix plus the
 * current user id. refreshCookie stamps the current time and clears the flag. expireCookieIfStale
 * sets the flag once two hours have passed, and isCookieExpired reads it, defaulting to false.
 */
package com.zentafen.matchlocal.analytics

import android.content.Context
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.appbase.MatchApplication
import java.util.Calendar

object TacCookieStore {

    private var prefsPrefix = "tac_preferences_"

    fun refreshCookie(force: Boolean) {
        val context = MatchApplication.getInstance()
        val edit = context.getSharedPreferences(prefsPrefix + CurrentUserHelper.getCurrentUser().userId, Context.MODE_PRIVATE).edit()
        edit.putLong("hourCookieKey", Calendar.getInstance().time.time)
        edit.putBoolean("cookieExpiredKey", false)
        edit.commit()
    }

    fun isCookieExpired(): Boolean {
        val context = MatchApplication.getInstance()
        val preferences = context.getSharedPreferences(prefsPrefix + CurrentUserHelper.getCurrentUser().userId, Context.MODE_PRIVATE)
        return preferences.getBoolean("cookieExpiredKey", false)
    }

    fun expireCookieIfStale() {
        val context = MatchApplication.getInstance()
        val preferences = context.getSharedPreferences(prefsPrefix + CurrentUserHelper.getCurrentUser().userId, Context.MODE_PRIVATE)
        val cookieExpired = preferences.getBoolean("cookieExpiredKey", false)

        if (cookieExpired) {
            return
        }

        // With no saved stamp, the default of 0 makes the gap huge, so the first check expires the
        // cookie.
        val savedHoursCookie = preferences.getLong("hourCookieKey", 0L)

        val currentHourCookie = Calendar.getInstance().time.time
        val diff = currentHourCookie - savedHoursCookie
        // Whole hours come from integer division: saved at 10:00 and checked at 12:05 gives
        // 7,500,000 ms, so diffHours is 2 and the cookie expires.
        val diffHours = (diff / (60 * 60 * 1000)).toInt()
        val diffMinutes = (diff / (60 * 1000) % 60).toInt()

        if (diffHours >= 2 || diffMinutes > 120) {
            val edit = preferences.edit()
            // Wipes every key in this user's file, timestamp included, before the flag is written.
            edit.clear().commit()
            edit.putBoolean("cookieExpiredKey", true)
            edit.commit()
        }
    }
}
