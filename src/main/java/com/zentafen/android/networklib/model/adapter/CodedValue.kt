/*
 * Contract for enums that carry a fixed integer code.
 */
package com.zentafen.android.networklib.model.adapter

interface CodedValue {
    val code: Int
}
