/*
 * Implemented by the sheet's target fragment to receive report and remove taps.
 */
package com.zentafen.matchlocal.flows.newdiscover.moreoptions

interface MoreOptionsListener {
    fun onReportRequested(profileInfo: MoreActionsProfileInfo)
    fun onRemoveRequested(profileInfo: MoreActionsProfileInfo)
}
