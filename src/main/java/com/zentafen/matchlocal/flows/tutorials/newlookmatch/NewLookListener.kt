/*
 * Callback a host implements so the welcome page can ask it to move the tour forward.
 */
package com.zentafen.matchlocal.flows.tutorials.newlookmatch

interface NewLookListener {
    fun onWhatsNewClicked()
}
