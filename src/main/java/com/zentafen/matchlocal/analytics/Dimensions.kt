package com.zentafen.matchlocal.analytics

/** This many density-independent pixels, in pixels. */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)

/** This many density-independent pixels, in pixels. */
fun Int.toDp(): Int = DimensionUtils.dpToPx(this)
