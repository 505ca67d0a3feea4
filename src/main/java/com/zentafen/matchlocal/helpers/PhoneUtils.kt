/*
 * Opens the dialer, filled with the number unless it is blank, and returns whether an activity
 * started. Any failure is printed and returns false.
 */
@file:JvmName("PhoneUtils")

package com.zentafen.matchlocal.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

internal fun Context.dialNumber(phoneNumber: String) : Boolean {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        if(phoneNumber.isNotBlank()) data = Uri.parse("tel:${phoneNumber}")
    }
    return try {
        startActivity(intent)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
