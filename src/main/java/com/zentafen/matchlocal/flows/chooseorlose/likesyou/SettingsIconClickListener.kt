/*
 * One callback, fired when a settings icon is tapped.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou

interface SettingsIconClickListener {
    fun onSettingsIconClicked()
}
