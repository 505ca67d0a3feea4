/*
 * Returns the current moment from a UTC calendar. A Date carries no zone of its own, so the
 * instant is the same as a plain new Date().
 */
package com.zentafen.matchlocal.time

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class UtcDateProvider : DateProvider {
    override fun currentDate(): Date {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        return calendar.time
    }
}
