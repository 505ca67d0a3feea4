/*
 * Response event for WowUpdateRequestEvent with no members beyond ResponseEvent's.
 */
package com.zentafen.matchlocal.events;

public class WowUpdateResponseEvent extends ResponseEvent {}
