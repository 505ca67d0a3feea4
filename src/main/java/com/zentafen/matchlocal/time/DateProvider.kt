/*
 * Single-method source of the current time as a java.util.Date; UtcDateProvider implements it.
 */
package com.zentafen.matchlocal.time

import java.util.Date

interface DateProvider {
    fun currentDate(): Date
}
