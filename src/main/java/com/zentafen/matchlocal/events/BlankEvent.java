/*
 * Defines an event class with no state; an instance carries only its type.
 */
package com.zentafen.matchlocal.events;

public class BlankEvent {}
