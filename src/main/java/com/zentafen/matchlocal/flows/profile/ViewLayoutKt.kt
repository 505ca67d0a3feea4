/*
 * Debug-logs a message prefixed "ViewLayout:", tagged with the receiver's class name.
 */
package com.zentafen.matchlocal.flows.profile

import com.zentafen.matchlocal.logging.AppLogger

fun Any.logViewLayout(message: String) {
        AppLogger.logDebug(javaClass.simpleName, "ViewLayout: $message")
    }
