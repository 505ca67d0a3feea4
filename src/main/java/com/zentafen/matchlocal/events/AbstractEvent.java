/*
 * Declares an empty abstract event base; ConcreteEvent extends it without adding members.
 */
package com.zentafen.matchlocal.events;

public abstract class AbstractEvent {}
