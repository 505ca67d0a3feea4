/*
 * Callback that receives a single string through onText.
 */
package com.zentafen.matchlocal.flows.profile

interface TextCallback {
    fun onText(text: String)
}
