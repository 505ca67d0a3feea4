/*
 * Limits the peek tutorial to once per calendar day by storing today's date as a yyyy-MM-dd string
 * and comparing it with the stored value; the day comes from Calendar.getInstance, so it follows
 * the device's default time zone.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou

import android.content.Context
import com.zentafen.android.networklib.util.DataHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TutorialPreferences {
    fun markShown(context: Context) {
        DataHelper.getInstance(context)
            .putString("LikesYou.PEEK_TUTORIAL_SHOWN_DATE", todayString())
    }

    fun shouldShow(context: Context): Boolean {
        return todayString() != getLastShownDate(context)
    }

    private fun getLastShownDate(context: Context): String {
        return DataHelper.getInstance(context).getString("LikesYou.PEEK_TUTORIAL_SHOWN_DATE", "")
    }

    private fun todayString(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().time)
    }
}
