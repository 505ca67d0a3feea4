/*
 * Kotlin extension properties on UserDetails for profile status, an identifier lookup, and height
 * text. The height getters are exposed to Java as formatHeight and formatHeightWithCm and rely on
 * HeightConverter. When isMetric is true, the rounded height is treated as an inch count;
 * otherwise it is treated as centimetres.
 */
@file:JvmName("ProfileExtensionsKt")

package com.zentafen.android.networklib.util

import com.zentafen.android.networklib.model.UserDetails

/**
 * True only when the self status equals 1.
 */
val UserDetails.isFlagged
    get() = (1 == userSummary.self.status)

/**
 * Returns the summary's userId, or null when userSummary is null.
 */
val UserDetails.nameOrNull
    get() = userSummary?.userId

val UserDetails.SelfProfile.isMetric
    get() = (heightUnit == 0)

@get:JvmName("formatHeight")
val UserDetails.SelfProfile.formattedHeight: String get() {
    val cm = Math.round(height)
    // Example: a non-metric height of 180.4 rounds to 180 cm, converts to 71 inches, and prints as
    // 5'11".
    val (feet, inches) = if (isMetric) {
        HeightConverter.toFeetInches(cm)
    } else {
        HeightConverter.cmToFeetInches(cm)
    }
    return HeightConverter.formatFeetInches(feet, inches)
}

@get:JvmName("formatHeightWithCm")
val UserDetails.SelfProfile.formattedHeightWithCm: String get() {
    val roundedHeight = Math.round(height)
    val (feet, inches) = if (isMetric) {
        HeightConverter.toFeetInches(roundedHeight)
    } else {
        HeightConverter.cmToFeetInches(roundedHeight)
    }
    // For metric, the inch count is converted to cm. Otherwise the rounded height is already the
    // cm value, giving text such as 5'11" (180cm).
    val cm = if (isMetric) {
        HeightConverter.inchesToCm(roundedHeight)
    } else {
        roundedHeight
    }
    return "${HeightConverter.formatFeetInches(feet, inches)} (${cm}cm)"
}

/**
 * Boosted or sponsored.
 */
fun UserDetails.isFeatured() = ProfileSummaries.isFeatured(this)
