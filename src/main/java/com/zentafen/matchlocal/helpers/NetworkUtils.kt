/*
 * Reports whether an active network exists and is connected, returning false when there is none.
 */
@file:JvmName("NetworkUtils")

package com.zentafen.matchlocal.helpers

import android.content.Context
import org.jetbrains.anko.connectivityManager

internal fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = this.connectivityManager
    return connectivityManager.activeNetworkInfo?.isConnected ?: false
}
