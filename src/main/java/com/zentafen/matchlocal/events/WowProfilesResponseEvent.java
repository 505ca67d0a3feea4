/*
 * Response event adding nothing to ResponseEvent; callers use the inherited accessors.
 */
package com.zentafen.matchlocal.events;

public class WowProfilesResponseEvent extends ResponseEvent {}
