/*
 * Bare event class with no state, constructors or methods declared.
 */
package com.zentafen.matchlocal.events;

public class SyncEvent {}
