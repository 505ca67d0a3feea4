/*
 * Contract for building display text from a Context's resources.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context

interface MessageProvider {
    fun getMessage(context: Context): String
}
