package com.zentafen.android.networklib.util

/**
 * One answer of an attribute: its id, its display label, and whether it is marked similar.
 */
data class DisplayableAnswer(val answerId: Int, val answerValue: String, val hasSimilarity: Boolean)
