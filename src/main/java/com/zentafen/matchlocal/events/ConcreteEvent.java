/*
 * Instantiable subclass of the empty AbstractEvent, adding no fields or methods.
 */
package com.zentafen.matchlocal.events;

public class ConcreteEvent extends AbstractEvent {}
