/*
 * Supplies the current LocalDateTime and parses text into one, so both can be swapped together.
 */
package com.zentafen.matchlocal.time

import org.threeten.bp.LocalDateTime

interface DateTimeProvider {
    fun currentDateTime(): LocalDateTime

    fun parseDateTime(text: CharSequence): LocalDateTime
}
