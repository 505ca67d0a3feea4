package com.zentafen.matchlocal.helpers

import android.content.Context
import org.a.a.c_2

internal fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = c_2.a(this)
    // This returns false both when there is no active network and when the active one is not
    // connected.
    return connectivityManager.activeNetworkInfo?.isConnected ?: false
}
