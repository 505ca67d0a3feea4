package com.zentafen.matchlocal.flows.newonboarding.profilecapture

/**
 * The essay list model the edit screens extend is this package's [EssayItemViewModel].
 */
typealias EssayViewModel = EssayItemViewModel
