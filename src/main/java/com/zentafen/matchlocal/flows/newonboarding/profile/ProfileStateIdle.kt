/*
 * Singleton profile state that carries no data, distinct from ProfileStateDone.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile

object ProfileStateIdle: ProfileState()
