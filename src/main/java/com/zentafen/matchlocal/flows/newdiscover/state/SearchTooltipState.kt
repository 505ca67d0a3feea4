/*
 * Names three tooltip states: hidden, completed and no matches available.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

enum class SearchTooltipState {
    HIDDEN, COMPLETED, NO_MATCHES_AVAILABLE
}
