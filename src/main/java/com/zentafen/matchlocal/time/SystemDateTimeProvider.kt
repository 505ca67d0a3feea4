/*
 * Backs DateTimeProvider with the system clock in the default zone. Parsing expects ISO local
 * date-time text and throws DateTimeParseException for any other text.
 */
package com.zentafen.matchlocal.time

import org.threeten.bp.LocalDateTime

class SystemDateTimeProvider : DateTimeProvider {

    override fun currentDateTime(): LocalDateTime =
        LocalDateTime.now()

    override fun parseDateTime(text: CharSequence): LocalDateTime =
        LocalDateTime.parse(text)
}
