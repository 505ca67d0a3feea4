// Stand-in for Anko's system-service getters (anko-sdk27), which no registry serves.
@file:JvmName("Sdk27ServicesKt")

package org.jetbrains.anko

import android.content.Context
import android.net.ConnectivityManager

val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
