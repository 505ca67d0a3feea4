/*
 * Profile state carrying one boolean; as a plain class, its equality is by identity.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile

class ProfileStateWithFlag(val enabled: Boolean): ProfileState()
