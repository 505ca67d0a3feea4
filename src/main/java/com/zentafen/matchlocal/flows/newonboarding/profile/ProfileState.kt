/*
 * Sealed root type, so a when over ProfileState can be exhaustive.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile

sealed class ProfileState
